/*
 * Inflates the address-module layout straight into a given parent and keeps its store-info row and
 * address text.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** Views of R.layout.item_address_module, inflated into the address module. */
class ItemAddressModuleBinding private constructor(parent: ViewGroup) {
    /**
     * With attachToRoot true, inflate returns parent itself, so root is the parent and the lookups
     * below search the parent's whole tree.
     */
    @JvmField val root = LayoutInflater.from(parent.context).inflate(R.layout.item_address_module, parent, true)
    @JvmField val storeInfoLayout: LinearLayout = root.findViewById(R.id.storeInfoLayout)
    @JvmField val addressText: TextView = root.findViewById(R.id.addressText)

    companion object {
        @JvmStatic
        fun inflate(parent: ViewGroup) = ItemAddressModuleBinding(parent)
    }
}
