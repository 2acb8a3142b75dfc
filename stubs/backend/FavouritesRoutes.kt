package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Endpoints of the favourites area. The shared item catalogue is the list "items": each item as the app's Item model
 * has it, plus "favouritedBy", the ids of the users whose favourite it is; [itemFor] gives the app's view of it.
 */
fun favouritesRoutes(backend: Backend) {
    fun favourites(userId: String) = backend.list("items").map { it.asJsonObject }.filter { isFavourite(it, userId) }
    fun items(list: List<JsonObject>, userId: String) =
        JsonObject().apply { add("items", JsonArray().apply { list.forEach { add(itemFor(it, userId)) } }) }

    backend.route("api/item/v7/") {
        val userId = user()["userId"].asString
        val size = body["pageSize"]?.asInt ?: 20
        val all = if (body["favoritesOnly"]?.asBoolean == true) favourites(userId) else backend.list("items").map { it.asJsonObject }.filter { nearby(it) }
        items(all.drop((body["page"]?.asInt ?: 0) * size).take(size), userId)
    }
    backend.route("api/item/v7/{itemId}/setFavorite") {
        val userId = JsonPrimitive(user()["userId"].asString)
        val item = backend.item(path("itemId")) ?: throw HttpError(404, "ITEM_NOT_FOUND")
        val users = item.getAsJsonArray("favouritedBy") ?: JsonArray().also { item.add("favouritedBy", it) }
        users.remove(userId)
        if (body["isFavorite"]?.asBoolean == true) users.add(userId)
        null
    }
    backend.route("api/discover/v1/") {
        val userId = user()["userId"].asString
        val bucket = items(favourites(userId), userId).apply { addProperty("bucketType", "ITEM"); addProperty("displayType", "FAVORITES") }
        JsonObject().apply { add("discoverBuckets", JsonArray().apply { add(bucket) }) }
    }
    backend.route("api/manufactureritem/v1/") {
        val userId = user()["userId"].asString
        items(backend.list("items").map { it.asJsonObject }.filter { it["store"].asJsonObject["isManufacturer"].asBoolean }, userId)
    }
    // The user's profile and settings, which start-up and the notification settings refresh.
    backend.route("api/user/v1/") { user() }
    backend.route("api/user/v1/update") { user().apply { body.entrySet().filter { it.key != "userId" }.forEach { add(it.key, it.value) } } }
    backend.route("api/app/v1/user_settings") { user()["settings"] ?: JsonObject() }
    backend.route("api/widget/v1/getfavorites") {
        val userId = user()["userId"].asString
        val at = body["userLocation"]?.takeIf { it.isJsonObject }?.asJsonObject
        // Nearest first when the user's location is sent.
        val sorted = favourites(userId).sortedBy { item ->
            val loc = item["pickupLocation"].asJsonObject["location"].asJsonObject
            if (at == null) 0.0 else Math.hypot(loc["latitude"].asDouble - at["latitude"].asDouble, loc["longitude"].asDouble - at["longitude"].asDouble)
        }
        items(sorted.take(body["maxItems"]?.asInt ?: sorted.size), userId)
    }
}

/** The catalogue's item with that id. */
fun Backend.item(itemId: String): JsonObject? =
    list("items").map { it.asJsonObject }.firstOrNull { it["information"].asJsonObject["itemId"].asString == itemId }

fun isFavourite(item: JsonObject, userId: String) = item.getAsJsonArray("favouritedBy")?.contains(JsonPrimitive(userId)) == true

/** The item as the app receives it: favourite or not for the user, without the backend's own list. */
fun itemFor(item: JsonObject, userId: String): JsonObject =
    item.deepCopy().apply { remove("favouritedBy"); addProperty("favorite", isFavourite(item, userId)) }
