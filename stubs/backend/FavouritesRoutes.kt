package backend

/** Endpoints of the favourites area. */
fun favouritesRoutes(backend: Backend) {
}
