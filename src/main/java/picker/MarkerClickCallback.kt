package picker

import app.markers.MarkerClickListener
import com.google.android.gms.maps.model.Marker

/**
 * While a place is being picked, taps on the map's markers are taken and do nothing.
 */
class MarkerClickCallback(view: PaymentFragmentBase) : MarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean = true
}
