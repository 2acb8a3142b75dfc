package ui

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import app.obnedor.payment.EmbeddedPaymentFragment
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

    /** Back from a payment's redirect (its return URL): the payment sheet takes the result. */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.data != null) (supportFragmentManager.findFragmentByTag(EmbeddedPaymentFragment.TAG) as? EmbeddedPaymentFragment)?.handleIntent(intent)
    }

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
