package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.legacy.widget.Space
import com.app.tgtg.R
import com.app.tgtg.customview.ActionEditText

/**
 * Views of R.layout.order_rating_bottom_sheet.
 */
class RatingBottomSheetBinding(
    val root: CoordinatorLayout,
    val bagContentsScope: LinearLayout,
    val bodyText: TextView,
    val border: View,
    val bottomSpace: Space,
    val btnNegative: Button,
    val btnPositive: Button,
    val editBagContents: ActionEditText,
    val ivClose: ImageView,
    val reasonsList: LinearLayout,
    val reasonsTitle: TextView,
    val scrollViewForList: ScrollView,
    val starFive: ImageView,
    val starFour: ImageView,
    val starOne: ImageView,
    val starThree: ImageView,
    val starTwo: ImageView,
    val title: TextView,
    val topSpace: Space
) {
    /** The sheet's title, read under this name by the service step. */
    val titleText: TextView get() = title

    /** The intro's description text. */
    val ratingDescription: TextView get() = bodyText

    /** The row of stars. */
    val contentRatingLayout: LinearLayout = root.findViewById(R.id.contentScope)
}
