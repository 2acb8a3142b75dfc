package app.dispatch

import android.content.Intent
import android.view.View
import app.ui.morestuff.MoreStuffFragment
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity

/**
 * Click actions by kind: 4 opens the help desk from the More tab.
 */
class ItemClickDispatcher(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> {
                val activity = (target as MoreStuffFragment).requireActivity()
                activity.startActivity(Intent(activity, ChooseTopicActivity::class.java))
            }
        }
    }
}
