package backend

/** Endpoints of the item area. */
fun itemRoutes(backend: Backend) {
}
