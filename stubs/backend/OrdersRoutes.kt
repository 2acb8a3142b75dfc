package backend

/** Endpoints of the orders area. */
fun orderRoutes(backend: Backend) {
}
