package backend

/** Endpoints of the checkout area. */
fun checkoutRoutes(backend: Backend) {
}
