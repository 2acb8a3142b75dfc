package app.databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.customview.LargeMenuItemView
import com.app.tgtg.customview.MenuItemView

/**
 * Views of fragment_more_stuff that the More tab uses; MoreStuffFragment looks them up itself.
 */
class FragmentMoreStuffBinding(
    val root: ConstraintLayout,
    val cvImpactView: ConstraintLayout,
    val helpDesk: MenuItemView,
    val miBagsSaved: CardView,
    val miBlog: MenuItemView,
    val miCo2eSaved: LargeMenuItemView,
    val miDeliveryTerms: MenuItemView,
    val miTelvaRex: LargeMenuItemView,
    val miProfile: MenuItemView,
    val miSwitchMode: MenuItemView,
    val miTerms: MenuItemView,
    val storeSignUp: LinearLayout,
    val moreStuffLayout: ConstraintLayout,
    val tvMagicBagNumber: TextView,
    val tvMagicBagsSaved: TextView,
    val tvStoreSignUpButton: TextView
)
