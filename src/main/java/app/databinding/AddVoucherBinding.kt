/*
 * Inflates the add-voucher layout unattached and hands back its root, code field and add button.
 */
package app.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.app.tgtg.R

/** Views of R.layout.activity_add_voucher. */
class AddVoucherBinding(val root: LinearLayout, val voucherCodeInput: EditText, val btnAddVoucher: Button) {
    companion object {
        fun inflate(inflater: LayoutInflater): AddVoucherBinding {
            // No parent, so the root's layout_ attributes are dropped; a root that is not a
            // LinearLayout fails the cast.
            val root = inflater.inflate(R.layout.activity_add_voucher, null, false) as LinearLayout
            return AddVoucherBinding(root, root.findViewById(R.id.voucherCodeInput), root.findViewById(R.id.btnAddVoucher))
        }
    }
}
