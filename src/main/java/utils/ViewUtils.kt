package utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import app.util.ItemHelper

/** Density-independent pixels to pixels. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** Makes the views visible and fades them in from transparent. */
fun List<View>.fadeIn() = ItemHelper.showViews(this)

/** Fades the view out to transparent (it keeps its space), then runs [onEnd]. */
fun View.fadeOut(onEnd: () -> Unit) {
    animate().alpha(0f).setDuration(250).withEndAction { onEnd() }
}

/** Makes the views take part in layout while still transparent, so they can be measured first. */
fun List<View>.prepareViews() = forEach {
    it.alpha = 0f
    it.visibility = View.VISIBLE
}

/** prepareViews for the positive feedback step. */
fun List<View>.prepareFeedbackViews() = prepareViews()

/** Sum of the views' heights with their vertical margins. */
fun List<View>.sumHeights(): Int = ItemHelper.getTotalHeight(this)

fun showError(context: Context, t: Throwable) = ItemHelper.showError(context, t)
