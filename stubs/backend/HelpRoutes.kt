package backend

/** Endpoints of the help area. */
fun helpRoutes(backend: Backend) {
}
