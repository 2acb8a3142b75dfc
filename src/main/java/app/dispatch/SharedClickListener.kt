/*
 * Handles clicks for many screens in one listener. The code in `b` chooses a branch, and that
 * branch casts `c` to one concrete type before acting on it. Most branches make one call: go back
 * a step, press back, retry, hide or pick a rating. The two consent branches repeat the same
 * reject sequence. Branch 14 keeps a tap counter on its controller across clicks. The else branch
 * toggles whether a password field shows its text.
 */
package app.dispatch

import analytics.Analytics
import analytics.TrackingEvent
import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioGroup
import animation.ViewAnimations
import app.checkout.ListSheet
import app.checkout.ServerPopupCloseClick
import app.checkout.ServerPopupController
import app.checkout.ServerSelectClick
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.recommendation.RecommendationSelectorCollectionTimeView
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedViewModel
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.app.tgtg.model.remote.item.response.Item
import com.braze.ui.inappmessage.views.InAppMessageFullView
import consent.CookieConsentSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listener.SafeClickListener
import loading.LoadingFragment
import app.obnedor.payment.BaseFragment
import app.util.ItemHelper
import com.adyen.checkout.card.CardView
import util.PopupBuilder
import widget.PasswordInputView

// Shared click listener: [b] selects which target [c] is and what the click does.
class SharedClickListener(val b: Int, val c: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every branch casts `c` with `as`, so a `b` that does not match the type of `c` throws
        // ClassCastException at the click.
        when (b) {
            0 -> {
                val cardView = c as CardView
                CardView.k(cardView, v)
            }

            1 -> {
                val fragment = c as BaseFragment
                // Moves to the step before the current one, for example from step 3 to step 2;
                // this branch does not check the index.
                fragment.showStep(fragment.currentStep() - 1)
            }

            2 -> {
                val activity = c as ItemViewActivity
                activity.handleAction(false)
            }

            3 -> {
                val sheet = c as CookieConsentSheet
                // Rejects analytics, marketing and personalization. Ads consent is revoked only
                // when it was given, and the choice is saved before anything else runs.
                sheet.consentManager().rejectAnalytics()
                sheet.consentManager().rejectMarketing()
                sheet.consentManager().rejectPersonalization()
                if (sheet.consentManager().isAdsConsentGiven()) {
                    sheet.consentManager().revokeAdsConsent()
                }
                sheet.saveConsent()
                // The opt-in is recorded as "Necessary" because only necessary consent is left
                // after the rejections above.
                Analytics.instance.trackProperty(TrackingEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Necessary")
                // Each callback is optional and runs only when set: first `onAccept`, then
                // `onClose`, and the sheet is dismissed after both.
                val onAccept = sheet.onAccept
                if (onAccept != null) {
                    onAccept.invoke()
                }
                val onClose = sheet.onClose
                if (onClose != null) {
                    onClose.invoke()
                }
                sheet.dismiss()
            }

            4 -> {
                val animations = c as ViewAnimations
                animations.hide()
            }

            5 -> {
                val activity = c as ManufacturerItemDetailsActivity
                activity.viewModel.autoOpenCheckout = false
                activity.trackCheckoutSource("Pre_Purchase_Popup")
                val value = activity.viewModel.item.value
                // The cast throws if the item is still null, so this branch expects the view model
                // to have loaded the item before the click.
                val item = value as Item
                BaseFragment.newInstance(
                    item,
                    activity.viewModel.savedStateHandle.get<String>("enter_from"),
                    "adyencheckout://itemview.example",
                    null
                )
                    .show(
                        activity.supportFragmentManager,
                        "CHECKOUT"
                    )
            }

            6 -> {
                val activity = c as ManufacturerAboutActivity
                // `!!` throws if the binding has been cleared, for example after the view is
                // destroyed.
                val binding = activity.binding!!
                ItemHelper.showNextPage(
                    binding.aboutViewPager
                )
            }

            7 -> (c as LoadingFragment).callback.onRetry()
            8 -> {
                val activity = c as RecommendationActivity
                // The clicked view itself is cast, so this listener must be attached only to
                // collection-time selector views.
                activity.onCollectionTimeSelected(v as RecommendationSelectorCollectionTimeView)
            }

            9 -> {
                val activity = c as ProfileActivity
                // Goes through the back-press dispatcher, so any registered back callbacks run
                // before the default finish.
                activity.onBackPressedDispatcher.onBackPressed()
            }

            10 -> {
                val activity = c as EditDataActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }

            11 -> {
                val activity = c as PrivacyActionActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }

            12 -> {
                val activity = c as TrackingConsentActivity
                // Uses the same reject, save and track sequence as the consent sheet branch, but
                // ends with `finishConsent` instead of callbacks and dismissal.
                activity.consentManager().rejectAnalytics()
                activity.consentManager().rejectMarketing()
                activity.consentManager().rejectPersonalization()
                if (activity.consentManager().isAdsConsentGiven()) {
                    activity.consentManager().revokeAdsConsent()
                }
                activity.saveConsent()
                Analytics.instance.trackProperty(TrackingEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Necessary")
                activity.finishConsent()
            }

            13 -> {
                val activity = c as MoneySavedActivity
                val viewModel: MoneySavedViewModel = activity.viewModel
                // True only when the adapter holds exactly one entry and that entry has a
                // `magicBagCount` of 0. For example, one entry with count 0 gives true, while two
                // entries give false whatever their counts.
                val isFirstBag =
                    if (activity.adapter.items.size == 1)
                        activity.adapter.items[0].magicBagCount == 0
                    else false
                val map = HashMap<String, Any>()
                map["Source"] = "Impact_Tracking"
                map["First_Bag"] = isFirstBag
                viewModel.analytics.trackEvent(TrackingEvent.ACTION_SAVE_BAG, map)
                val popupBuilder = PopupBuilder(activity)
                popupBuilder.setKind(PopupBuilder.Kind.DISCOVER)
                // `clearTop` must be set before `start`, which reads the builder's settings.
                popupBuilder.clearTop = true
                popupBuilder.start()
            }

            14 -> {
                // Seven taps, each within three seconds of the first, open the server selector popup
                val controller = c as ServerPopupController
                val now = System.currentTimeMillis()
                // A timestamp of 0 means no series has started. The 3000 ms window is counted from
                // the first tap, not the previous one. Taps at 1000, 1500 and on up to a seventh
                // at 3900 reach 7, since 3900 - 1000 = 2900. A tap at 4100 instead starts a new
                // series with the count at 1.
                if (controller.timestamp == 0L || now - controller.timestamp > 3000) {
                    controller.timestamp = now
                    controller.selectedIndex = 1
                } else {
                    controller.selectedIndex++
                }
                // Compared with `==`, so an eighth tap inside the same window raises the count to
                // 8 and does not open the popup again.
                if (controller.selectedIndex == 7) {
                    val anchor = controller.anchor
                    // Inflated with no parent, so the popup's size comes from the PopupWindow
                    // sizes below: wrap-content width and full height.
                    controller.dropdownView = (controller.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                        R.layout.debug_build_pop_up,
                        null
                    )
                    if (controller.dropdownView != null) {
                        controller.popup = PopupWindow(
                            controller.dropdownView,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        val dropdown = controller.dropdownView!!
                        controller.confirmButton = dropdown.findViewById<Button>(R.id.btnConfirm)
                        controller.cancelButton = dropdown.findViewById<Button>(R.id.btnCancel)
                        controller.serverRadioGroup = dropdown.findViewById<RadioGroup>(R.id.rgServerSelector)
                        val activity = controller.activity
                        // The selected server is loaded only when the activity is a
                        // CoroutineScope; otherwise the radio group is shown without it.
                        if (activity is CoroutineScope) {
                            activity.launch {
                                controller.loadSelectedServer()
                            }
                        }
                        // Both buttons get handlers bound to the same controller, each wrapped in
                        // SafeClickListener.
                        controller.confirmButton?.setOnClickListener(
                            SafeClickListener(
                                ServerSelectClick(
                                    9,
                                    controller
                                )
                            )
                        )
                        controller.cancelButton?.setOnClickListener(
                            SafeClickListener(
                                ServerPopupCloseClick(
                                    7,
                                    controller
                                )
                            )
                        )
                        val popup = controller.popup!!
                        // Focusability is set before showing, because PopupWindow applies a change
                        // to focusable after showing only on `update()`.
                        popup.setFocusable(true)
                        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0)
                        // Dimming runs after `showAtLocation`, once the popup is on screen.
                        ItemHelper.dimBehind(popup)
                    }
                }
            }

            15 -> (c as ListSheet).onRatingSelected(FeedbackRating.NEUTRAL)
            16 -> InAppMessageFullView.c(
                c as InAppMessageFullView,
                v
            )

            else -> {
                val inputView = c as PasswordInputView
                if (inputView.editText != null) {
                    // The cursor position is saved first because replacing the transformation
                    // method can move the cursor.
                    val selectionEnd = inputView.editText!!.selectionEnd
                    // A password transformation means the text is masked, so removing it shows the
                    // text. Any other state, including none, switches back to masked.
                    if (inputView.editText != null && inputView.editText!!.transformationMethod is PasswordTransformationMethod) {
                        inputView.editText!!.transformationMethod = null
                    } else {
                        inputView.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // `selectionEnd` is -1 when there is no selection, and then the cursor is left
                    // where it is.
                    if (selectionEnd >= 0) {
                        inputView.editText!!.setSelection(selectionEnd)
                    }
                    // Runs after the switch, so the toggle reflects the new masked or visible
                    // state.
                    inputView.updateToggleState()
                }
            }
        }
    }
}
