package app.actions

import android.content.Intent
import android.view.View
import app.ui.morestuff.MoreStuffFragment
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity

/**
 * Click actions by kind: 4 opens the account details (profile, payment details) from the More tab.
 */
class ActionListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> {
                val activity = (target as MoreStuffFragment).requireActivity()
                activity.startActivity(Intent(activity, AccountDetailsActivity::class.java))
            }
        }
    }
}
