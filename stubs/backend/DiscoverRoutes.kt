package backend

/** Endpoints of the discover area. */
fun discoverRoutes(backend: Backend) {
}
