/*
 * Callback that shows the activity's loading overlay for true, hides it for false and ignores
 * null.
 */
package app.manufacturer

import app.checkout.LoadingDialog

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

import kotlin.jvm.internal.Lambda

class LoadingOverlayToggle(val activity: ManufacturerItemDetailsActivity) :
    Lambda<Unit>(1),
    Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        it?.let {
            when (it) {
                true -> {
                    // The dialog is created on the first show and kept on the activity, so later
                    // calls reuse it; hiding before any show does nothing.
                    if (activity.loadingDialog == null) {
                        activity.loadingDialog = LoadingDialog(activity)
                    }
                    activity.loadingDialog!!.show(activity.binding.rlLoadingOverlay)
                }

                false -> {
                    activity.loadingDialog?.hide()
                }
            }
        }
    }
}
