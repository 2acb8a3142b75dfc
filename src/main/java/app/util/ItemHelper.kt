package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import android.util.Patterns
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.R
import java.io.IOException
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * View and device helpers shared by the screens.
 */
object ItemHelper {

    /** Fades the views in from transparent. */
    @JvmStatic
    fun showViews(views: List<View>) {
        views.forEach { view ->
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(FADE_DURATION)
        }
    }

    /** Sum of the views' laid-out heights, vertical margins included. */
    @JvmStatic
    fun getTotalHeight(views: List<View>): Int = views.sumOf { view ->
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        view.height + (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)
    }

    /** As getTotalHeight, for a list that holds views among other things. */
    @JvmStatic
    fun totalHeight(items: List<*>): Int = getTotalHeight(items.filterIsInstance<View>())

    /** True when the device has a connected network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** Shows a short error message: no connection for I/O failures, otherwise a generic error. */
    @JvmStatic
    fun showError(context: Context, t: Throwable) {
        val message = if (t is IOException) {
            R.string.generic_error_unable_to_connect_to_internet_please_try_again_later
        } else {
            R.string.generic_err_undefined_error
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Logs an error that is handled by the caller. */
    @JvmStatic
    fun logError(e: Exception) {
        Log.e("App", "Handled error", e)
    }

    /** Moves the pager on to its next page, if there is one. */
    @JvmStatic
    fun showNextPage(pager: ViewPager2) {
        pager.currentItem = pager.currentItem + 1
    }

    /** Moves the pager back to its first page. */
    @JvmStatic
    fun resetPager(pager: ViewPager2) {
        pager.currentItem = 0
    }

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /** Converts dp to pixels with the display's density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** Closes the screen, sliding it out to the right. */
    @JvmStatic
    fun finishActivity(activity: Activity) {
        activity.finish()
        activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    /** Colours the status bar with the colour resource [colorRes]. */
    @JvmStatic
    fun setStatusBarColor(window: Window, context: Context, colorRes: Int) {
        window.statusBarColor = ContextCompat.getColor(context, colorRes)
    }

    /** dpToPx under its shorter name. */
    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    /** True when the item can be bought now: active today with some left. */
    @JvmStatic
    fun isAvailable(item: Item): Boolean = item.itemState == ItemState.ACTIVE && item.itemsAvailable > 0

    @JvmStatic
    fun isItemAvailable(item: Item): Boolean = isAvailable(item)

    /** The status pill text: closed, sold out, or how many are left ([withCount]) or "available". */
    @JvmStatic
    fun getStatusText(context: Context, item: Item, withCount: Boolean): String = when {
        item.itemState == ItemState.INACTIVE_TODAY -> context.getString(R.string.store_item_label_closed)
        item.itemsAvailable <= 0 -> context.getString(R.string.item_status_sold_out)
        withCount -> context.getString(R.string.item_status_items_left, item.itemsAvailable)
        else -> context.getString(R.string.item_status_available)
    }

    @JvmStatic
    fun getStockLabel(context: Context, item: Item, withCount: Boolean): String = getStatusText(context, item, withCount)

    /** The status pill: [radiusDp] rounded corners, light green when available, grey otherwise. */
    @JvmStatic
    fun getBackground(context: Context, item: Item, radiusDp: Int): Drawable = GradientDrawable().apply {
        cornerRadius = dpToPx(radiusDp).toFloat()
        setColor(ContextCompat.getColor(context, if (isAvailable(item)) R.color.brand_green_light else R.color.gray))
    }

    @JvmStatic
    fun getStockLabelBackground(context: Context, item: Item, radiusDp: Int): Drawable = getBackground(context, item, radiusDp)

    /** The item's title. */
    @JvmStatic
    fun getItemName(context: Context, item: Item): String = item.information.name.orEmpty()

    @JvmStatic
    fun getQuantityText(context: Context, item: Item): String = getItemName(context, item)

    @JvmStatic
    fun loadCoverImage(context: Context, url: String?, view: ImageView) = loadImage(url, view)

    @JvmStatic
    fun loadLogo(context: Context, url: String?, view: ImageView) = loadImage(url, view)

    @JvmStatic
    fun loadLogoImage(context: Context, url: String?, view: ImageView) = loadImage(url, view)

    /** The URL each image view was last asked to show; a slower earlier download is then dropped. */
    private val requestedImages = WeakHashMap<ImageView, String>()
    private val imageLoader = Executors.newFixedThreadPool(2)

    /** Downloads the image off the main thread and shows it; a failed download leaves the view as it is. */
    private fun loadImage(url: String?, view: ImageView) {
        requestedImages[view] = url
        if (url == null) return
        imageLoader.execute {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
            view.post {
                if (bitmap != null && requestedImages[view] == url) view.setImageBitmap(bitmap)
            }
        }
    }

    /** True when the device clock is set by hand, so times are taken from the formatter's clock. */
    @JvmStatic
    fun useServerTime(context: Context): Boolean =
        android.provider.Settings.Global.getInt(context.contentResolver, android.provider.Settings.Global.AUTO_TIME, 1) == 0

    /** Hides the soft keyboard from the activity's focused view. */
    @JvmStatic
    fun hideKeyboard(activity: android.app.Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows the store and the item with its quantity, e.g. "2 x Surprise bag". */
    @JvmStatic
    fun bindStoreAndItem(context: Context, storeView: TextView, storeName: String?, itemView: TextView, itemName: String?, quantity: Int?) {
        storeView.text = storeName.orEmpty()
        itemView.text = if (quantity != null) quantity.toString() + " x " + itemName.orEmpty() else itemName.orEmpty()
    }

    /** Dims the screen behind the shown [popup]. */
    @JvmStatic
    fun dimBehind(popup: PopupWindow) {
        val container = popup.contentView.rootView
        val params = container.layoutParams as WindowManager.LayoutParams
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.5f
        (container.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).updateViewLayout(container, params)
    }

    /** The same as [dimBehind]. */
    @JvmStatic
    fun bindWindow(popup: PopupWindow) = dimBehind(popup)

    /** True for a non-empty, well-formed email address. */
    @JvmStatic
    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    private const val FADE_DURATION = 300L
}
