package com.adyen.checkout.card

import analytics.Analytics
import analytics.TrackingEvent
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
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
import util.PopupBuilder
import widget.PasswordInputView

// Shared click listener: [b] selects which target [c] is and what the click does.
class g_2(val b: Int, val c: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each value of b expects c to be a specific type, and a mismatch throws
        // ClassCastException. Any value outside 0 to 16 falls to the last branch and treats c as a
        // PasswordInputView.
        when (b) {
            0 -> {
                val ref = c as CardView
                CardView.k(ref, v)
            }

            1 -> {
                val ref2 = c as BaseFragment
                ref2.showStep(ref2.currentStep() - 1)
            }

            2 -> {
                val ref3 = c as ItemViewActivity
                ref3.handleAction(false)
            }

            3 -> {
                val ref4 = c as CookieConsentSheet
                ref4.consentManager().rejectAnalytics()
                ref4.consentManager().rejectMarketing()
                ref4.consentManager().rejectPersonalization()
                // Ads consent is revoked only if it was given.
                if (ref4.consentManager().isAdsConsentGiven()) {
                    ref4.consentManager().revokeAdsConsent()
                }
                // Consent is saved after all rejections, so the stored state includes them. The
                // opt-in is then tracked as "Necessary".
                ref4.saveConsent()
                Analytics.instance.trackProperty(TrackingEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Necessary")
                // The callbacks run in this order, onAccept and then onClose, before the sheet is
                // dismissed.
                val onAccept = ref4.onAccept
                if (onAccept != null) {
                    onAccept.invoke()
                }
                val onClose = ref4.onClose
                if (onClose != null) {
                    onClose.invoke()
                }
                ref4.dismiss()
            }

            4 -> {
                val ref5 = c as ViewAnimations
                ref5.hide()
            }

            5 -> {
                val ref6 = c as ManufacturerItemDetailsActivity
                ref6.viewModel.autoOpenCheckout = false
                ref6.trackCheckoutSource("Pre_Purchase_Popup")
                val value = ref6.viewModel.item.value
                // The cast throws if the item value is still null.
                val item = value as Item
                BaseFragment.newInstance(
                    item,
                    ref6.viewModel.savedStateHandle.get<String>("enter_from"),
                    "adyencheckout://itemview.example",
                    null
                )
                    .show(
                        ref6.supportFragmentManager,
                        "CHECKOUT"
                    )
            }

            6 -> {
                val ref7 = c as ManufacturerAboutActivity
                val value2 = ref7.binding!!
                ItemHelper.showNextPage(
                    value2.aboutViewPager
                )
            }

            7 -> (c as LoadingFragment).callback.onRetry()
            8 -> {
                val ref8 = c as RecommendationActivity
                // The clicked view itself must be a RecommendationSelectorCollectionTimeView.
                ref8.onCollectionTimeSelected(v as RecommendationSelectorCollectionTimeView)
            }

            9 -> {
                val ref9 = c as ProfileActivity
                ref9.onBackPressedDispatcher.onBackPressed()
            }

            10 -> {
                val ref10 = c as EditDataActivity
                ref10.onBackPressedDispatcher.onBackPressed()
            }

            11 -> {
                val ref11 = c as PrivacyActionActivity
                ref11.onBackPressedDispatcher.onBackPressed()
            }

            12 -> {
                val ref12 = c as TrackingConsentActivity
                ref12.consentManager().rejectAnalytics()
                ref12.consentManager().rejectMarketing()
                ref12.consentManager().rejectPersonalization()
                if (ref12.consentManager().isAdsConsentGiven()) {
                    ref12.consentManager().revokeAdsConsent()
                }
                ref12.saveConsent()
                Analytics.instance.trackProperty(TrackingEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Necessary")
                ref12.finishConsent()
            }

            13 -> {
                val ref13 = c as MoneySavedActivity
                val value: MoneySavedViewModel = ref13.viewModel
                // The flag is true only when there is exactly one adapter entry with a
                // magicBagCount of zero. An empty list or several entries give false.
                val isFirstBag =
                    if (ref13.adapter.items.size == 1)
                        ref13.adapter.items[0].magicBagCount == 0
                    else false
                val map = HashMap<String, Any>()
                map["Source"] = "Impact_Tracking"
                map["First_Bag"] = isFirstBag
                value.analytics.trackEvent(TrackingEvent.ACTION_SAVE_BAG, map)
                val popupBuilder = PopupBuilder(ref13)
                popupBuilder.setKind(PopupBuilder.Kind.DISCOVER)
                popupBuilder.clearTop = true
                popupBuilder.start()
            }

            14 -> {
                // Seven taps, each within three seconds of the first, open the server selector popup
                val ref14 = c as ServerPopupController
                val now = System.currentTimeMillis()
                // The three-second window runs from the first tap of a burst, not the last one. A
                // zero timestamp or a gap over 3000 ms starts a new burst at a count of one. For
                // example, taps at 0, 400, 900, 1500, 2100, 2600 and 2900 ms reach seven.
                if (ref14.timestamp == 0L || now - ref14.timestamp > 3000) {
                    ref14.timestamp = now
                    ref14.selectedIndex = 1
                } else {
                    ref14.selectedIndex++
                }
                // Only the seventh tap opens the popup. An eighth tap inside the same window makes
                // the count eight and does nothing until the window expires and the count resets.
                if (ref14.selectedIndex == 7) {
                    val view = ref14.anchor
                    ref14.dropdownView = (ref14.activity.getSystemService("layout_inflater") as LayoutInflater).inflate(
                        R.layout.debug_build_pop_up,
                        null
                    )
                    if (ref14.dropdownView != null) {
                        // Width -2 is WRAP_CONTENT and height -1 is MATCH_PARENT.
                        ref14.popup = PopupWindow(
                            ref14.dropdownView,
                            -2,
                            -1
                        )
                        val view2 = ref14.dropdownView!!
                        ref14.confirmButton = view2.findViewById<Button>(R.id.btnConfirm)
                        ref14.cancelButton = view2.findViewById<Button>(R.id.btnCancel)
                        ref14.serverRadioGroup = view2.findViewById<RadioGroup>(R.id.rgServerSelector)
                        val obj = ref14.activity
                        // The saved server is loaded only when the activity is a CoroutineScope.
                        // Otherwise the popup opens without that call.
                        if (obj is CoroutineScope) {
                            obj.launch {
                                ref14.loadSelectedServer()
                            }
                        }
                        ref14.confirmButton?.setOnClickListener(
                            SafeClickListener(
                                ServerSelectClick(
                                    9,
                                    ref14
                                )
                            )
                        )
                        ref14.cancelButton?.setOnClickListener(
                            SafeClickListener(
                                ServerPopupCloseClick(
                                    7,
                                    ref14
                                )
                            )
                        )
                        val popup = ref14.popup!!
                        // Focusability is set before the popup is shown, because PopupWindow
                        // applies this setting on the next show or update.
                        popup.setFocusable(true)
                        val popup2 = ref14.popup!!
                        // Gravity 17 is CENTER, with no offset.
                        popup2.showAtLocation(view, 17, 0, 0)
                        val popup3 = ref14.popup!!
                        ItemHelper.dimBehind(popup3)
                    }
                }
            }

            15 -> (c as ListSheet).onRatingSelected(FeedbackRating.NEUTRAL)
            16 -> InAppMessageFullView.c(
                c as InAppMessageFullView,
                v
            )

            else -> {
                val ref17 = c as PasswordInputView
                if (ref17.editText != null) {
                    // Changing the transformation method can move the cursor, so the selection end
                    // is saved first and restored afterwards. A negative value means there is no
                    // selection, and then nothing is restored.
                    val selectionEnd = ref17.editText!!.selectionEnd
                    // A null transformation method shows the text in plain form. Any other state
                    // switches it back to masked.
                    if (ref17.editText != null && ref17.editText!!.transformationMethod is PasswordTransformationMethod) {
                        ref17.editText!!.transformationMethod = null
                    } else {
                        ref17.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        ref17.editText!!.setSelection(selectionEnd)
                    }
                    ref17.updateToggleState()
                }
            }
        }
    }
}
