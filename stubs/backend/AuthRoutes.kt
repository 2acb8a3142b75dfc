package backend

/** Endpoints of the auth area. */
fun authRoutes(backend: Backend) {
}
