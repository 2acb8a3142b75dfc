/*
 * Shows the activity's loading dialog, passing the binding root, when given true, hides it when
 * given false, and ignores null.
 */
package app.telvarex

import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedActivity

class LoadingStateHandler(
    private val activity: MoneySavedActivity,
) : (Boolean?) -> Unit {

    override fun invoke(isLoading: Boolean?) {
        isLoading?.let {
            if (it) {
                activity.loadingDialog().show(activity.binding.root)
            } else {
                activity.loadingDialog().hide()
            }
        }
    }
}
