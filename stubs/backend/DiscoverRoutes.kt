package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Endpoints of the discover area: place search by name and reverse lookup (the nearest place) on the list
 * "locations", each place a displayName and its mapCenter. [nearby] limits the item catalogue to a request's place.
 */
fun discoverRoutes(backend: Backend) {
    fun places() = backend.list("locations").map { it.asJsonObject }

    backend.route("api/location/v1/search") {
        val query = string("query").orEmpty().trim()
        val found = places().filter { query.isNotEmpty() && it["displayName"].asString.contains(query, ignoreCase = true) }
        JsonObject().apply { add("locations", JsonArray().apply { found.forEach(::add) }) }
    }
    backend.route("api/location/v1/lookup") {
        val nearest = places().minByOrNull { km(it["mapCenter"].asJsonObject, body) } ?: throw HttpError(404, "NOT_FOUND")
        JsonObject().apply { addProperty("city", nearest["displayName"].asString) }
    }
}

/** Whether the item is picked up within the request's radius (km) of its origin; any item when it sends none. */
fun Call.nearby(item: JsonObject): Boolean {
    val origin = body["origin"]?.takeIf { it.isJsonObject } ?: return true
    val radius = body["radius"]?.takeIf { !it.isJsonNull }?.asDouble ?: return true
    return km(item["pickupLocation"].asJsonObject["location"].asJsonObject, origin.asJsonObject) <= radius
}

/** Great-circle distance in km between two objects with latitude and longitude in degrees. */
fun km(a: JsonObject, b: JsonObject): Double {
    val (lat1, lng1, lat2, lng2) = listOf(a["latitude"], a["longitude"], b["latitude"], b["longitude"]).map { Math.toRadians(it.asDouble) }
    val h = sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin((lng2 - lng1) / 2).pow(2)
    return 2 * 6371 * asin(sqrt(h))
}
