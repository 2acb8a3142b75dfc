/*
 * Shows the sheet's content reasons under the "content" key.
 */
package app.checkout

class ShowContentAction(private val sheet: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.showReasons("content", sheet.contentReasons)
    }
}
