package app.mapview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the items map: whether a load is under way.
 */
class MapViewModel : ViewModel() {
    @JvmField
    val loadingState = MutableLiveData(false)
}
