/*
 * Click handler that first tells the CVC callback the entry was cancelled, then dismisses the
 * dialog.
 */
package app.checkout

import android.view.View
import app.checkout.CvcBottomSheetDialog.CvcCallback as PaymentCvcHandler

internal class DismissClickCallback(private val listener: PaymentCvcHandler, private val dialog: CvcBottomSheetDialog) : (View) -> Unit {

    override fun invoke(view: View) {
        listener.onCancel()
        dialog.dismiss()
    }
}
