/*
 * Action that dismisses the controller's popup, and throws if popup is still null.
 */
package app.checkout

class DismissPopupAction(private val controller: ServerPopupController) : () -> Unit {
    override fun invoke() {
        controller.popup!!.dismiss()
    }
}
