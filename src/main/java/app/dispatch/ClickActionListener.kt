/*
 * Maps a numeric action id to one click behaviour so a single View.OnClickListener class can serve
 * many screens. Each id casts the stored target to one screen or sheet type and then changes its
 * view model, opens a screen, shows a dialog or popup, or shares content. The action id and target
 * are fixed at construction. The id alone decides how the target is cast, so the two must be
 * paired correctly by whoever builds the listener. Some branches hand work on to further listeners
 * or deferred actions that are built with the same target.
 */
package app.dispatch

import app.ui.listeners.DeferredActionRunnable as ActivityActionDispatcher
import analytics.Analytics
import analytics.TrackingEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.obnedor.payment.BaseFragment
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentDetailActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import consent.CookieConsentSheet
import app.checkout.AlertDialogBuilder
import app.checkout.ListSheet
import app.checkout.PurchaseShareSheet
import events.CallbackDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ActionClickListener
import loading.LoadingFragment
import app.ui.morestuff.MoreStuffFragment
import privacyaction.DeleteAccountListener
import privacyaction.EmailConfirmListener
import privacyaction.EmailPopupDismissListener
import privacyaction.EmailPopupState
import privacyaction.RequestDataListener
import sharing.FacebookShareCallback
import sharing.ShareAppInfo
import sharing.SharingButtonTag
import trackingconsent.ConsentState
import app.util.ItemHelper
import com.adyen.checkout.card.CardView

/**
 * Click listener that runs the action selected by [actionId] on [target].
 */
class ClickActionListener(
    @JvmField val actionId: Int,
    @JvmField val target: Any
) : View.OnClickListener {
    /**
     * Every branch casts target before using it, so a target of the wrong type for the id throws
     * ClassCastException on the first click rather than at construction.
     */
    override fun onClick(v: View) {
        when (actionId) {
            // Passes both the stored target and the clicked view on to the static helper.
            0 -> CardView.p(target as CardView, v)
            1 -> {
                val activity = target as BaseFragment
                // A null view model value counts as a limit of 0. With a limit of 3, an amount of
                // 3 shows the max-amount message and leaves the amount unchanged, while an amount
                // of 2 becomes 3.
                if (activity.currentAmount() == (activity.viewModel().value?.userPurchaseLimit ?: 0)) {
                    val userPurchaseLimit = activity.viewModel().value?.userPurchaseLimit ?: 0
                    // The limit is formatted into the string resource's placeholder, so the text
                    // shows the same number the comparison used.
                    activity.binding!!.maxAmountText.text = activity.resources
                        .getString(R.string.checkout_view_max_amount_per_costumer)
                        .format(
                            userPurchaseLimit
                        )
                    // Once shown, the message stays visible, because the increment branch does not
                    // hide it again.
                    activity.binding!!.maxAmountText.visibility = View.VISIBLE
                } else {
                    activity.setAmount(activity.currentAmount() + 1)
                }
            }

            // Accept-all button of the consent sheet.
            2 -> {
                val bottomSheetDialogFragment = target as CookieConsentSheet
                // All three flags are set to true, and both timestamps get the current time from
                // two separate clock reads, which can differ by a millisecond.
                bottomSheetDialogFragment.viewModel().consentState
                    .setValue(
                        ConsentState(
                            true,
                            true,
                            true,
                            System.currentTimeMillis(),
                            System.currentTimeMillis()
                        )
                    )
                // Consent is persisted only if the view model reports it as set after the new
                // state has been stored.
                if (bottomSheetDialogFragment.viewModel().isConsentSet()) {
                    bottomSheetDialogFragment.viewModel().saveConsent()
                }
                // Order: confirm on the sheet, send the opt-in event, run onAccept and then
                // onDismiss if they are present, and dismiss last, so the callbacks run while the
                // sheet is still attached.
                bottomSheetDialogFragment.onConfirmed()
                Analytics.tracker.track(TrackingEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Everything")
                if (bottomSheetDialogFragment.onAccept != null) {
                    bottomSheetDialogFragment.onAccept!!.invoke()
                }
                if (bottomSheetDialogFragment.onDismiss != null) {
                    bottomSheetDialogFragment.onDismiss!!.invoke()
                }
                bottomSheetDialogFragment.dismiss()
            }

            // Closes a plain alert dialog.
            3 -> (target as AlertDialog).dismiss()
            4 -> {
                val manufacturerAboutActivity = target as ManufacturerAboutActivity
                // Resets the about-screen view pager through the helper; binding must be non-null
                // or this throws.
                ItemHelper.resetPager(manufacturerAboutActivity.binding!!.aboutViewPager)
            }

            5 -> {
                val moreStuffFragment = target as MoreStuffFragment
                val requireActivity = moreStuffFragment.requireActivity()
                // The order list is opened through the hosting activity, so the result comes back
                // to the activity and not to the fragment.
                requireActivity.startActivityForResult(
                    Intent(requireActivity, OrderListActivity::class.java), 1000
                )
                // Must come right after startActivityForResult so that the slide animations apply
                // to this transition.
                requireActivity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            // Resets the loading fragment's progress.
            6 -> (target as LoadingFragment).progress.reset()
            7 -> {
                val purchaseSuccessActivity = target as PurchaseSuccessActivity
                // The Instagram tag opens a chooser sheet; every other tag goes through the
                // tag-ordinal switch below.
                if (v.tag == SharingButtonTag.INSTAGRAM) {
                    // Throws if the view model has no share content at this point.
                    val shareContent = purchaseSuccessActivity.viewModel.shareContent!!
                    val shareIntent = Intent("android.intent.action.SEND")
                    shareIntent.type = "image/*"
                    shareIntent.setPackage("com.instagram.android")
                    val packageManager = shareContent.context.packageManager
                    // Lists only activities in the Instagram package that accept an image SEND
                    // intent; if that app is missing, the list is empty and the sheet still opens
                    // with no entries.
                    val resolveInfos = shareContent.context.packageManager.queryIntentActivities(shareIntent, 0)
                    // Each match becomes an entry with its icon, its label and its activity class
                    // name, which is what a later launch needs to target that activity.
                    val apps = resolveInfos.map { info ->
                        ShareAppInfo(
                            info.loadIcon(packageManager),
                            info.loadLabel(packageManager).toString(),
                            info.activityInfo.name
                        )
                    }
                    // The sheet gets the app list and two deferred actions built around the same
                    // activity.
                    PurchaseShareSheet(
                        purchaseSuccessActivity,
                        apps,
                        ActivityActionDispatcher(6, purchaseSuccessActivity),
                        DelayedActionRunnable(12, purchaseSuccessActivity),
                        purchaseSuccessActivity
                    ).show()
                } else {
                    val model = purchaseSuccessActivity.viewModel
                    // Any other tag type, or a null tag, fails here with an exception before the
                    // null check on share content below.
                    val tag = v.tag as SharingButtonTag
                    // Without share content nothing happens at all, and the loading flags stay as
                    // they were.
                    if (model.shareContent != null) {
                        // Both flags are set before the switch on the tag.
                        model.shareStarted.value = true
                        model.isLoading.value = true
                        when (tag.ordinal) {
                            // Ordinal 0 shares a link through the Facebook share dialog.
                            0 -> {
                                if (model.callbackManager != null) {
                                    val shareUrl = model.shareUrl()
                                    // Needs a non-empty share URL and a callback manager;
                                    // otherwise no dialog opens and no share is tracked.
                                    if (!shareUrl.isNullOrEmpty() && model.callbackManager != null) {
                                        val shareContent = model.shareContent
                                        if (shareContent != null) {
                                            val url = model.shareUrl()!!
                                            val callbackManager = model.callbackManager!!
                                            // The callback dispatcher wraps the model, so the
                                            // share result is delivered back to this view model.
                                            val onResult = CallbackDispatcher(6, model)
                                            // The link content carries the share URL and a fixed
                                            // hashtag.
                                            val content = ShareLinkContent.Builder()
                                                .setContentUrl(Uri.parse(url))
                                                .setShareHashtag(
                                                    ShareHashtag.Builder().setHashtag("#TooGoodToGo").build()
                                                )
                                                .build()
                                            // The share content's context must be an Activity; any
                                            // other context throws here.
                                            val shareDialog = ShareDialog(shareContent.context as Activity)
                                            shareDialog.show(content)
                                            shareDialog.registerCallback(
                                                callbackManager,
                                                FacebookShareCallback(onResult)
                                            )
                                        }
                                        // Counted once the URL check passes, before any share
                                        // result is known.
                                        model.trackShare("Facebook")
                                    }
                                }
                            }

                            // Ordinal 1 shares on Snapchat.
                            1 -> {
                                // Whether the value is null or false, isLoading ends up true.
                                if (model.isLoading.value != null) {
                                    if (!model.isLoading.value!!) {
                                        model.isLoading.value = true
                                    }
                                } else {
                                    model.isLoading.value = true
                                }
                                // Runs on the IO dispatcher inside viewModelScope, so the work is
                                // cancelled if the view model is cleared; tracking below does not
                                // wait for it.
                                model.viewModelScope.launch(Dispatchers.IO) {
                                    model.shareOnSnapchat()
                                }
                                model.trackShare("Snapchat")
                            }

                            // Ordinal 3 builds a Twitter intent from the share URL.
                            3 -> {
                                val shareUrl = model.shareUrl()
                                if (!shareUrl.isNullOrEmpty()) {
                                    val shareIntent = model.shareIntent
                                    model.shareContent!!
                                    val url = model.shareUrl()!!
                                    // Only the hashtag is percent-encoded ("#" becomes "%23"); the
                                    // URL is inserted as it is.
                                    val uri = Uri.parse(
                                        "https://twitter.com/intent/tweet?text=%s&url=%s"
                                            .format(Uri.encode("#TooGoodToGo"), url)
                                    )
                                    val intent = Intent("android.intent.action.VIEW", uri)
                                    intent.setPackage("com.twitter.android")
                                    // The intent is not started here; it is published through
                                    // model.shareIntent for whatever observes it.
                                    shareIntent.value = intent
                                    model.trackShare("Twitter")
                                }
                            }

                            // Ordinal 4 is a generic text share carrying the URL as its only
                            // extra.
                            4 -> {
                                val shareUrl = model.shareUrl()
                                if (!shareUrl.isNullOrEmpty()) {
                                    val shareIntent = model.shareIntent
                                    model.shareContent!!
                                    val url = model.shareUrl()!!
                                    val intent = Intent("android.intent.action.SEND")
                                    intent.type = "text/plain"
                                    intent.putExtra("android.intent.extra.TEXT", url)
                                    shareIntent.value = intent
                                    model.trackShare("Other")
                                }
                            }
                        }
                    }
                }
            }

            // Routes through the back-press dispatcher so that any registered callbacks handle the
            // back action first.
            8 -> (target as AccountDetailsActivity).onBackPressedDispatcher.onBackPressed()
            9 -> {
                val viewModel = (target as HiddenStoresActivity).viewModel()
                // Toggles the visibility state: 0 becomes 1, and any other value, null included,
                // becomes 0.
                if (viewModel.visibilityState().value as Int? != 0) {
                    viewModel.visibilityState().value = 0
                } else {
                    viewModel.visibilityState().value = 1
                }
            }

            // Same back-press routing as for account details.
            10 -> (target as NotificationSettingsActivity).onBackPressedDispatcher.onBackPressed()
            11 -> {
                val privacyActionActivity = target as PrivacyActionActivity
                // A delete request asks for confirmation first; DeleteAccountListener runs only on
                // the positive button.
                if (privacyActionActivity.viewModel.isDeleteRequest) {
                    val alertDialogBuilder = AlertDialogBuilder(privacyActionActivity).also {
                        it.setTitle(R.string.privacy_delete_account_popup_title)
                        it.setDescription(R.string.privacy_delete_account_popup_description)
                        it.setPositiveButton(R.string.privacy_delete_account_popup_positive_button)
                        it.setNegativeButton(R.string.privacy_delete_account_popup_negative_button)
                        // The positive button uses the warning background, which marks the delete
                        // as destructive.
                        it.positiveButtonBackground = R.drawable.button_primary_warning_bg_states
                        it.setPositiveListener(DeleteAccountListener(privacyActionActivity))
                    }
                    alertDialogBuilder.show()
                } else {
                    val email =
                        privacyActionActivity.viewModel.userState
                            .get().email
                    // Without a valid stored email, a popup asks for one. Otherwise a dialog
                    // shows the stored email to confirm it.
                    if (!ItemHelper.isValidEmail(email)) {
                        // The state object is given to the confirm listener, which receives the
                        // email field, the error text and the popup.
                        val emailPopupState = EmailPopupState(0)
                        val inflate =
                            (privacyActionActivity.getSystemService("layout_inflater") as LayoutInflater)
                                .inflate(R.layout.email_confirm_popup, null as ViewGroup?)
                        // The layout is inflated with no parent and becomes the whole content of
                        // the popup window.
                        val popupWindow = PopupWindow(inflate, -1, -2)
                        val btnPositive = inflate.findViewById<Button>(R.id.btnPositive)
                        val btnNegative = inflate.findViewById<Button>(R.id.btnNegative)
                        val etEmail = inflate.findViewById<EditText>(R.id.etEmail)
                        val tvError = inflate.findViewById<TextView>(R.id.tvError)

                        // Tapping the area outside the card runs a deferred action on the popup
                        // window.
                        inflate.findViewById<View>(R.id.clPopupExterior).setOnClickListener(
                            ActionClickListener(HideEndAction(9, popupWindow))
                        )

                        btnPositive.setOnClickListener(
                            ActionClickListener(
                                EmailConfirmListener(
                                    privacyActionActivity,
                                    etEmail,
                                    emailPopupState,
                                    tvError,
                                    popupWindow
                                )
                            )
                        )
                        // The negative button runs a different deferred action on the same popup
                        // window.
                        btnNegative.setOnClickListener(
                            ActionClickListener(PopupCancelAction(10, popupWindow))
                        )
                        // The popup must be focusable before it is shown, or its EditText cannot
                        // take keyboard input.
                        popupWindow.isFocusable = true
                        popupWindow.softInputMode = 16
                        // The popup is anchored to the activity's root layout.
                        popupWindow.showAtLocation(
                            privacyActionActivity.binding.rootLayout, 17, 0, 0
                        )
                        (privacyActionActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                            1, 0
                        )
                        // The dismiss listener is attached after showing, and it reports back to
                        // the activity.
                        popupWindow.setOnDismissListener(EmailPopupDismissListener(privacyActionActivity))
                        ItemHelper.bindWindow(popupWindow)
                    } else {
                        val alertDialogBuilder = AlertDialogBuilder(privacyActionActivity).also {
                            it.setTitle(R.string.privacy_request_data_popup_description)
                            // The non-null assertion relies on isValidEmail having accepted this
                            // value.
                            it.message = email!!
                            it.setPositiveButton(R.string.privacy_request_data_popup_positive_button)
                            it.setNegativeButton(R.string.privacy_request_data_popup_negative_button)
                            // RequestDataListener runs only when the stored email is confirmed
                            // with the positive button.
                            it.setPositiveListener(RequestDataListener(privacyActionActivity))
                        }
                        alertDialogBuilder.show()
                    }
                }
            }

            // Same back-press routing as the other detail screens; any id above 12 falls through
            // to the rating branch below.
            12 -> (target as TrackingConsentDetailActivity).onBackPressedDispatcher.onBackPressed()
            else -> (target as ListSheet).onRatingSelected(FeedbackRating.HAPPY)
        }
    }

}
