package picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import app.obnedor.payment.ClickDispatcher
import app.obnedor.payment.ClickHandler
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

/**
 * Offers one item (argument "item"): tapping its row hands it to [listener], its choose button to
 * [callback].
 */
class ItemPickerFragment : Fragment() {

    @JvmField
    var item: Item? = null

    /** Receives the item when its row is tapped. */
    @JvmField
    var listener: Consumer<Item?>? = null

    /** Receives the item when it is chosen. */
    @JvmField
    var callback: Consumer<Item?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        item = arguments?.getParcelable("item")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val row = TextView(context).apply {
            text = item?.information?.name
            setOnClickListener(ClickDispatcher(6, this@ItemPickerFragment))
        }
        val chooseButton = Button(context).apply {
            setText(R.string.item_picker_choose)
            setOnClickListener(ClickHandler(8, this@ItemPickerFragment))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(row)
            addView(chooseButton)
        }
    }
}
