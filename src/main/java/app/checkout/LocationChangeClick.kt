/*
 * Click handler that runs the location view's onChangeLocation callback, and does nothing when
 * that callback is unset.
 */
package app.checkout

import android.view.View
import com.app.tgtg.customview.DiscoverLocationView

class LocationChangeClick(private val view: DiscoverLocationView) : (View) -> Unit {
    override fun invoke(v: View) {
        view.onChangeLocation?.invoke()
    }
}
