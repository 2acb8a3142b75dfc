/*
 * Fills the item detail screen of ItemViewActivity from one Item, writing straight into the
 * activity's view binding and a few of its view model fields. An instance is a function of Item?,
 * so it can be passed wherever such a callback is taken; a null item leaves every view as it was.
 * The code first splits on whether ItemHelper reports the item available, then fills the shared
 * header, price, rating and pickup-time views, the voice-over text, and finally the address,
 * status, rating and footer modules. The sold-out branch and the rating module both build click
 * listeners and badge views on each call, so each later call with a new item updates the same
 * views again.
 */
package app.itemview.bind

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.util.AppHelpers
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price
import extensions.hasItems
import extensions.setOnClickAction
import listeners.SoldOutClickListener
import listeners.StoreInfoClickListener
import logging.Logger
import app.util.ItemHelper
import app.util.PickupTimeFormatter
import app.checkout.BadgeView
import java.text.DecimalFormat
import java.util.Locale

/**
 * Holds only the activity; everything it writes goes through activity.binding and
 * activity.viewModel, so those must be set up before the first call.
 */
class ItemViewBinder(
    val activity: ItemViewActivity
) : (Item?) -> Unit {
    /**
     * Returns without touching any view when item is null.
     */
    override fun invoke(item: Item?) {

        if (item != null) {

            activity.binding.apply {

                // Available items get the status text and background on priceView, full cover
                // opacity and visible pickup times; isAvailable is set to true here and is never
                // set back to false in this method.
                if (ItemHelper.isAvailable(item)) {
                    priceView.text =
                        ItemHelper.getStatusText(activity, item, true)
                    priceView.background =
                        ItemHelper.getBackground(activity, item, 12)
                    activity.viewModel.isAvailable = true
                    coverImage.alpha = 1f
                    timeInfoLayout.visibility = View.VISIBLE

                } else {
                    // Sold-out path: the bottom nav is reset and a BottomNavLayoutListener is
                    // registered on its view tree, then the sold-out view is shown with the cover
                    // dimmed to 0.4 and the time info hidden.
                    activity.resetBottomNav()
                    bottomNav.viewTreeObserver.addOnGlobalLayoutListener(
                        BottomNavLayoutListener(bottomNav, activity.binding)
                    )

                    bottomNavShadow.visibility = View.VISIBLE
                    bottomNavLayout.visibility = View.VISIBLE
                    coverImage.alpha = 0.4f
                    timeInfoLayout.visibility = View.GONE
                    soldOutView.visibility = View.VISIBLE
                    soldOutView.item = item
                    // The block runs only if soldOutView.item reads back as non-null after the
                    // assignment above.
                    soldOutView.item?.let { item1 ->
                        soldOutView.binding.recommendationsButton.setOnClickListener(SoldOutClickListener(soldOutView, 0, item1))
                        val nextSales = item1.nextSalesWindowPurchaseStart
                        // A null or empty next-sale start shows the "unknown" text; otherwise the
                        // time is formatted with the "today" string if it falls today and with the
                        // "tomorrow" string for any other date.
                        if (nextSales.isNullOrEmpty()) soldOutView.binding.nextSaleText.text = soldOutView.context.getString(R.string.item_view_sold_out_state_next_sale_unknown) else {
                            val formatted: String? =
                                if (PickupTimeFormatter.isToday(nextSales)) soldOutView.context.getString(R.string.item_view_sold_out_state_next_sale_time_today, PickupTimeFormatter.formatTime(soldOutView.context, nextSales)) else
                                    soldOutView.context.getString(R.string.item_view_sold_out_state_next_sale_time_tomorrow, PickupTimeFormatter.formatTime(soldOutView.context, nextSales))

                            soldOutView.binding.nextSaleText.text = formatted
                        }
                        // The favourite prompt inside the sold-out view is shown only when the
                        // item is not yet a favourite.
                        soldOutView.binding.clSoldOutFavView.visibility = if (!item1.favorite) View.VISIBLE else View.GONE
                    }
                    soldOutView.setOnFavoriteClick(FavoriteClickListener(activity))
                }

                //Cover image
                ItemHelper.loadCoverImage(activity, item.information.coverPicture.currentUrl, coverImage)
                ItemHelper.loadLogo(activity, item.logoPicture.currentUrl, ivStoreLogo)

                // The title falls back to an empty string when the store name is null, while the
                // branch line below gets the value as it is.
                tvStoreTitle.text = item.store.storeNameAndBranch ?: ""
                tvStoreNameBranch.text = item.store.storeNameAndBranch

                // Info
                val statusText = if (item.pickupInterval.intervalStart != null
                    && !PickupTimeFormatter.isToday(item.pickupInterval.intervalStart)) {
                    // This is reached only when a pickup start exists and is not today. The start
                    // is then shown as a formatted date inside the "collection on date"
                    // string.
                    String.format(
                        activity.getString(R.string.discover_bucket_collection_in_certain_date),
                        PickupTimeFormatter.formatDate(
                            PickupTimeFormatter.parseDate(item.pickupInterval.intervalStart)
                        )
                    )
                } else {
                    // Reached when there is no pickup start or it is today, so the label shows the
                    // same status text that priceView uses.
                    ItemHelper.getStatusText(activity, item, true)
                }

                tvPickupLabel.text = statusText
                // Same background call and size argument (12) as priceView, with 8dp horizontal
                // and 4dp vertical padding set next.
                tvPickupLabel.background = ItemHelper.getBackground(activity, item, 12)
                tvPickupLabel.setPadding(
                    ItemHelper.dp(8),
                    ItemHelper.dp(4),
                    ItemHelper.dp(8),
                    ItemHelper.dp(4)
                )
                newLabel.visibility = if (item.itemIsNew) View.VISIBLE else View.GONE
                //set favorite state icon
                itemViewFavIcon.setFavorite(item.favorite, false, false)
                // Reads the view model's item rather than the parameter, so its value must be
                // non-null here or the !! throws; the listener is built around this binding.
                activity.viewModel.item.value!!.setOnFavoriteChangedListener(FavoriteChangedListener(this))

                tvTitle.text = ItemHelper.getQuantityText(activity, item)

                tvPrice.apply {
                    // Price text is green when the item is available and gray when not, using the
                    // same availability check as the top of the method.
                    text = AppHelpers.formatPrice(item.information.displayPrice, 1)
                    setTextColor(
                        ContextCompat.getColor(
                            activity,
                            if (ItemHelper.isAvailable(item)) R.color.brand_green_dark else R.color.gray
                        )
                    )
                }

                // The struck-through old price is shown only when displayValue exists and its
                // minorUnits is nonzero; a value of 0 minor units hides it. The paint flag is
                // OR-ed so other flags on the view stay set.
                if (item.information.displayValue != null) {
                    if ((item.information.displayValue as Price).minorUnits != 0) {
                        tvOldPrice.text = AppHelpers.formatPrice(item.information.displayValue, 1)
                        tvOldPrice.visibility = View.VISIBLE
                        tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        tvOldPrice.visibility = View.GONE
                    }
                } else {
                    tvOldPrice.visibility = View.GONE
                }

                // With a rating, the "#.0" pattern always gives one decimal and drops a zero
                // leading digit: 4.26 shows as "4.3" and 0.5 as ".5". The count is shown in
                // brackets, e.g. "(12)".
                if (item.information.averageOverallRating != null) {
                    llRating.visibility = View.VISIBLE
                    tvNoRating.visibility = View.GONE
                    //rating value and count text
                    tvRating.text = DecimalFormat("#.0").format(
                        item.information.averageOverallRating!!.rating
                    )
                    tvRatingCount.text = "(${item.information.averageOverallRating!!.ratingCount})"

                } else {
                    llRating.visibility = View.GONE
                    tvNoRating.visibility = View.VISIBLE
                }
                // The margin params are changed in place and assigned back to timeInfoLayout
                // below, since setting layoutParams again makes the view lay itself out with the
                // new margins.
                val params = timeInfoLayout.layoutParams as ViewGroup.MarginLayoutParams
                // An item inactive today, or one missing either end of its pickup interval, shows
                // the "closed" label with the collect text and day hidden and an 8dp top margin.
                if (item.itemState == ItemState.INACTIVE_TODAY ||
                    item.pickupInterval.intervalStart == null || item.pickupInterval.intervalEnd == null) {
                    pickupTime.text = activity.getString(R.string.store_item_label_closed)
                    collectText.visibility = View.GONE
                    pickupDay.visibility = View.GONE
                    params.setMargins(ItemHelper.dp(16), ItemHelper.dp(8), ItemHelper.dp(16), ItemHelper.dp(0))
                } else {
                    collectText.visibility = View.VISIBLE
                    pickupDay.visibility = View.VISIBLE
                    val interval =
                        PickupTimeFormatter.formatPickupInterval(activity, item.pickupInterval)
                    pickupTime.text = interval
                    // intervalStart is non-null here because the branch above handles a null
                    // start. The day label is "today", then "tomorrow", and otherwise the day
                    // formatted by PickupTimeFormatter; the top margin becomes 6dp.
                    val collectDay = when {
                        PickupTimeFormatter.isToday(item.pickupInterval.intervalStart!!) -> {
                            activity.getString(R.string.generic_collection_time_label_today)
                        }
                        PickupTimeFormatter.isTomorrow(item.pickupInterval.intervalStart!!) -> {
                            activity.getString(R.string.generic_collection_time_label_tomorrow)
                        }
                        else -> {
                            PickupTimeFormatter.formatPickupDay(activity, item.pickupInterval.intervalStart!!)
                        }
                    }
                    pickupDay.text = collectDay
                    params.setMargins(ItemHelper.dp(16), ItemHelper.dp(6), ItemHelper.dp(16), ItemHelper.dp(0))
                }

                timeInfoLayout.layoutParams = params

                // Voice over
                val voiceOverBuilder: String =
                    activity.viewModel.item.value?.let { item ->
                        val description =
                            "${ item.store.storeNameAndBranch}... " +
                                    ItemHelper.getQuantityText(activity, item)+"... "+
                                    ItemHelper.getStatusText(activity, item, true)+"... "+

                                    PickupTimeFormatter.formatPickupWindow(
                                        activity,
                                        item.pickupInterval,
                                        item.itemState,
                                        false
                                    )+"... "+
                                    String.format(
                                        activity.getString(R.string.voice_over_sale_price),
                                        AppHelpers.formatPrice(item.information.displayPrice, 1)
                                    )+ "... "+
                                    String.format(
                                        activity.getString(R.string.voice_over_regular_value),
                                        AppHelpers.formatPrice(item.information.displayValue, 1)
                                    )+ "... "
                        Logger.debug("ItemViewPresenter builder: $description")
                        description
                    } ?: " "
                voiceOverView.contentDescription = voiceOverBuilder

                // Address Module
                addressModule.apply {
                    // The address module gets the item, its street address, and a
                    // StoreInfoClickListener built around the module itself.
                    this.item = item
                    binding.addressText.text = item.pickupLocation.address.streetAddress
                    binding.storeInfoLayout.setOnClickAction(StoreInfoClickListener(this))
                }

                //Status Module
                statusModule.bind(item, activity)

                // Rating Module
                ratingModule.apply {
                    this.item = item

                    // With no rating, badgeContainer is cleared first so repeated calls don't
                    // stack views, then a single "no rating" BadgeView at position 0 is added and
                    // shown.
                    if (item.information.averageOverallRating==null)
                    {   binding.badgeContainer.removeAllViews()
                        binding.badgeContainer.addView(
                            BadgeView(
                                context,
                                context.getString(R.string.item_view_item_badge_none_title),
                                context.getString(R.string.item_view_item_badge_none_description),
                                0
                            )
                        )

                        binding.badgeContainer.visibility  = View.VISIBLE

                    } else {

                        binding.apply {
                            starsView.visibility = View.VISIBLE
                            explainerText.visibility = View.VISIBLE
                            ratingsView.visibility = View.VISIBLE

                            // The score uses the same "#.0" format followed by " / 5.0", e.g. "4.3
                            // / 5.0".
                            ratingText.text = "${DecimalFormat("#.0").format(item.information.averageOverallRating!!.rating)} / 5.0"

                            if (hasItems(item.information.positiveRatingReasons)){
                                // badge position, counted over every reason
                                var position = 1
                                // Reasons are matched in upper case with Locale.ROOT, so case is
                                // ignored. position goes up for every reason, matched or not: for
                                // DELICIOUS, an unknown reason, then GREAT_VALUE, the two badges
                                // get positions 1 and 3.
                                item.information.positiveRatingReasons?.forEach { reason ->
                                    when(reason.uppercase(Locale.ROOT)){
                                        "POSITIVE_FEEDBACK_DELICIOUS_FOOD"-> addBadge(BadgeView(context,
                                            R.drawable.ic_icons_ratings_delicious_food,
                                            context.getString(R.string.item_view_item_badge_delicious_title),
                                            position))

                                        "POSITIVE_FEEDBACK_QUICK_COLLECTION"-> addBadge(BadgeView(context,
                                            R.drawable.ic_icons_ratings_quick_collection,
                                            context.getString(R.string.item_view_item_badge_quick_collection_title),
                                            position))

                                        "POSITIVE_FEEDBACK_GREAT_VARIETY"-> addBadge(BadgeView(context,
                                            R.drawable.ic_icons_ratings_variety_of_food,
                                            context.getString(R.string.item_view_item_badge_variety_title),
                                            position))

                                        "POSITIVE_FEEDBACK_GREAT_QUANTITY"-> addBadge(BadgeView(context,
                                            R.drawable.ic_icons_ratings_great_amount_food,
                                            context.getString(R.string.item_view_item_badge_amount_title),
                                            position))

                                        "POSITIVE_FEEDBACK_FRIENDLY_STAFF"-> addBadge(BadgeView(context,
                                            R.drawable.ic_icons_ratings_friendly_staff,
                                            context.getString(R.string.item_view_item_badge_friendly_staff_title),
                                            position))

                                        "POSITIVE_FEEDBACK_GREAT_VALUE"-> addBadge(BadgeView(context,
                                            R.drawable.ic_icons_ratings_great_value,
                                            context.getString(R.string.item_view_item_badge_value_title),
                                            position))

                                    }
                                    position++
                                }}

                            // Counts of zero or less are treated as 1, so a rating count of 0
                            // picks the single-rating wording rather than showing "0".
                            val ratingCount =
                                if (item.information.averageOverallRating!!.ratingCount > 0) item.information.averageOverallRating!!.ratingCount else 1
                            val monthCount =
                                if (item.information.averageOverallRating!!.monthCount > 0) item.information.averageOverallRating!!.monthCount else 1

                            // One of four explainer strings is picked by whether each count is 1:
                            // for 1 rating over 1 month no numbers are inserted; for 5 ratings
                            // over 3 months both are inserted as text.
                            if (ratingCount == 1) {
                                if (monthCount == 1)
                                    explainerText.text =
                                        context.getString(R.string.item_view_item_badge_explainer_1_rating_1_month) else
                                    explainerText.text =
                                        String.format(
                                            context.getString(R.string.item_view_item_badge_explainer_1_rating_multiple_months),
                                            monthCount.toString()
                                        )
                            } else {
                                if (monthCount == 1)
                                    explainerText.text =
                                        String.format(
                                            context.getString(R.string.item_view_item_badge_explainer_multiple_ratings_1_month),
                                            ratingCount.toString()
                                        ) else
                                    explainerText.text =
                                        String.format(
                                            context.getString(R.string.item_view_item_badge_explainer_multiple_ratings_multiple_months),
                                            ratingCount.toString(),
                                            monthCount.toString()
                                        )
                            }

                            // The badge row is shown only when at least three badges were
                            // collected through addBadge, and only the first three are placed in
                            // it; with fewer, the row's visibility is not changed here.
                            if (badges.isNotEmpty() && badges.size >= 3) {
                                with(binding.badgeRow) {
                                    visibility = View.VISIBLE
                                    badges.filterIndexed { index, _ ->
                                        index < 3
                                    }.forEach { badgeView ->
                                        if (badgeView.parent != null) {
                                            binding.badgeRow.removeView(
                                                badgeView
                                            )
                                        }

                                        binding.badgeRow.addView(
                                            badgeView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Normal Footer
                footerModule.bind(item, activity)

            }
        }
    }
}
