/*
 * Inflates the checkout item list, which shows the item name and delivery address and holds card,
 * expiry, email and email-confirm inputs with confirm and cancel buttons, and gathers those views
 * so the screen code reads them as fields.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Views of R.layout.checkout_item_list.
 */
class ItemListBinding(
    val root: View,
    val btnClose: ImageView,
    val tvItemName: TextView,
    val tvDeliveryAddress: TextView,
    val btnEditAddress: Button,
    val tilCardNumber: TextInputLayout,
    val etCardNumber: EditText,
    val tilExpiry: TextInputLayout,
    val etExpiry: EditText,
    val tilEmail: TextInputLayout,
    val etEmail: EditText,
    val tilEmailConfirm: TextInputLayout,
    val etEmailConfirm: EditText,
    val btnConfirm: Button,
    val btnCancel: Button
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemListBinding {
            // The parent only shapes the root's layout params; attachToRoot false leaves adding
            // the root to the caller.
            val root = inflater.inflate(R.layout.checkout_item_list, parent, false)
            // Each text input is looked up twice, as its TextInputLayout wrapper and the EditText
            // inside, each by its own id. Argument order must match the constructor, since
            // neighbours of the same type, such as the two buttons, would swap silently.
            return ItemListBinding(
                root,
                root.findViewById(R.id.btnItemListClose),
                root.findViewById(R.id.tvItemName),
                root.findViewById(R.id.tvDeliveryAddress),
                root.findViewById(R.id.btnEditAddress),
                root.findViewById(R.id.tilCardNumber),
                root.findViewById(R.id.etCardNumber),
                root.findViewById(R.id.tilExpiry),
                root.findViewById(R.id.etExpiry),
                root.findViewById(R.id.tilEmail),
                root.findViewById(R.id.etEmail),
                root.findViewById(R.id.tilEmailConfirm),
                root.findViewById(R.id.etEmailConfirm),
                root.findViewById(R.id.btnConfirmOrder),
                root.findViewById(R.id.btnCancelOrder)
            )
        }
    }
}
