/*
 * Click handler that sends any click to the topic activity's back-press dispatcher.
 */
package app.ui.listeners

import android.view.View
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity

class BackPressListener(val activity: ChooseTopicActivity): Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
