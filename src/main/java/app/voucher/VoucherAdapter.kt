/*
 * Shows one Voucher as a list row built from item_voucher. A ViewHolder looks up the title and
 * favourite icon once. The bind override then writes the voucher's name, tints the icon black for
 * an ACTIVE voucher and brand_green_dark otherwise, and dims non-active rows.
 */
package app.voucher

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.VoucherState

class VoucherAdapter(val voucher: Voucher) : xj.a_2() {

    class ViewHolder(var voucherItemView: View) : RecyclerView.ViewHolder(voucherItemView) {
        var titleView: TextView = voucherItemView.findViewById(R.id.tvTitle)
        var favIconView: ImageView = voucherItemView.findViewById(R.id.favIcon)
    }

    override fun getType() = R.id.voucher_list_item_id

    override fun a() = R.layout.item_voucher

    override fun l(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun i(holder: RecyclerView.ViewHolder, payloads: MutableList<Any?>) {
        (holder as ViewHolder).apply {
            itemView.isSelected = this@VoucherAdapter.c
            titleView.text = voucher.name
            ImageViewCompat.setImageTintList(
                favIconView,
                ContextCompat.getColorStateList(
                    voucherItemView.context, if (voucher.state == VoucherState.ACTIVE) {
                        android.R.color.black
                    } else {
                        R.color.brand_green_dark
                    }
                )
            )
            // Alpha is set on both branches because RecyclerView reuses holders. Without the reset
            // to 1f, a row last bound to a non-active voucher (0.7) would stay faded when it shows
            // an active one.
            if (voucher.state != VoucherState.ACTIVE) {
                voucherItemView.alpha = 0.7f
            } else {
                voucherItemView.alpha = 1f
            }
        }
    }
}
