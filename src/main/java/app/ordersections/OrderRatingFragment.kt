package app.ordersections

import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.checkout.RatingBottomSheet
import app.dispatch.DispatchRunnable
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem

/**
 * Rating of a collected order: five stars; a tap on one opens the rating sheet with that score.
 * Once a rating is sent the stars show it and no longer open the sheet.
 */
class OrderRatingFragment(activity: OrderActivity) : OrderSection(activity, R.layout.order_section_rating) {

    /** Told by the rating sheet how the rating went. */
    interface RatingListener {
        fun onRatingFinished(sent: Boolean, notFresh: Boolean)

        fun onPositiveRated(fiveStars: Boolean)
    }

    var order: Order? = null

    val rating = OrderRatingItem()

    private val stars = listOf(R.id.starOne, R.id.starTwo, R.id.starThree, R.id.starFour, R.id.starFive)
        .map { findCachedViewById(it) as ImageView }

    init {
        stars.forEachIndexed { index, star ->
            star.setOnClickListener {
                val current = order
                if (current != null && !current.isRated) {
                    rating.overall.score = index + 1
                    RatingBottomSheet(activity, current, rating, activity.lifecycleScope, ratingListener, index + 1 >= 4, true, "Order").show()
                }
            }
        }
    }

    override fun bind(order: Order) {
        this.order = order
        val score = order.overallRating ?: 0
        stars.forEachIndexed { index, star ->
            star.setImageResource(if (index < score) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
        }
    }

    /** Keeps the rated order and shows it. */
    fun updateOrder(order: Order) {
        activity.adapter.order = order
        bind(order)
    }

    /** A sent rating, from either path of the sheet, is kept in the order. */
    private val ratingListener = object : RatingListener {
        override fun onRatingFinished(sent: Boolean, notFresh: Boolean) {
            if (sent) view.post(DispatchRunnable(11, this@OrderRatingFragment))
        }

        override fun onPositiveRated(fiveStars: Boolean) {
            view.post(DispatchRunnable(11, this@OrderRatingFragment))
        }
    }
}
