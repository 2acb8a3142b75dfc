package databinding

import android.widget.ImageView
import android.widget.TextView

/**
 * Views of R.layout.item_badge_layout that a badge fills.
 */
class ItemBadgeLayoutBinding(
    val ivBadgeIcon: ImageView,
    val tvCategoryDescription: TextView,
    val tvCategoryTitle: TextView
)
