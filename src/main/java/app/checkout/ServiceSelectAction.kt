/*
 * Action that calls showReasons with "service" and the sheet's serviceReasons.
 */
package app.checkout

class ServiceSelectAction(private val sheet: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.showReasons("service", sheet.serviceReasons)
    }
}
