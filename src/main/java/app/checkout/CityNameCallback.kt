/*
 * Adapts a String callback so that each new city name goes to the location view's updateCityName.
 */
package app.checkout

import com.app.tgtg.customview.DiscoverLocationView

class CityNameCallback(private val view: DiscoverLocationView) : (String) -> Unit {
    override fun invoke(updatedCityName: String) {
        view.updateCityName(updatedCityName)
    }
}
