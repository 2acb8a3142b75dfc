package util

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.main.MainActivity

/**
 * Opens one tab of the main screen: in place when called from MainActivity, otherwise by
 * bringing MainActivity back to the front on that tab.
 */
class ScreenNavigator(private val activity: Activity) {

    enum class ScreenType { DISCOVER, FAVORITES, MORE, MANUFACTURERS }

    private var screenType = ScreenType.DISCOVER
    var animated = true

    fun setScreenType(type: ScreenType) {
        screenType = type
    }

    fun navigate() {
        if (activity is MainActivity) {
            activity.showScreen(screenType, animated)
        } else {
            activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .putExtra(MainActivity.EXTRA_SCREEN, screenType.name)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
            if (!animated) activity.overridePendingTransition(0, 0)
        }
    }
}
