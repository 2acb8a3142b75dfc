/*
 * Performs one UI follow-up, picked by the integer type, on a target. Each branch casts the target
 * to the class it needs: a dialog, fragment, activity, view or state controller. Values 0 to 11
 * have their own branches, and every other value, negatives included, falls to the StateController
 * branch. Because target is Any?, the caller must pair each type with the matching class, or the
 * cast throws when run() executes. DismissDelayedListener posts type 0 with a HelpDialog 100 ms
 * after dismissing it, so the dialog's dismissAction fires after the dialog has closed.
 */
package app.ui.listeners

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import animation.EndActionRunnable
import app.manufacturer.StoreFragment
import app.obnedor.share.ShareInstagramStoryCoroutine
import app.ui.morestuff.MoreStuffFragment
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.customview.MessageBarView
import config.SettingsManager
import controls.StateController
import main.MainViewModel
import app.ordersections.OrderStatusFragment
import com.app.tgtg.favWidget.FavouritesWidgetUpdater
import preferences.PreferenceStore
import errors.ResultFlow
import util.DimensionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs one of several deferred actions on its target, chosen by type.
class DeferredActionRunnable(val type: Int, val target: Any?) : Runnable {
    override fun run() {
        when(type) {
            // Runs the dialog's dismissAction if one is set; a null action makes this branch a
            // no-op.
            0 -> (target as HelpDialog).dismissAction?.run()
            1 -> {
                val layout = target as ConstraintLayout
                // The layout fades to transparent while sliding 40 px up. The animation starts
                // 3000 ms after start() and ends at 3400 ms, then EndActionRunnable(1, layout)
                // runs.
                val animator = layout.animate()
                animator.setDuration(400L)
                animator.alpha(0.0f)
                animator.translationY(-40.0f)
                animator.setStartDelay(3000L)
                animator.withEndAction(EndActionRunnable(1, layout))
                animator.start()
            }
            // Passes ResultFlow.Reload to StoreFragment.updateState for the target fragment.
            2 -> StoreFragment.updateState(target as StoreFragment, ResultFlow.Reload)
            3 -> {
                val fragment = target as MoreStuffFragment
                // Flip the stored business mode and apply it.
                val isBusinessMode = !PreferenceStore.settings.getBoolean(
                    "isBusinessMode",
                    SettingsManager.instance.getSettings().isBusiness
                )
                // Example: with no stored key and isBusiness false, the default false is flipped
                // and true is stored. With a stored true, false is stored whatever isBusiness
                // says.
                PreferenceStore.settings.edit().putBoolean("isBusinessMode", isBusinessMode).apply()
                fragment.setModeVisibility(isBusinessMode)
                // requireContext throws if the fragment is not attached, so this branch needs an
                // attached fragment.
                FavouritesWidgetUpdater.updateAll(fragment.requireContext())
                // The view model hears of the change only when the host is a MainActivity; a null
                // or other host skips that step.
                val activity = fragment.activity
                if (activity is MainActivity) {
                    (activity.getViewModel() as MainViewModel).onBusinessModeChanged(isBusinessMode)
                }
            }
            4 -> {
                // Sets 16 dp of side padding on rvOrder, converted by DimensionUtils.dpToPx, with
                // no top padding and the activity's bottomPadding at the bottom.
                val activity = target as OrderActivity
                (activity.findCachedViewById(R.id.rvOrder) as RecyclerView).setPadding(
                    DimensionUtils.dpToPx(16), 0, DimensionUtils.dpToPx(16), activity.bottomPadding
                )
            }
            5 -> {
                val fragment = target as OrderStatusFragment
                val button = fragment.findCachedViewById(R.id.btnNeedHelp) as TextView
                // Alpha is zeroed before the button becomes visible, so it fades in over 600 ms
                // instead of appearing at once. The ViewPropertyAnimator starts by itself without
                // a start() call.
                button.alpha = 0.0f
                button.visibility = View.VISIBLE
                button.animate().alpha(1.0f).setDuration(600L)
            }
            6 -> {
                val activity = target as PurchaseSuccessActivity
                val model = activity.viewModel
                // After this block storyShared is true. setValue(true) is skipped only when getValue() already
                // returns true.
                if (model.storyShared.getValue() != null) {
                    val shared = model.storyShared.getValue()
                    if (!(shared as Boolean)) {
                        model.storyShared.setValue(true)
                    }
                } else {
                    model.storyShared.setValue(true)
                }
                // sharingInProgress is raised before the IO coroutine is launched. launch returns
                // at once, so trackShare runs without waiting for ShareInstagramStoryCoroutine to
                // finish.
                model.sharingInProgress.setValue(true)
                model.viewModelScope.launch(Dispatchers.IO, block = ShareInstagramStoryCoroutine(model))
                model.trackShare("Instagram")
            }
            7 -> {
                val activity = target as AddVoucherActivity
                // Focus is requested first so the voucher field is the focused view when
                // showSoftInput is asked to show the keyboard for it.
                activity.binding.voucherCodeInput.requestFocus()
                val manager = activity.getSystemService("input_method") as InputMethodManager
                manager.showSoftInput(activity.binding.voucherCodeInput, 1)
            }
            // Going through the dispatcher lets any enabled OnBackPressedCallback handle it before
            // the default back behaviour.
            8 -> (target as AutoRefundActivity).onBackPressedDispatcher.onBackPressed()
            9 -> (target as OrderListActivity).goToRefundActivity()
            // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
            10 -> (target as MessageBarView).visibility = View.INVISIBLE
            11 -> {
                val observer = target as mb.e_2
                // The whole scan is skipped when tb.a_2.b returns true for mb.e_2's class.
                if (!tb.a_2.b(mb.e_2::class.java)) {
                    try {
                        try {
                            // An Exception anywhere in the scan ends it with no further action;
                            // other Throwables go to the outer catch.
                            val rootView = ib.e_2.b(observer.b.get())
                            val activity = observer.b.get()
                            // Both rootView and the activity must be non-null, since each child is
                            // passed along with the root and the activity's localClassName.
                            if (rootView != null && activity != null) {
                                for (child in mb.c_2.a(rootView)) {
                                    // Children for which eb.d_2.b returns true are passed over.
                                    if (eb.d_2.b(child)) {
                                        continue
                                    }
                                    val text = mb.c_2.d(child)
                                    // Only texts of 1 to 300 characters go on; an empty text or a
                                    // 301-character text is skipped.
                                    if (text.isNotEmpty() && text.length <= 300) {
                                        val localClassName = activity.localClassName
                                        mb.g_2.a_2.b(child, rootView, localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        tb.a_2.a(mb.e_2::class.java, e)
                    }
                }
            }
            else -> (target as StateController).setState(true)
        }
    }
}
