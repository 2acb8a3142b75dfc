/*
 * Gives typed access to the manufacturer item details screen: cover image, price and stock texts,
 * store and description texts, two UserRestrictionView instances, delivery-time info, a bottom bar
 * and a loading overlay. inflate builds the layout without a parent, and each field then finds its
 * view once in that tree as the object is constructed.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.UserRestrictionView

/** Views of R.layout.activity_manufacturer_item_details. */
class ManufacturerItemDetailsBinding private constructor(@JvmField val root: FrameLayout) {
    /**
     * Each lookup runs once at construction; the fields keep those view references for the
     * binding's lifetime.
     */
    @JvmField val scrollViewMnu: ScrollView = root.findViewById(R.id.scrollViewMnu)
    @JvmField val coverImageMnu: ImageView = root.findViewById(R.id.coverImageMnu)
    @JvmField val txtPrice: TextView = root.findViewById(R.id.txtPrice)
    @JvmField val newLabelMnu: View = root.findViewById(R.id.newLabelMnu)
    @JvmField val ivStoreLogoMnu: ImageView = root.findViewById(R.id.ivStoreLogoMnu)
    @JvmField val itemInfoLayout: LinearLayout = root.findViewById(R.id.itemInfoLayout)
    @JvmField val txtStoreName: TextView = root.findViewById(R.id.txtStoreName)
    @JvmField val txtZoneStoreName: TextView = root.findViewById(R.id.txtZoneStoreName)
    @JvmField val txtDescription: TextView = root.findViewById(R.id.txtDescription)
    @JvmField val txtStockLabel: TextView = root.findViewById(R.id.txtStockLabel)
    @JvmField val txtPricePrimary: TextView = root.findViewById(R.id.txtPricePrimary)
    @JvmField val tvOldPriceMnu: TextView = root.findViewById(R.id.tvOldPriceMnu)
    /**
     * manufacturerUserRestrictionView and extendedUserRestrictionView are two separate views of
     * the same class, told apart only by their ids.
     */
    @JvmField val manufacturerUserRestrictionView: UserRestrictionView = root.findViewById(R.id.manufacturerUserRestrictionView)
    @JvmField val timeInfoLayoutMnu: LinearLayout = root.findViewById(R.id.timeInfoLayoutMnu)
    @JvmField val collectTextBoldMnu: TextView = root.findViewById(R.id.collectTextBoldMnu)
    @JvmField val txtDeliveryTime: TextView = root.findViewById(R.id.txtDeliveryTime)
    @JvmField val extendedUserRestrictionView: UserRestrictionView = root.findViewById(R.id.extendedUserRestrictionView)
    @JvmField val bottomNavLayoutMnu: LinearLayout = root.findViewById(R.id.bottomNavLayoutMnu)
    @JvmField val bottomNavShadowMnu: View = root.findViewById(R.id.bottomNavShadowMnu)
    @JvmField val bottomNavMnu: FrameLayout = root.findViewById(R.id.bottomNavMnu)
    @JvmField val trackingOptionMnu: TextView = root.findViewById(R.id.trackingOptionMnu)
    @JvmField val rlLoadingOverlay: RelativeLayout = root.findViewById(R.id.rlLoadingOverlay)

    companion object {
        // @JvmStatic exposes inflate to Java as a static method; with the null parent, the
        // returned top view, which must be a FrameLayout, starts detached.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ManufacturerItemDetailsBinding = ManufacturerItemDetailsBinding(
            inflater.inflate(R.layout.activity_manufacturer_item_details, null, false) as FrameLayout
        )
    }
}
