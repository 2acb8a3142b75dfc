/*
 * Cancel-button handler for the CVC dialog that notifies onCancel, then dismisses the dialog.
 */
package app.checkout

import android.view.View

class CancelClickAction(private val callback: CvcBottomSheetDialog.CvcCallback, private val dialog: CvcBottomSheetDialog) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        callback.onCancel()
        dialog.dismiss()
    }
}
