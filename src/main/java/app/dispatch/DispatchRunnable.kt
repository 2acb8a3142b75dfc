/*
 * Runs one of many view, fragment or activity actions chosen by kind, casting target to the type
 * that branch expects, so a mismatched pair fails with ClassCastException when run. Most branches
 * animate views, go back, or update fragment or view-model state. Kind 1 recreates an activity, on
 * API levels below 28 through a reflective path with lifecycle callbacks registered around it. Any
 * kind outside 0 to 19 treats target as a no-argument function and invokes it.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.animation.FadeOutAction
import picker.PaymentFragmentBase
import app.databinding.PurchaseSuccessBinding
import loading.LoadingFragment
import app.manufacturer.StoreCallback
import app.manufacturer.StoreFragment
import app.navigation.NavigationRequest
import app.ordersections.OrderRatingFragment
import app.ordersections.OrderStatusFragment
import app.order.StatusHeightListener
import app.obnedor.payment.BaseFragment
import app.obnedor.payment.EmbeddedPaymentFragment
import errors.ResultFlow
import app.ui.listeners.DeferredActionRunnable
import app.util.AnimatorListener
import app.util.ItemHelper
import com.adyen.checkout.components.api.LogoConnectionTask
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.customview.MessageBarView
import e6.c0
import java.util.Collections

class DispatchRunnable(val kind: Int, val target: Any?) : Runnable {
	override fun run() {
		when (kind) {
			0 -> {
				h.g_2.G(target as Context)
			}
			1 -> {
				val activity = target as Activity
				// A finishing activity is left alone in every path.
				if (!activity.isFinishing) {
					val sdk = Build.VERSION.SDK_INT
					var recreated = true
					// On API 28 and above recreate() is called directly and the reflective path is
					// skipped.
					if (sdk >= 28) {
						activity.recreate()
					} else {
						// API 26/27 need the relaunch method; otherwise one of the performStop methods must exist
						if ((!(sdk == 26 || sdk == 27) || f0.f_2.f != null)
							&& (f0.f_2.e != null || f0.f_2.d != null)) {
							// Any Throwable in this block, including the one rethrown from the
							// inner catch, sets recreated to false so the plain recreate() below
							// still runs.
							try {
								val token = f0.f_2.c.get(activity)
								// If either reflective lookup returns null, the branch gives up
								// and falls back to recreate().
								if (token != null) {
									val activityThread = f0.f_2.b.get(activity)
									if (activityThread != null) {
										val application = activity.application
										val callbacks = f0.f_2.a_2(activity)
										// The callbacks are registered before the relaunch, and
										// f0.d_2 is posted with the application and callbacks on
										// both the success and the failure path.
										application.registerActivityLifecycleCallbacks(callbacks)
										val handler = f0.f_2.g
										handler.post(f0.c_2(callbacks, token))
										val isApi26or27 = sdk == 26 || sdk == 27
										try {
											// Only API 26 and 27 reach the reflective invoke;
											// lower levels reach recreate() here, since API 28 and
											// above never enter this branch.
											if (isApi26or27) {
												f0.f_2.f.invoke(
													activityThread,
													token, null, null, 0, false, null, null, false, false
												)
											} else {
												activity.recreate()
											}
										} catch (e: Throwable) {
											f0.f_2.g.post(f0.d_2(application, callbacks))
											throw e
										}
										handler.post(f0.d_2(application, callbacks))
									} else {
										recreated = false
									}
								} else {
									recreated = false
								}
							} catch (e: Throwable) {
								recreated = false
							}
						} else {
							recreated = false
						}
					}
					// Fallback for every case where the reflective path was not taken or failed.
					if (!recreated) {
						activity.recreate()
					}
				}
			}

			2 -> {
				target as u1.t_2
				Collections.emptyList<Any>()
				throw NullPointerException()
			}

			3 -> {
				target as u1.v_2
				throw NullPointerException()
			}

			4 -> {
				LogoConnectionTask.b(target as LogoConnectionTask)
			}

			5 -> {
				(target as BaseFragment).refresh()
			}

			6 -> {
				val fragment = target as PaymentFragmentBase
				val rect = Rect()
				(fragment.findCachedViewById(R.id.bottomSheetBehaviorLayout) as LinearLayout).getGlobalVisibleRect(rect)
			}

			// After a 3000 ms delay, fades the view out over 400 ms while moving it 40 px up, then
			// runs FadeOutAction with kind 0.
			7 -> {
				val view = target as View
				val animator = view.animate()
				animator.setDuration(400L)
				animator.alpha(0.0f)
				animator.translationY(-40.0f)
				animator.setStartDelay(3000L)
				animator.withEndAction(FadeOutAction(view, 0))
				animator.start()
			}
			8 -> {
				val fragment = target as StoreFragment
				StoreFragment.postState(fragment, ResultFlow.Action(StoreCallback(fragment)))
			}

			9 -> {
				val activity = target as ManufacturerItemDetailsActivity
				// The nullable cast makes a missing fragment a no-op, but a fragment of another
				// type under this tag still throws.
				val fragment = activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?
				if (fragment != null) {
					fragment.close(true)
				}
			}

			10 -> {
				val activity = target as OrderActivity
				val view: View = activity.findCachedViewById(R.id.tapToCollectView) as LinearLayout
				// The tap-to-collect view starts fully transparent so it can fade to opaque over
				// 250 ms while the dim view fades out over 150 ms.
				view.alpha = 0.0f
				view.visibility = View.VISIBLE
				view.animate().alpha(1.0f).setDuration(250L).start()
				val animator = (activity.findCachedViewById(R.id.dimView) as ImageView).animate().alpha(0.0f)
					.setDuration(150L)
				val listener = AnimatorListener()
				// HideEndAction with kind 5 runs once the dim view's fade ends.
				listener.onEnd = HideEndAction(5, activity)
				animator.setListener(listener).start()
			}

			11 -> {
				val fragment = target as OrderRatingFragment
				// The order must be non-null, or the !! throws before anything is updated.
				fragment.order!!.isRated = true
				fragment.order!!.overallRating = fragment.rating.overall.score
				fragment.updateOrder(fragment.order!!)
			}

			12 -> {
				val fragment = target as OrderStatusFragment
				// For a 300 px card with a 60 px help text, the height animates from 300 to 240
				// plus dpToPx(8) over 300 ms.
				val height = (fragment.findCachedViewById(R.id.statusCard) as CardView).height
				val collapsedHeight = (fragment.findCachedViewById(R.id.statusCard) as CardView).height -
					(fragment.findCachedViewById(R.id.cancelOrderHelpText) as TextView).height
				val animator = ValueAnimator.ofInt(height, ItemHelper.dpToPx(8) + collapsedHeight)
				val params = (fragment.findCachedViewById(R.id.statusCard) as CardView).layoutParams as LinearLayout.LayoutParams
				animator.addUpdateListener(StatusHeightListener(params, fragment))
				animator.setDuration(300L)
				animator.start()
			}

			13 -> {
				val fragment = target as LoadingFragment
				// Only the first half of the animation plays.
				fragment.binding.animationView.setMaxProgress(0.5f)
				fragment.binding.animationView.playAnimation()
			}

			14 -> {
				(target as PurchaseSuccessBinding).delayedView.visibility = View.VISIBLE
			}

			15 -> {
				c0.a(target as c0)
			}

			16 -> {
				val activity = target as HiddenStoresActivity
				// Navigates with an empty Bundle.
				activity.viewModel.navigationEvent.setValue(
					NavigationRequest(UnlockHiddenStoreActivity::class.java, Bundle(), false, true, false, false)
				)
			}

			17 -> {
				val activity = target as ContactUsActivity
				// The result code 1001 is set before going back so the calling activity receives
				// it.
				activity.setResult(1001)
				ItemHelper.hideKeyboard(activity)
				activity.onBackPressedDispatcher.onBackPressed()
			}

			18 -> {
				(target as AutoRefundActivity).onBackPressedDispatcher.onBackPressed()
			}

			19 -> {
				val view: View = target as MessageBarView
				val animator = view.animate()
				animator.setDuration(200L)
				animator.alpha(0.0f)
				animator.translationY(-20.0f)
				// Like kind 7 but shorter: after 3000 ms, fades over 200 ms, moves 20 px up, then
				// runs DeferredActionRunnable with kind 10.
				animator.setStartDelay(3000L)
				animator.withEndAction(DeferredActionRunnable(10, view))
				animator.start()
			}

			else -> {
				// Unchecked cast, so a target that is not a Function0 throws here.
				val endAction = target as Function0<*>
				endAction.invoke()
			}
		}
	}
}
