package errors

import android.view.View
import retrofit2.HttpException
import views.setOnSafeClickListener

object ErrorUtils {
    /** True when [t] is an HTTP error reply with status [code]. */
    @JvmStatic
    fun hasStatusCode(code: Int, t: Throwable): Boolean = t is HttpException && t.code() == code

    /** Sets a click action that ignores repeated taps within a second. */
    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Unit) = view.setOnSafeClickListener(action)

    /** As setClickListener: a click action that ignores repeated taps within a second. */
    @JvmStatic
    fun setSafeClickListener(view: View, action: (View) -> Unit) = view.setOnSafeClickListener(action)

    /** As setClickListener: a click action that ignores repeated taps within a second. */
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) = view.setOnSafeClickListener(action)

    /** Throws IllegalStateException with [message] when [expression] is false. */
    @JvmStatic
    fun checkState(expression: Boolean, message: String) = check(expression) { message }
}
