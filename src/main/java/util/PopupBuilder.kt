package util

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.main.MainActivity

/**
 * Opens a tab of the main screen from another screen; [clearTop] closes the screens above it.
 */
class PopupBuilder(private val activity: Activity) {

    enum class Kind(val screen: ScreenNavigator.ScreenType) {
        DISCOVER(ScreenNavigator.ScreenType.DISCOVER)
    }

    private var kind = Kind.DISCOVER
    var clearTop = false

    fun setKind(kind: Kind) {
        this.kind = kind
    }

    fun start() {
        val intent = Intent(activity, MainActivity::class.java).putExtra(MainActivity.EXTRA_SCREEN, kind.screen.name)
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
    }
}
