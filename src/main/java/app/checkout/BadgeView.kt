/*
 * Builds a badge row from item_badge_layout. Each constructor stores an icon, a title, an optional
 * description and a position index, then calls bindViews. bindViews inflates the layout, checks
 * that each needed child exists and fills the children from those fields. The fields are read only
 * inside bindViews, so changing them later has no visible effect unless bindViews runs again.
 */
package app.checkout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.app.tgtg.R
import androidx.core.content.ContextCompat as ColorResources
import databinding.ItemBadgeLayoutBinding
import androidx.viewbinding.ViewBindings as ViewLookup

class BadgeView : LinearLayout {

    var icon: Int? = null
    var title: String? = null
    var description: String? = null

    lateinit var binding: ItemBadgeLayoutBinding
    var badgeIndex: Int? = null

    constructor(context: Context, @DrawableRes icon: Int, title: String?, badgeIndex: Int?) : super(context) {
        this.icon = icon
        this.title = title
        this.badgeIndex = badgeIndex
        bindViews()
    }

    /**
     * Always sets the ratings icon resource, so icon is non-null when this path reaches bindViews.
     */
    constructor(context: Context, title: String?, description: String?, badgeIndex: Int?) : super(context) {
        this.title = title
        this.icon = R.drawable.ic_icons_ratings_not_enough
        this.description = description
        this.badgeIndex = badgeIndex
        bindViews()
    }

    /**
     * Each call inflates and appends another copy of the layout. The layout is inflated unattached
     * and then added, which makes it a child of this row.
     */
    fun bindViews() {
        val root = LayoutInflater
            .from(context)
            .inflate(R.layout.item_badge_layout, this, false)
        addView(root)

        // Every child view is required; the first missing one is reported by its resource name
        var missingId = R.id.ivBadgeIcon
        val ivBadgeIcon = ViewLookup.findChildViewById<ImageView>(root, R.id.ivBadgeIcon)
        if (ivBadgeIcon != null) {
            missingId = R.id.llBadgeIcon
            // llBadgeIcon only has to exist; it is not kept in the binding.
            if (ViewLookup.findChildViewById<LinearLayout>(root, R.id.llBadgeIcon) != null) {
                missingId = R.id.tvCategoryDescription
                val tvCategoryDescription = ViewLookup.findChildViewById<TextView>(root, R.id.tvCategoryDescription)
                if (tvCategoryDescription != null) {
                    missingId = R.id.tvCategoryTitle
                    val tvCategoryTitle = ViewLookup.findChildViewById<TextView>(root, R.id.tvCategoryTitle)
                    if (tvCategoryTitle != null) {
                        binding = ItemBadgeLayoutBinding(
                            ivBadgeIcon,
                            tvCategoryDescription,
                            tvCategoryTitle
                        )

                        // The icon view is changed only when an icon was given; otherwise it keeps
                        // the visibility set in the layout.
                        icon?.let {
                            binding.ivBadgeIcon.apply {
                                setImageResource(it)
                                visibility = View.VISIBLE
                            }
                        }

                        binding.tvCategoryTitle.text = title

                        // The first constructor leaves description null, so on that path the
                        // description view keeps its layout state.
                        description?.let {
                            binding.tvCategoryDescription.apply {
                                text = description
                                visibility = View.VISIBLE
                            }
                        }

                        badgeIndex?.let {
                            // Only the badge at index 0 gets the dark brand title colour; null and
                            // every other index keep the layout's title colour.
                            if (it == 0) {
                                binding.tvCategoryTitle.setTextColor(
                                    ColorResources.getColor(context, R.color.brand_green_dark)
                                )
                            }
                        }
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
}
