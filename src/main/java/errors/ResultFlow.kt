package errors

import app.mapview.MapFragment

/**
 * What a screen shows in place of its content when a load gives no content.
 */
sealed class ResultFlow {

    /** The server could not be reached. */
    object NoInternet : ResultFlow()

    /** The load gave nothing to show. */
    object Empty : ResultFlow()

    /** The content is to be loaded again. */
    object Reload : ResultFlow()

    /** The load failed and [action] tries again; the screen offers it to the user. */
    class Action(val action: () -> Unit) : ResultFlow()

    /** The load failed; [loadState] tells the list state it failed in, when known. */
    open class Error(val loadState: MapFragment.LoadState? = null) : ResultFlow() {
        /** A failure without a list state. */
        companion object : Error()
    }
}
