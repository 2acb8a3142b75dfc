package common

/**
 * A value handed to an observer once: a second read of [getContentIfNotHandled] gives null, so a
 * re-attached observer does not act on it again.
 */
class Resource<out T>(private val content: T) {

    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
