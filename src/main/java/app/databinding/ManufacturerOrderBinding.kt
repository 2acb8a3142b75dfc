/*
 * Inflates the manufacturer order screen and holds its status text, collect hint and row list as
 * plain Java fields.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/**
 * Binding of layout manufacturer_order: the order's status, the collect hint and its rows.
 */
class ManufacturerOrderBinding private constructor(
    @JvmField val root: View,
    @JvmField val statusText: TextView,
    @JvmField val collectHint: TextView,
    @JvmField val recyclerView: RecyclerView
) {
    companion object {
        /**
         * The private constructor makes this static inflate the only entry, callable from Java
         * without the companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ManufacturerOrderBinding {
            // A null parent drops the root's layout_ attributes until it is added somewhere.
            val root = inflater.inflate(R.layout.manufacturer_order, null, false)
            return ManufacturerOrderBinding(
                root,
                root.findViewById(R.id.statusText),
                root.findViewById(R.id.collectHint),
                root.findViewById(R.id.recyclerView)
            )
        }
    }
}
