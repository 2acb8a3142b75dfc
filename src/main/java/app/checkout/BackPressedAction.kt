/*
 * Back-press handler for the CVC dialog that reports onCancel to the callback, then dismisses the
 * dialog.
 */
package app.checkout

import androidx.activity.OnBackPressedCallback

class BackPressedAction(private val callback: CvcBottomSheetDialog.CvcCallback, private val dialog: CvcBottomSheetDialog) :
    (OnBackPressedCallback) -> Unit {
    override fun invoke(p1: OnBackPressedCallback) {
        callback.onCancel()
        dialog.dismiss()
    }
}
