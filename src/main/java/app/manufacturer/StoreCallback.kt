package app.manufacturer

import app.ui.listeners.DeferredActionRunnable

/** The store's retry: the store loads again. */
class StoreCallback(private val fragment: StoreFragment) : () -> Unit {
    override fun invoke() {
        fragment.view?.post(DeferredActionRunnable(2, fragment))
    }
}
