/*
 * Backs a list view with the given countries. Each row is a plain TextView built in code showing
 * the country's display name, and a tap on a row hands that country to the selection listener.
 */
package checkout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.app.tgtg.activities.storesignup.StoreSignupCountryFragment
import com.app.tgtg.model.remote.Country

/**
 * The countries to choose from, by name; a tap on one hands it to [onSelect].
 */
class CountryAdapter(
    private val context: Context?,
    private val countries: ArrayList<Country>,
    private val onSelect: StoreSignupCountryFragment.CountrySelectListener
) : BaseAdapter() {

    override fun getCount(): Int = countries.size

    override fun getItem(position: Int): Country = countries[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused only if it is a TextView, and the context falls back to the
        // parent's when none was given.
        val row = convertView as? TextView ?: TextView(context ?: parent.context).apply {
            // 16 dp in pixels, e.g. density 2.0 gives 32 px on each side.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        val country = getItem(position)
        row.text = country.displayName
        // The listener is set on every bind, so a recycled row reports its current country.
        row.setOnClickListener { onSelect(country) }
        return row
    }
}
