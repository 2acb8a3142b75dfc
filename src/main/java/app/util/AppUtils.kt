package app.util

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * General helpers shared by the screens.
 */
object AppUtils {

    /** Fades the view out over 250 ms, leaves it GONE and then runs [onEnd]. */
    @JvmStatic
    fun fadeOutView(view: View, onEnd: () -> Unit) {
        view.animate().alpha(0f).setDuration(250).withEndAction {
            view.visibility = View.GONE
            onEnd()
        }
    }

    /** The view model's own scope, cancelled when the view model is cleared. */
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** A new ArrayList holding [items] in order. */
    @JvmStatic
    fun <T> arrayListOf(items: Array<T>): ArrayList<T> = kotlin.collections.arrayListOf(*items)
}
