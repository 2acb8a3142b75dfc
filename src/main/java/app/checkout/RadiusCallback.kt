/*
 * Takes the radius as raw Long bits and turns them back into a Double with longBitsToDouble before
 * updating the view.
 */
package app.checkout

import com.app.tgtg.customview.DiscoverLocationView

class RadiusCallback(private val view: DiscoverLocationView) : (Long) -> Unit {
    override fun invoke(updatedRadius: Long) {
        view.updateRadius(java.lang.Double.longBitsToDouble(updatedRadius))
    }
}
