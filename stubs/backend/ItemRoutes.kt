package backend

/** Endpoints of the item area: one item of the shared catalogue "items", as the signed-in user sees it. */
fun itemRoutes(backend: Backend) {
    backend.route("api/item/v7/{itemId}") {
        itemFor(backend.item(path("itemId")) ?: throw HttpError(404, "ITEM_NOT_FOUND"), user()["userId"].asString)
            .apply {
                // Links are paths on this server, made absolute with the host the app reached it by.
                addProperty("sharingUrl", "http://$host/items/${path("itemId")}")
                getAsJsonObject("information").getAsJsonObject("manufacturerInformation")?.let { it.addProperty("allergensUrl", "http://$host/${it["allergensUrl"].asString}") }
            }
    }
}
