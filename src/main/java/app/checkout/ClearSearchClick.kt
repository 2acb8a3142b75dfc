/*
 * Click handler for the search clear control. It empties the search text and hides the clear
 * container, which puts the field back in its empty state.
 */
package app.checkout

import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SearchBinding
import com.app.tgtg.customview.DiscoverSearchView

class ClearSearchClick(private val searchView: DiscoverSearchView, private val binding: SearchBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        (binding.searchText as EditText).setText("")
        (binding.clearSearchContainer as ConstraintLayout).visibility = View.GONE
    }
}
