package backend

/** Endpoints of the more area. */
fun moreRoutes(backend: Backend) {
}
