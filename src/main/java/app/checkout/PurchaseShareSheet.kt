/*
 * Bottom sheet on the purchase success screen that offers sharing to a story or a feed. It shows
 * only the rows that match a share target passed in. Targets are matched by activity name; the
 * target's icon becomes the row's background, and the row's label comes from string resources.
 * Clicks, cancel and sheet-state changes are handed to the supplied actions and callbacks.
 */
package app.checkout

import android.view.View
import app.dispatch.DelayedActionRunnable
import app.obnedor.payment.ClickDispatcher
import app.ui.listeners.DeferredActionRunnable
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.instagram_bottom_sheet_selector.*
import sharing.ShareAppInfo as ShareTarget

internal class PurchaseShareSheet(
    activity: PurchaseSuccessActivity,
    private val shareTargets: List<ShareTarget>,
    @JvmField val dismissAction: DeferredActionRunnable,
    private val backAction: DelayedActionRunnable,
    private val cancelListener: PurchaseSuccessActivity
) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme) {
    init {
        val view = View.inflate(context, R.layout.instagram_bottom_sheet_selector, null)
        // The synthetic view accessors used below look up views in the dialog content, so the
        // content must be set first.
        setContentView(view)
        for (target in shareTargets) {
            val icon = target.icon
            val type = target.activityName
            // Targets with any other activity name are ignored, and a row with no match keeps its
            // layout visibility.
            when (type) {
                "com.instagram.share.handleractivity.StoryShareHandlerActivity" -> {
                    storyIcon.background = icon
                    storyText.text = context.getText(R.string.purchase_success_shareable_instagram_story)
                    storyBox.visibility = View.VISIBLE
                }
                "com.instagram.share.handleractivity.ShareHandlerActivity" -> {
                    feedText.text = context.getText(R.string.purchase_success_shareable_instagram_feed)
                    feedIcon.background = icon
                    feedBox.visibility = View.VISIBLE
                } else -> {

                }
            }
        }
        // The sheet closes, then the story share runs.
        storyIcon.setOnClickListener(ClickDispatcher(9, this))
        feedIcon.setOnClickListener {
            backAction.run()
        }
        setOnCancelListener(cancelListener)
        // The behavior comes from the parent that the dialog wraps the content in, and the sheet
        // opens fully expanded.
        BottomSheetBehavior.from(view.parent as View).also {
            it.setState(BottomSheetBehavior.STATE_EXPANDED)
            it.setBottomSheetCallback(ShareSheetCallback(this))
        }
        window?.attributes?.windowAnimations = R.style.DialogAnimation
    }
    companion object {
        const val INITIAL_STATE = 0
        const val REQUEST_CODE = 0
    }
}
