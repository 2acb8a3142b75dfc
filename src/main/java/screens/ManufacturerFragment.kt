package screens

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
import com.app.tgtg.R
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse

/**
 * The manufacturer items screen: loads on open; after a failed load, its refresh button loads
 * again.
 */
class ManufacturerFragment : Fragment() {

    @JvmField
    var presenter: ManufacturerPresenter? = null

    private lateinit var progress: ProgressBar
    private lateinit var errorText: TextView
    private lateinit var refreshButton: Button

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
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = ManufacturerPresenter(this).also { it.onRefresh() }
    }

    fun showLoading() = show(loading = true, error = false)

    fun showItems(response: ManufacturerItemsResponse) = show(loading = false, error = false)

    fun showError() = show(loading = false, error = true)

    private fun show(loading: Boolean, error: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        errorText.visibility = if (error) View.VISIBLE else View.GONE
        refreshButton.visibility = if (error) View.VISIBLE else View.GONE
    }
}
