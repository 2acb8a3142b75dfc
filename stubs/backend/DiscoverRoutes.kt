package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** Endpoints of the discover area: place search by name and reverse lookup on the list "locations". */
fun discoverRoutes(backend: Backend) {
    fun places() = backend.list("locations").map { it.asJsonObject }

    backend.route("api/location/v1/search") {
        val query = string("query").orEmpty().trim()
        val found = places().filter { query.isNotEmpty() && it["displayName"].asString.contains(query, true) }
        JsonObject().apply { add("locations", JsonArray().apply { found.forEach(::add) }) }
    }
    backend.route("api/location/v1/lookup") {
        val nearest = places().minByOrNull { km(it["mapCenter"].asJsonObject, body) } ?: throw HttpError(404, "NOT_FOUND")
        JsonObject().apply { add("city", nearest["displayName"]) }
    }
}

/** Whether the item is picked up within the request's radius (km) of its origin, if it sends them. */
fun Call.nearby(item: JsonObject): Boolean {
    val origin = body["origin"]?.asJsonObject ?: return true
    return km(item["pickupLocation"].asJsonObject["location"].asJsonObject, origin) <= (body["radius"]?.asDouble ?: return true)
}

/** Great-circle distance in km between two objects with latitude and longitude. */
fun km(a: JsonObject, b: JsonObject): Double {
    val (lat1, lng1, lat2, lng2) = listOf(a["latitude"], a["longitude"], b["latitude"], b["longitude"]).map { Math.toRadians(it.asDouble) }
    return 12742 * asin(sqrt(sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin((lng2 - lng1) / 2).pow(2)))
}
