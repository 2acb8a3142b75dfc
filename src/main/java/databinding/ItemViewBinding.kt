/*
 * Gives typed access to the item screen's views: cover and price area, store and pickup details,
 * the rating row, and the app's own module views for sold-out, address, status, rating, footer and
 * the favourite icon. inflate creates the layout with no parent, and the field initialisers then
 * look up every view once, in declaration order, inside that tree.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.modules.ItemAddressModule
import com.app.tgtg.activities.itemview.modules.ItemFavoriteIcon
import com.app.tgtg.activities.itemview.modules.ItemFooterModule
import com.app.tgtg.activities.itemview.modules.ItemRatingModule
import com.app.tgtg.activities.itemview.modules.ItemSoldOutView
import com.app.tgtg.activities.itemview.modules.ItemStatusModule

/** Views of R.layout.activity_item_view. */
class ItemViewBinding private constructor(@JvmField val root: FrameLayout) {
    /**
     * Each field keeps the view found when the binding was built; views added to the tree later
     * are not picked up.
     */
    @JvmField val scrollView: ScrollView = root.findViewById(R.id.scrollView)
    @JvmField val coverImage: ImageView = root.findViewById(R.id.coverImage)
    @JvmField val priceView: TextView = root.findViewById(R.id.priceView)
    @JvmField val newLabel: View = root.findViewById(R.id.newLabel)
    @JvmField val itemViewFavIcon: ItemFavoriteIcon = root.findViewById(R.id.itemViewFavIcon)
    @JvmField val ivStoreLogo: ImageView = root.findViewById(R.id.ivStoreLogo)
    @JvmField val voiceOverView: View = root.findViewById(R.id.voiceOverView)
    @JvmField val tvStoreTitle: TextView = root.findViewById(R.id.tvStoreTitle)
    @JvmField val tvStoreNameBranch: TextView = root.findViewById(R.id.tvStoreNameBranch)
    @JvmField val tvPickupLabel: TextView = root.findViewById(R.id.tvPickupLabel)
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    @JvmField val tvPrice: TextView = root.findViewById(R.id.tvPrice)
    @JvmField val tvOldPrice: TextView = root.findViewById(R.id.tvOldPrice)
    @JvmField val llRating: LinearLayout = root.findViewById(R.id.llRating)
    @JvmField val tvRating: TextView = root.findViewById(R.id.tvRating)
    @JvmField val tvRatingCount: TextView = root.findViewById(R.id.tvRatingCount)
    @JvmField val tvNoRating: TextView = root.findViewById(R.id.tvNoRating)
    @JvmField val timeInfoLayout: LinearLayout = root.findViewById(R.id.timeInfoLayout)
    @JvmField val collectText: View = root.findViewById(R.id.collectText)
    @JvmField val pickupDay: TextView = root.findViewById(R.id.pickupDay)
    @JvmField val pickupTime: TextView = root.findViewById(R.id.pickupTime)
    /**
     * The module fields here and footerModule below are typed as the app's own view classes, so
     * callers use their members without a cast.
     */
    @JvmField val soldOutView: ItemSoldOutView = root.findViewById(R.id.soldOutView)
    @JvmField val addressModule: ItemAddressModule = root.findViewById(R.id.addressModule)
    @JvmField val statusModule: ItemStatusModule = root.findViewById(R.id.statusModule)
    @JvmField val ratingModule: ItemRatingModule = root.findViewById(R.id.ratingModule)
    @JvmField val bottomNavLayout: LinearLayout = root.findViewById(R.id.bottomNavLayout)
    @JvmField val bottomNavShadow: View = root.findViewById(R.id.bottomNavShadow)
    @JvmField val bottomNav: FrameLayout = root.findViewById(R.id.bottomNav)
    @JvmField val footerModule: ItemFooterModule = root.findViewById(R.id.footerModule)

    /**
     * inflate passes a null parent, so inflate returns the layout's top view, which must be a
     * FrameLayout for the cast, and the view starts detached.
     */
    companion object {
        // @JvmStatic lets Java call ItemViewBinding.inflate directly instead of through Companion.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemViewBinding =
            ItemViewBinding(inflater.inflate(R.layout.activity_item_view, null, false) as FrameLayout)
    }
}
