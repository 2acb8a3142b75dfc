package com.app.tgtg.activities.main

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.repository.coroutines.ItemRepository
import app.repository.coroutines.loadFavoriteBucket
import callbacks.BucketsCallback
import com.app.tgtg.R
import consent.CookieConsentSheet
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.launch
import listeners.FavoritesForSaleListener
import main.MainViewModel
import ui.BaseActivity
import user.UserRepository
import util.ScreenNavigator

/**
 * The main screen: Discover, Favourites and More tabs (and Manufacturers for users shown
 * manufacturer items) above a bottom navigation bar, drawn under the system bars. The tabs read
 * the system bar space (the window insets) through [observeMargins] or [setListener].
 */
class MainActivity : BaseActivity(), FavoritesForSaleListener, BucketsCallback {

    companion object {
        const val EXTRA_SCREEN = "SCREEN"
        const val EXTRA_FROM_WIDGET = "FROM_WIDGET"
    }

    /** Set when a home-screen widget opened this screen; the Favourites tab reads and clears it. */
    var fromWidget = false

    private val mainViewModel by viewModels<MainViewModel>()
    private val disposables = CompositeDisposable()
    private val margins = BehaviorSubject.createDefault(Insets.NONE)
    private var marginsListener: ((Insets) -> Unit)? = null
    private lateinit var bottomNavView: MainBottomNavigation
    private lateinit var bottomNavController: BottomNavController

    /** A result another screen gave back to this one. */
    class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)

    private val results = PublishSubject.create<ActivityResult>()

    fun getViewModel(): MainViewModel = mainViewModel

    /** The results other screens give back to this one, for the tabs to subscribe to. */
    fun getResultFlow(): Observable<ActivityResult> = results

    /** Keeps a result subscription until this screen is destroyed. */
    fun addResultObserver(observer: Disposable) {
        disposables.add(observer)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        results.onNext(ActivityResult(requestCode, resultCode, data))
    }

    fun observeMargins(): Observable<Insets> = margins

    fun currentMargins(): Insets = margins.value!!

    /** Called with the current margins now and on every change. */
    fun setListener(listener: (Insets) -> Unit) {
        marginsListener = listener
        listener(currentMargins())
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun bottomNavigation(): MainBottomNavigation = bottomNavView

    fun getBottomNavView(): MainBottomNavigation = bottomNavView

    fun getBottomNavController(): BottomNavController = bottomNavController

    fun showScreen(type: ScreenNavigator.ScreenType, animated: Boolean) {
        bottomNavController.select(type, animated)
    }

    /** Sends the current margins again, e.g. once the navigation bar's height is known. */
    fun refreshMargins() {
        publishMargins(currentMargins())
    }

    private fun publishMargins(value: Insets) {
        margins.onNext(value)
        marginsListener?.invoke(value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        bottomNavView = findViewById(R.id.bottomNavigation)
        bottomNavController = BottomNavController(this, bottomNavView)
        bottomNavView.menu.findItem(R.id.tabManufacturers).isVisible = UserRepository.instance.current().showManufacturerItems
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainRoot)) { _, insets ->
            (bottomNavView.layoutParams as FrameLayout.LayoutParams).bottomMargin = insets.systemWindowInsetBottom
            bottomNavView.requestLayout()
            publishMargins(insets.systemWindowInsets)
            WindowInsetsCompat.CONSUMED
        }
        if (savedInstanceState == null) {
            bottomNavController.select(ScreenNavigator.ScreenType.DISCOVER, false)
            if (CookieConsentSheet.shouldShow()) CookieConsentSheet().show(supportFragmentManager, "cookieConsent")
        }
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    private fun handleIntent(intent: Intent) {
        if (intent.getBooleanExtra(EXTRA_FROM_WIDGET, false)) {
            fromWidget = true
            intent.removeExtra(EXTRA_FROM_WIDGET)
        }
        intent.getStringExtra(EXTRA_SCREEN)?.let {
            intent.removeExtra(EXTRA_SCREEN)
            showScreen(ScreenNavigator.ScreenType.valueOf(it), false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The Favourites tab is marked while a favourite store has something for sale.
        lifecycleScope.launch {
            try {
                ItemRepository().loadFavoriteBucket(this@MainActivity)
            } catch (e: Exception) {
                // The mark stays as it was when the buckets cannot be loaded
            }
        }
    }

    override fun onBucketsLoaded(hasFavoriteItems: Boolean) {
        onFavoritesChanged(hasFavoriteItems)
    }

    override fun onFavoritesChanged(hasFavorites: Boolean) {
        bottomNavView.getOrCreateBadge(R.id.tabFavorites).isVisible = hasFavorites
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
