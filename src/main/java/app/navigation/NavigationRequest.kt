package app.navigation

import android.os.Bundle

/**
 * A screen to open: the activity [destination] with [extras]; [forResult] opens it for a result,
 * [slideIn] with the slide-in animation, [clearTop] on top of a cleared back stack, and
 * [finishCurrent] closes the screen that asked.
 */
class NavigationRequest(
    val destination: Class<*>,
    val extras: Bundle = Bundle(),
    val forResult: Boolean = false,
    val slideIn: Boolean = false,
    val clearTop: Boolean = false,
    val finishCurrent: Boolean = false
)
