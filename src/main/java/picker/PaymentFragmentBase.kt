package picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import app.map.MyLatLng
import app.checkout.CachedLinearLayout
import app.map.MapController
import app.dispatch.FocusChangeDispatcher
import app.dispatch.AdapterItemClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.mapService.Locations

/**
 * The location picker's view: a search field with its place suggestions, and a button to use the
 * location marked on the map ([mapAdapter]). A picked suggestion moves the map there, with a
 * circle of [radiusKm] around it ([overlayKey] names the circle).
 */
class PaymentFragmentBase @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The sheet under the map: at most half the screen high, so the map stays in sight. */
    private val sheet = CachedLinearLayout(context).apply {
        id = R.id.bottomSheetBehaviorLayout
        orientation = LinearLayout.VERTICAL
        maxHeight = resources.displayMetrics.heightPixels / 2
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    @JvmField
    var suggestionsAdapter: SuggestionsAdapter? = null

    lateinit var viewFragment: LocationPickerFragment

    @JvmField
    val suggestionsList: ListView

    lateinit var mapAdapter: MapController

    @JvmField
    var mapReady = false

    @JvmField
    var overlayKey: String? = null

    @JvmField
    var radiusKm: Double? = null

    /** The location the map marks, once one is chosen. */
    var markedLocation: MyLatLng? = null

    private val searchField: EditText
        get() = findCachedViewById(R.id.searchField) as EditText

    private val useMarkedLocationButton: Button
        get() = findCachedViewById(R.id.btnUseMarkedLocation) as Button

    init {
        addView(sheet, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        inflate(context, R.layout.location_picker, sheet)
        suggestionsList = findCachedViewById(R.id.suggestionsList) as ListView
        suggestionsAdapter = SuggestionsAdapter(context).also { suggestionsList.adapter = it }
        suggestionsList.onItemClickListener = AdapterItemClickListener(this, 1)
        searchField.onFocusChangeListener = FocusChangeDispatcher(this, 1)
    }

    fun findCachedViewById(id: Int): View = sheet.proceedToFindById(id)!!

    /** The search field takes the whole width while it is used. */
    fun expandSearchField() {
        searchField.layoutParams = searchField.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
    }

    /** The search field is emptied and shrinks back to its text. */
    fun resetSearchField() {
        searchField.setText("")
        searchField.layoutParams = searchField.layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    fun clearSearchFocus() {
        searchField.clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(searchField.windowToken, 0)
    }

    fun setSuggestionsVisible(visible: Boolean) {
        suggestionsList.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSearchErrorVisible(visible: Boolean) {
        findCachedViewById(R.id.searchFieldError).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The map's centre becomes the marked location. */
    fun updateMarkedLocation() {
        markedLocation = mapAdapter.getCenterLatLng()
    }

    fun setMarkedLocationBtnClickable(clickable: Boolean) {
        useMarkedLocationButton.isClickable = clickable
    }

    fun setTextOnBtnUseMarkedLocation(textId: Int) {
        useMarkedLocationButton.setText(textId)
    }

    /** The place suggestions of the search; [items] are the places shown, by their names. */
    class SuggestionsAdapter(context: Context) : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1) {
        @JvmField
        var items: List<Locations>? = null

        fun setLocations(locations: List<Locations>) {
            items = locations
            clear()
            addAll(locations.map { it.displayName.orEmpty() })
        }
    }
}
