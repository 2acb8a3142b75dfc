package listener

import android.os.SystemClock
import android.view.View

/**
 * Runs [action] on a tap, ignoring taps that come less than a second after the last one it let
 * through.
 */
class SafeClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    private var lastClick = -INTERVAL_MS

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < INTERVAL_MS) return
        lastClick = now
        action(v)
    }

    private companion object {
        const val INTERVAL_MS = 1000L
    }
}
