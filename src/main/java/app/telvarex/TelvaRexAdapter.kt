/*
 * Binds a list of MonthlyMoneySaved records to MoneySavedItemBinding rows. Each row shows the
 * formatted month, a count and three formatted amounts. The row is styled green with active icons
 * when the count is nonzero, and gray with inactive icons when it is zero. Callers replace items
 * wholesale and must notify the adapter themselves, as TelvaRexDataHandler does. Divider
 * visibility depends on row position, and each bind attaches click listeners built from the
 * adapter and that position.
 */
package app.telvarex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import app.util.AppHelpers

import bindings.MoneySavedItemBinding

import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.MonthlyMoneySaved

import styling.TextStyleHelper

import app.util.PickupTimeFormatter

class TelvaRexAdapter(
    val callback: ItemClickCallback,
) : RecyclerView.Adapter<TelvaRexAdapter.TelvaRexViewHolder>() {

    /**
     * Starts empty. Assigning a new list does not notify RecyclerView, so getItemCount and binding
     * only reflect it after a notify call.
     */
    var items: List<MonthlyMoneySaved> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TelvaRexViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself. The parent is
        // still passed so the row's layout params can be resolved.
        return TelvaRexViewHolder(MoneySavedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TelvaRexViewHolder, position: Int) {
        val month = items[position]
        holder.binding.monthText.text = PickupTimeFormatter.toFormattedMonthYear(month.month, month.year)
        holder.binding.magicBagCountText.setText("${month.magicBagCount}")
        holder.binding.originalPriceText.setText(AppHelpers.formatPrice(month.originalPrice, 1))
        holder.binding.moneySpentText.setText(AppHelpers.formatPrice(month.moneySpent, 1))
        holder.binding.telvaRexText.setText(AppHelpers.formatPrice(month.telvaRex, 1))

        // Both branches set every icon and every text style, so a recycled holder never keeps the
        // look of the month it showed before.
        if (month.magicBagCount == 0) {
            holder.binding.magicBagIcon.setImageResource(R.drawable.ic_money_saved_magic_bags_inactive)
            TextStyleHelper.applyStyle(holder.binding.magicBagCountText, R.style.header3_gray)
            holder.binding.originalValueIcon.setImageResource(R.drawable.ic_money_saved_original_value_inactive)
            TextStyleHelper.applyStyle(holder.binding.originalPriceText, R.style.header3_gray)
            holder.binding.paidIcon.setImageResource(R.drawable.ic_money_saved_paid_inactive)
            TextStyleHelper.applyStyle(holder.binding.moneySpentText, R.style.header3_gray)
            TextStyleHelper.applyStyle(holder.binding.telvaRexText, R.style.header2_gray)
        } else {
            holder.binding.magicBagIcon.setImageResource(R.drawable.ic_money_saved_magic_bags_active)
            TextStyleHelper.applyStyle(holder.binding.magicBagCountText, R.style.header3_green)
            holder.binding.originalValueIcon.setImageResource(R.drawable.ic_money_saved_original_value_active)
            TextStyleHelper.applyStyle(holder.binding.originalPriceText, R.style.header3_green)
            holder.binding.paidIcon.setImageResource(R.drawable.ic_money_saved_paid_active)
            TextStyleHelper.applyStyle(holder.binding.moneySpentText, R.style.header3_green)
            TextStyleHelper.applyStyle(holder.binding.telvaRexText, R.style.header2_light_green)
        }

        // With three items, row 0 hides its top divider, row 2 hides its bottom divider and row 1
        // shows both. A single row hides both.
        holder.binding.bottomDivider.setVisibility(if (position == items.size - 1) View.GONE else View.VISIBLE)
        holder.binding.topDivider.setVisibility(if (position == 0) View.GONE else View.VISIBLE)
        // New listeners are created on every bind, each holding this adapter and the position as
        // of that bind.
        holder.binding.topDivider.setOnClickListener(InfoClickListener(this, position))
        holder.binding.bottomDivider.setOnClickListener(ItemClickListener(this, position))
    }

    /**
     * Keeps the row's binding so onBindViewHolder reaches its views directly.
     */
    inner class TelvaRexViewHolder(val binding: MoneySavedItemBinding) : RecyclerView.ViewHolder(binding.root)
}
