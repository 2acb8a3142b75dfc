package ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Base of the app's screens: builds their view models with [ViewModelFactory], runs coroutines
 * until the screen is destroyed, and lets a screen draw under the status bar.
 */
open class BaseActivity : AppCompatActivity(), CoroutineScope {

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        ViewModelFactory(this, intent?.extras)

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Draws edge to edge: the toolbar is padded by the status bar height, the scrolling content
     * by the navigation bar height.
     */
    fun setStatusBarInset(toolbar: View, scrollView: View) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val toolbarTop = toolbar.paddingTop
        val scrollBottom = scrollView.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            view.setPadding(view.paddingLeft, toolbarTop + insets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(scrollView) { view, insets ->
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, scrollBottom + insets.systemWindowInsetBottom)
            insets
        }
    }
}
