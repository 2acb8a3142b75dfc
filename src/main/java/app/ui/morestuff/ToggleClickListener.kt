package app.ui.morestuff

import android.content.Intent
import android.view.View
import com.app.tgtg.activities.storesignup.StoreSignupActivity
import com.app.tgtg.activities.tabmorestuff.co2esaved.Co2eSavedActivity

/**
 * More tab item clicks: kind 0 opens the CO2e saved screen, kind 1 the store sign-up.
 */
class ToggleClickListener(private val fragment: MoreStuffFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.requireActivity()
        when (kind) {
            0 -> activity.startActivity(Intent(activity, Co2eSavedActivity::class.java))
            1 -> activity.startActivity(Intent(activity, StoreSignupActivity::class.java))
        }
    }
}
