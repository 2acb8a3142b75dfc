package screens

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.manufacturer.ManufacturerPresenter
import app.obnedor.payment.ClickHandler
import app.settings.Settings
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse

/**
 * The manufacturer items screen (MainActivity's manufacturers tab): loads on open; after a failed
 * load, its refresh button loads again. A tap on an item opens it. The about pages open the first
 * time the screen is shown.
 */
class ManufacturerFragment : Fragment() {

    @JvmField
    var presenter: ManufacturerPresenter? = null

    private lateinit var progress: ProgressBar
    private lateinit var errorText: TextView
    private lateinit var refreshButton: Button
    private lateinit var itemList: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        progress = ProgressBar(context)
        errorText = TextView(context).apply { setText(R.string.generic_err_undefined_error) }
        refreshButton = Button(context).apply {
            setText(R.string.manufacturer_refresh)
            setOnClickListener(ClickHandler(4, this@ManufacturerFragment))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(progress)
            addView(errorText)
            addView(refreshButton)
            itemList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            addView(itemList)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = ManufacturerPresenter(this).also { it.onRefresh() }
        if (!Settings.appSettings.getBoolean(KEY_ABOUT_SHOWN, false)) {
            Settings.appSettings.edit().putBoolean(KEY_ABOUT_SHOWN, true).apply()
            startActivityForResult(Intent(context, ManufacturerAboutActivity::class.java), ManufacturerAboutActivity.REQUEST_CODE)
        }
    }

    fun showLoading() = show(loading = true, error = false)

    fun showItems(response: ManufacturerItemsResponse) {
        show(loading = false, error = false)
        itemList.removeAllViews()
        response.items.forEach { item ->
            itemList.addView(TextView(context).apply {
                text = item.information.name
                setOnClickListener {
                    startActivity(Intent(context, ManufacturerItemDetailsActivity::class.java)
                        .putExtra(ManufacturerItemDetailsActivity.EXTRA_ITEM_ID, item.information.itemId))
                }
            })
        }
    }

    fun showError() = show(loading = false, error = true)

    private fun show(loading: Boolean, error: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        errorText.visibility = if (error) View.VISIBLE else View.GONE
        refreshButton.visibility = if (error) View.VISIBLE else View.GONE
    }

    private companion object {
        const val KEY_ABOUT_SHOWN = "manufacturerAboutShown"
    }
}
