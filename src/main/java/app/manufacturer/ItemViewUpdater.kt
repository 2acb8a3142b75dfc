/*
 * Fills the manufacturer item details screen from an Item: styling that depends on availability,
 * images, name, description, the pickup or stock label, prices, delivery text, the accessibility
 * description and the user restriction views. A null item leaves the screen untouched. The
 * available branch also sets the view model's shouldUpdateItemState flag and sends an analytics
 * event. The unavailable branch hides tracking options, registers a BottomNavLayoutListener and
 * dims the cover. Each call rewrites the text and visibility of every view it handles, so it can
 * run again for each new item.
 */
package app.manufacturer

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import app.util.AppHelpers

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price

import logging.Logger
import analytics.Analytics
import analytics.TrackingEvent
import app.util.ItemHelper
import app.util.PickupTimeFormatter

import kotlin.jvm.internal.Lambda

class ItemViewUpdater(val activity: ManufacturerItemDetailsActivity) :
    Lambda<Unit>(1),
    Function1<Item?, Unit> {
    override fun invoke(model: Item?) {
        if (model != null) {
            activity.binding.apply {
                // Available items get the stock label and its background on txtPrice, a fully
                // opaque cover and the time info row; the flag set here is not cleared anywhere in
                // this method.
                if (ItemHelper.isItemAvailable(model)) {
                    txtPrice.text = ItemHelper.getStockLabel(activity, model, true)
                    txtPrice.background = ItemHelper.getStockLabelBackground(activity, model, 12)
                    activity.viewModel.shouldUpdateItemState = true
                    coverImageMnu.alpha = 1f
                    timeInfoLayoutMnu.visibility = View.VISIBLE

                    // Sent on each update of an available item, with the store's manufacturer
                    // flag.
                    Analytics.trackEvent(
                        TrackingEvent.CORE_AVAILABLE_PRODUCT_PRESENTED,
                        "Manufacturers_Item",
                        model.store.isManufacturer
                    )
                } else {
                    // Unavailable items show the bottom navigation and its shadow, dim the cover
                    // to 40% opacity and hide the time info row.
                    activity.hideTrackingOption()
                    activity.binding.apply {
                        bottomNavMnu.viewTreeObserver.addOnGlobalLayoutListener(
                            BottomNavLayoutListener(bottomNavMnu, this)
                        )
                        bottomNavShadowMnu.visibility = View.VISIBLE
                        bottomNavLayoutMnu.visibility = View.VISIBLE
                    }

                    coverImageMnu.alpha = 0.4f
                    timeInfoLayoutMnu.visibility = View.GONE
                }
                val coverMediaUrl = model.information.coverPicture.currentUrl
                ItemHelper.loadCoverImage(activity, coverMediaUrl, coverImageMnu)
                val logoMediaUrl = model.logoPicture.currentUrl
                ItemHelper.loadLogoImage(activity, logoMediaUrl, ivStoreLogoMnu)
                txtStoreName.text = ItemHelper.getItemName(activity, model)
                txtDescription.text = model.information.description
                // When pickup starts on a day other than today, the label shows that date through
                // the collection-date string; with no start, or a start today, it shows the stock
                // label.
                txtStockLabel.text =
                    when {
                        model.pickupInterval.intervalStart != null &&
                            !PickupTimeFormatter.isToday(model.pickupInterval.intervalStart) -> {
                            String.format(
                                activity.getString(com.app.tgtg.R.string.discover_bucket_collection_in_certain_date),
                                PickupTimeFormatter.formatDate(PickupTimeFormatter.parseDate(model.pickupInterval.intervalStart))
                            )
                        }

                        else -> ItemHelper.getStockLabel(activity, model, true)
                    }
                txtStockLabel.background = ItemHelper.getStockLabelBackground(activity, model, 12)
                // Padding is applied after the background because assigning a background can
                // replace a view's padding with the drawable's own.
                txtStockLabel.setPadding(
                    ItemHelper.dpToPx(8),
                    ItemHelper.dpToPx(4),
                    ItemHelper.dpToPx(8),
                    ItemHelper.dpToPx(4)
                )
                newLabelMnu.visibility = if (model.itemIsNew) View.VISIBLE else View.GONE
                txtZoneStoreName.text = model.store.storeNameAndBranch ?: ""
                activity.binding.apply {
                    txtPricePrimary.text = AppHelpers.formatPrice(model.information.displayPrice, 1)
                    // The price turns dark green when the item is available and gray otherwise.
                    txtPricePrimary.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            if (ItemHelper.isItemAvailable(model)) com.app.tgtg.R.color.brand_green_dark else com.app.tgtg.R.color.gray
                        )
                    )
                    // The struck-through old price appears only when displayValue exists and its
                    // minorUnits is nonzero; a null value or a value of 0 hides it.
                    when (model.information.displayValue) {
                        null -> tvOldPriceMnu.visibility = View.GONE
                        else -> {
                            if ((model.information.displayValue as Price).minorUnits != 0) {
                                tvOldPriceMnu.text =
                                    AppHelpers.formatPrice(model.information.displayValue, 1)
                                tvOldPriceMnu.visibility = View.VISIBLE
                                // OR-ing the flag keeps the other paint flags, and repeating it on
                                // later updates changes nothing.
                                tvOldPriceMnu.paintFlags = tvOldPriceMnu.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            } else {
                                tvOldPriceMnu.visibility = View.GONE
                            }
                        }
                    }
                }
                activity.binding.apply {
                    // An item inactive today shows the closed label and no bold prefix instead of
                    // a delivery estimate.
                    if (model.itemState == ItemState.INACTIVE_TODAY) {
                        txtDeliveryTime.text =
                            activity.getString(com.app.tgtg.R.string.store_item_label_closed)
                        collectTextBoldMnu.visibility = View.GONE
                    } else {
                        val estimatedDelivery = String.format(
                            activity.getString(com.app.tgtg.R.string.mnu_details_delivery_text),
                            model.information.manufacturerInformation?.estimatedDelivery
                        )
                        // The formatted text is split after its first colon, so "Delivery: 2 days"
                        // puts "Delivery:" in the bold view and " 2 days" in txtDeliveryTime;
                        // without a colon the whole text goes to txtDeliveryTime.
                        if (estimatedDelivery.contains(':')) {
                            collectTextBoldMnu.visibility = View.VISIBLE
                            collectTextBoldMnu.text =
                                estimatedDelivery.substring(0, estimatedDelivery.indexOf(':') + 1)
                            txtDeliveryTime.text =
                                estimatedDelivery.substring(
                                    estimatedDelivery.indexOf(':') + 1,
                                    estimatedDelivery.length
                                )
                        } else {
                            collectTextBoldMnu.visibility = View.GONE
                            txtDeliveryTime.text = estimatedDelivery
                        }
                    }

                    // Margins of 16, 6, 16 and 0 dp are set, and the params are assigned back so
                    // the view picks up the change.
                    val params = timeInfoLayoutMnu.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(
                        ItemHelper.dpToPx(16),
                        ItemHelper.dpToPx(6),
                        ItemHelper.dpToPx(16),
                        ItemHelper.dpToPx(0)
                    )
                    timeInfoLayoutMnu.layoutParams = params
                }
                itemInfoLayout.apply {
                    // Accessibility text is built from the item currently held by the view model
                    val itemData = activity.viewModel.data.value
                    // The parts are joined with "... " separators in this order: store, item name,
                    // stock label, pickup interval, sale price and regular value. With no item
                    // held, the description is a single space.
                    contentDescription = if (itemData != null) {
                        var descriptionText =
                            itemData.store.storeNameAndBranch

                        descriptionText = "$descriptionText... " +
                            "${ItemHelper.getItemName(activity, itemData)}... " +
                            "${ItemHelper.getStockLabel(activity, itemData, true)}... " +
                            "${
                                PickupTimeFormatter.formatPickupInterval(
                                    activity,
                                    itemData.pickupInterval,
                                    itemData.itemState,
                                    false
                                )
                            }... "

                        descriptionText =
                            descriptionText + String.format(
                                activity.getString(com.app.tgtg.R.string.voice_over_sale_price),
                                AppHelpers.formatPrice(itemData.information.displayPrice, 1)
                            ) + "... "
                        // The regular value is spoken whenever an item is held, including the
                        // cases where the visible old price is hidden.
                        descriptionText =
                            descriptionText + String.format(
                                activity.getString(com.app.tgtg.R.string.voice_over_regular_value),
                                AppHelpers.formatPrice(itemData.information.displayValue, 1)
                            ) + "... "

                        Logger.debug("ItemViewPresenter builder: $descriptionText")
                        descriptionText
                    } else {
                        " "
                    }
                }
            }
            // The restriction views get every non-null item, whether it is available or not.
            activity.binding.apply {
                extendedUserRestrictionView.updateView(model, activity)
                manufacturerUserRestrictionView.updateView(model, activity)
            }
        }
    }
}
