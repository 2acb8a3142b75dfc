package app.observers

import androidx.core.graphics.Insets
import app.ui.morestuff.MarginsAdapter

/**
 * Margins listener registered with the main screen and its bottom navigation: every margins
 * update goes on to the adapter.
 */
class ListenerWrapper(private val adapter: MarginsAdapter) : (Insets) -> Unit {
    override fun invoke(margins: Insets) {
        adapter.apply(margins)
    }
}
