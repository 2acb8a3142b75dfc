/*
 * Shows one reservation alert row with an icon, a title and a description that can carry a
 * clickable manufacturer link. When a link URL is given, the description is used as a format
 * string around an HTML anchor and then parsed. Each resulting URLSpan is swapped for
 * ManufacturerLinkSpan, which opens the page through WebPageOpener and logs an analytics event.
 * The dimmed flag greys the link and changes which event is logged; index 0 hides the divider.
 */
package app.checkout

import analytics.Analytics
import analytics.TrackingEvent
import android.app.Activity
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import app.util.ItemHelper
import web.WebViewLauncher as WebPageOpener
import com.app.tgtg.R
import androidx.core.content.ContextCompat as ColorResources
import databinding.ItemReservationAlertViewLayoutBinding

class ReservationAlertView : LinearLayout {

    private val binding: ItemReservationAlertViewLayoutBinding
    var badgeIndex: Int? = null
    private val dimmed: Boolean
    val activity: Activity

    /**
     * Plain variant: no link and not dimmed.
     */
    constructor(
        activity: FragmentActivity,
        @DrawableRes icon: Int,
        title: String,
        description: String,
        badgeIndex: Int?
    ) : this(activity, icon, title, description, badgeIndex, null, false)

    constructor(
        activity: FragmentActivity,
        @DrawableRes icon: Int,
        title: String,
        description: String,
        badgeIndex: Int?,
        manufacturerUrl: String?,
        dimmed: Boolean
    ) : super(activity) {
        this.activity = activity
        this.badgeIndex = badgeIndex
        this.dimmed = dimmed

        binding = ItemReservationAlertViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        binding.ivIcon.setImageResource(icon)
        binding.tvTitle.text = title

        if (manufacturerUrl != null) {
            // The first two placeholders wrap the linked text. For example, "See %slabel%s" with
            // url u becomes "See <a href='u'>label</a>".
            var desc = String.format(description, "<a href='$manufacturerUrl'>", "</a>")

            // API 24 and later take the mode argument; older releases only have the one-argument
            // form.
            val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(desc)
            }
            val spannable = SpannableString(html)

            binding.tvDescription.setLinkTextColor(
                ColorResources.getColorStateList(
                    context,
                    if (dimmed) R.color.gray
                    else R.color.brand_green_light
                )
            )

            // Each replacement span covers the same start and end as the span it replaces, and is
            // reattached with flags 0.
            for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
                val link = span.url
                val clickable = ManufacturerLinkSpan(link, activity)
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                spannable.removeSpan(span)
                spannable.setSpan(clickable, start, end, 0)
            }

            // Without LinkMovementMethod the spans are drawn but do not react to taps.
            binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
            binding.tvDescription.text = spannable
        } else {
            binding.tvDescription.text = description
        }

        // Only index 0 hides the divider; null or any other index leaves its layout visibility.
        badgeIndex?.let {
            if (it == 0) {
                binding.divider.visibility = View.GONE
            }
        }
    }

    private inner class ManufacturerLinkSpan(val url: String, val activity: Activity) : URLSpan(url) {
        override fun onClick(widget: View) {
            // When the device is offline or the URL fails the validity check, only the
            // no-connection toast appears and nothing is tracked.
            if (ItemHelper.isOnline(context) && URLUtil.isValidUrl(url)) {
                WebPageOpener.open(
                    activity, "allergensManufacturer", url,
                    R.string.item_view_description_tab_text, true
                )

                if (dimmed) {
                    Analytics.instance.track(TrackingEvent.SCREEN_MANUFACTURERS_ALLERGENS, "Source", "Buy_Parcel_Popup")
                } else {
                    Analytics.instance.track(TrackingEvent.ACTION_OPEN_ALLERGENS_INFO_URL, "Source", "Embedded_Checkout_Screen")
                }
            } else {
                Toast.makeText(
                    context,
                    context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
