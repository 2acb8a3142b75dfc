/*
 * Writes messages to Android's log under one tag: log writes at info level, debug at debug level.
 */
package logging

import android.util.Log

/** The app's log. */
object Logger {
    private const val TAG = "App"

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
