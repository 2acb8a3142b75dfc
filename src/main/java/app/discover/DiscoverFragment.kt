package app.discover

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.dispatch.ObserverDispatcher
import browse.BrowseSearchView
import com.app.tgtg.R
import com.app.tgtg.customview.DiscoverLocationView
import location.LocationActivity

/**
 * The Discover tab: a location bar above the items nearby, listed (ListingFragment) and on a map
 * (MapFragment). Focus on the browse search hides the bar and the list, leaving it shows them; a
 * tap on the location opens the location picker.
 */
class DiscoverFragment : Fragment() {

    /** Whether the location bar is slid out of sight; null until first set. */
    @JvmField
    var locationHidden: Boolean? = null

    /** How far the location bar slides when it is hidden or shown: its height. */
    @JvmField
    var locationOffset: Float = 0f

    /** Set to true to slide the location bar out (the list goes with it), false to slide it back. */
    val locationHiddenState = MutableLiveData<Boolean>()

    private val cachedViews = mutableMapOf<Int, View>()

    fun findCachedViewById(id: Int): View? =
        cachedViews[id] ?: view?.findViewById<View>(id)?.also { cachedViews[id] = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_discover, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val locationLayout = view.findViewById<View>(R.id.locationLayout)
        locationLayout.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            locationOffset = v.height.toFloat()
        }
        locationHiddenState.observe(viewLifecycleOwner, ObserverDispatcher(2, this))
        // The browse search takes the list's place while its field has focus; its tap is still tracked.
        val searchField = view.findViewById<BrowseSearchView>(R.id.browseSearch).searchField
        val tracking = searchField.onFocusChangeListener
        searchField.setOnFocusChangeListener { field, hasFocus ->
            tracking.onFocusChange(field, hasFocus)
            locationHiddenState.value = hasFocus
        }
        view.findViewById<DiscoverLocationView>(R.id.discoverLocation).onChangeLocation = {
            startActivity(Intent(requireContext(), LocationActivity::class.java))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
    }
}
