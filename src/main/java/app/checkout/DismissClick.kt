/*
 * Click handler that dismisses the given rating bottom sheet.
 */
package app.checkout

import android.view.View

class DismissClick(private val sheet: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.dismiss()
    }
}
