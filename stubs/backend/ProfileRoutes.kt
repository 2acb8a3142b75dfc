package backend

/** Endpoints of the profile area. */
fun profileRoutes(backend: Backend) {
}
