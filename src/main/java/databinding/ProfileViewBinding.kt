package databinding

import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.app.tgtg.customview.MenuItemView
import toolbar.ToolbarBinding

/** Views of R.layout.profile_view. */
class ProfileViewBinding(
    @JvmField val root: LinearLayout,
    @JvmField val miCountry: MenuItemView,
    @JvmField val miEmail: MenuItemView,
    @JvmField val miLogout: MenuItemView,
    @JvmField val miName: MenuItemView,
    @JvmField val miNotificationSettings: MenuItemView,
    @JvmField val miPhoneNumber: MenuItemView,
    @JvmField val miPrivacy: MenuItemView,
    @JvmField val miUnlockedStores: MenuItemView,
    @JvmField val svMenuItems: ScrollView,
    @JvmField val toolbar: ToolbarBinding,
    @JvmField val tvVersion: TextView
)
