/*
 * Inflates the checkout address form once and gathers its views into one object, so the form code
 * reaches them as fields instead of repeated lookups.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/**
 * Views of R.layout.checkout_address_form.
 */
class AddressFormBinding(
    val root: View,
    val btnClose: ImageView,
    val iconContainer: LinearLayout,
    val etName: EditText,
    val etStreet: EditText,
    val etPostalCode: EditText,
    val etCity: EditText,
    val btnSave: Button,
    val tvOrderOverview: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): AddressFormBinding {
            // The parent only supplies layout params; with false the root stays detached and the
            // caller must add it.
            val root = inflater.inflate(R.layout.checkout_address_form, parent, false)
            // Each view's type comes from the parameter it fills; an id the layout lacks gives
            // null, which the non-null parameter rejects here at inflate time.
            return AddressFormBinding(
                root,
                root.findViewById(R.id.btnAddressClose),
                root.findViewById(R.id.iconContainer),
                root.findViewById(R.id.etAddressName),
                root.findViewById(R.id.etAddressStreet),
                root.findViewById(R.id.etAddressPostalCode),
                root.findViewById(R.id.etAddressCity),
                root.findViewById(R.id.btnAddressSave),
                root.findViewById(R.id.tvOrderOverview)
            )
        }
    }
}
