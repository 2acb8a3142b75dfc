/*
 * Click handler that forwards to the parent fragment's onOverviewClick. The cast throws unless the
 * parent implements AddressFragment.AddressListener.
 */
package app.checkout

import android.view.View

class OrderOverviewClick(private val fragment: AddressFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        (fragment.parentFragment as AddressFragment.AddressListener).onOverviewClick()
    }
}
