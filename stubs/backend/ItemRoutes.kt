package backend

/** Endpoints of the item area: one item of the shared catalogue "items", as the signed-in user sees it. */
fun itemRoutes(backend: Backend) {
    backend.route("api/item/v7/{itemId}") {
        itemFor(backend.item(path("itemId")) ?: throw HttpError(404, "ITEM_NOT_FOUND"), user()["userId"].asString)
    }
}
