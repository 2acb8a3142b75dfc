/*
 * The manufacturer store screen builds its views in code and drives them through one private show
 * method. showLoading, showItems and showError each set the progress bar, refresh button and
 * result view through it, and load hands the work to the presenter. showItems swaps the child item
 * fragments for one ItemPickerFragment per item, where a row tap opens the item and the choose
 * button opens it with its checkout. The about screen opens only while a flag in the app settings
 * is unset.
 */
package screens

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.core.util.Consumer
import app.manufacturer.ManufacturerPresenter
import app.manufacturer.StoreFragment
import app.obnedor.payment.ClickHandler
import app.settings.Settings
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.R
import com.app.tgtg.customview.ResultView
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import picker.ItemPickerFragment

/**
 * The manufacturer items screen (MainActivity's manufacturers tab), a manufacturer store: loads on
 * open; after a failed load it says why, and its refresh button loads again. Each item is offered
 * by an ItemPickerFragment: a tap on its row opens it, its choose button opens it with its
 * checkout. The about pages open the first time the screen is shown.
 */
class ManufacturerFragment : StoreFragment() {

    @JvmField
    var presenter: ManufacturerPresenter? = null

    private lateinit var progress: ProgressBar
    private lateinit var refreshButton: Button
    private lateinit var itemList: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        progress = ProgressBar(context)
        resultView = ResultView(context).apply { visibility = View.GONE }
        refreshButton = Button(context).apply {
            setText(R.string.manufacturer_refresh)
            setOnClickListener(ClickHandler(4, this@ManufacturerFragment))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(progress)
            addView(resultView)
            addView(refreshButton)
            itemList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; id = R.id.itemList }
            addView(itemList)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter is set before super.onViewCreated runs, because load() dereferences it
        // with !! and would throw if it were still null.
        presenter = ManufacturerPresenter(this)
        super.onViewCreated(view, savedInstanceState)
        if (!Settings.appSettings.getBoolean(KEY_ABOUT_SHOWN, false)) {
            // The flag is written before the activity starts, so a later view creation no longer
            // meets an unset flag and does not open the about screen again.
            Settings.appSettings.edit().putBoolean(KEY_ABOUT_SHOWN, true).apply()
            startActivityForResult(Intent(context, ManufacturerAboutActivity::class.java), ManufacturerAboutActivity.REQUEST_CODE)
        }
    }

    override fun load() = presenter!!.onRefresh()

    fun showLoading() = show(loading = true, error = false)

    fun showItems(response: ManufacturerItemsResponse) {
        show(loading = false, error = false)
        val transaction = childFragmentManager.beginTransaction()
        // Every current child fragment is removed in the same transaction that adds the new ones,
        // so a reload replaces the list instead of stacking duplicates; an empty items list leaves
        // the list empty.
        childFragmentManager.fragments.forEach { transaction.remove(it) }
        response.items.forEach { item ->
            transaction.add(R.id.itemList, ItemPickerFragment().apply {
                arguments = bundleOf("item" to item)
                listener = Consumer { open(item, false) }
                callback = Consumer { open(item, true) }
            })
        }
        transaction.commit()
    }

    /**
     * Both callbacks land here, and the Boolean is the only difference between them: false for a
     * row tap, true for the choose button.
     */
    private fun open(item: Item, openCheckout: Boolean) = startActivity(
        Intent(context, ManufacturerItemDetailsActivity::class.java)
            .putExtra(ManufacturerItemDetailsActivity.EXTRA_ITEM_ID, item.information.itemId)
            .putExtra(ManufacturerItemDetailsActivity.EXTRA_OPEN_CHECKOUT, openCheckout)
    )

    fun showError(e: Exception) {
        show(loading = false, error = true)
        onLoadFailed(e)
    }

    /**
     * For example, show(loading = true, error = false) makes the progress bar visible and hides
     * both the refresh button and the result view. With error true, resultView's visibility is
     * left unchanged, since only the non-error states hide it.
     */
    private fun show(loading: Boolean, error: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        refreshButton.visibility = if (error) View.VISIBLE else View.GONE
        if (!error) resultView.visibility = View.GONE
    }

    private companion object {
        const val KEY_ABOUT_SHOWN = "manufacturerAboutShown"
    }
}
