package app.checkout

/**
 * Passed to RatingBottomSheet.onStarClicked so that a star click can move the sheet on through
 * advance.
 */
internal class RefreshCallback(val sheet: RatingBottomSheet) : () -> Unit {

    override fun invoke() {
        sheet.advance()
    }
}
