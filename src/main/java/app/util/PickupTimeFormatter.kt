package app.util

import android.content.Context
import android.text.format.DateFormat
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Reads the backend's ISO-8601 date-times (e.g. "2024-03-05T17:30:00Z") and formats pickup times
 * and days in the device's locale and time zone.
 */
object PickupTimeFormatter {

    /** Parses an ISO-8601 date-time with a "Z" or "+hh:mm" offset; fractional seconds are ignored. */
    @JvmStatic
    fun parseDate(date: String): Date {
        val plain = date.trim().replace(Regex("\\.\\d+"), "")
            .replace(Regex("Z$"), "+0000")
            .replace(Regex("([+-]\\d\\d):(\\d\\d)$"), "$1$2")
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(plain)!!
    }

    @JvmStatic
    fun isToday(date: String): Boolean = daysFromToday(date) == 0

    @JvmStatic
    fun isTomorrow(date: String): Boolean = daysFromToday(date) == 1

    /** Clock time in the device's 12/24-hour style, e.g. "17:30". */
    @JvmStatic
    fun formatTime(context: Context, date: String): String =
        DateFormat.getTimeFormat(context).format(parseDate(date))

    /** Day and month, e.g. "5 Mar". */
    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat("d MMM", Locale.getDefault()).format(date)

    /** Weekday name, e.g. "Tuesday". */
    @JvmStatic
    fun formatPickupDay(context: Context, date: String): String =
        SimpleDateFormat("EEEE", Locale.getDefault()).format(parseDate(date))

    /** Pickup window as "start - end" clock times. */
    @JvmStatic
    fun formatPickupInterval(context: Context, interval: PickupInterval): String =
        formatTime(context, interval.intervalStart!!) + " - " + formatTime(context, interval.intervalEnd!!)

    /**
     * Pickup window for a state: "closed" when the item is inactive today or the window is
     * incomplete, else the clock times, after the day (today, tomorrow or weekday) when [withDay].
     */
    @JvmStatic
    fun formatPickupInterval(context: Context, interval: PickupInterval, state: ItemState, withDay: Boolean): String {
        val start = interval.intervalStart
        if (state == ItemState.INACTIVE_TODAY || start == null || interval.intervalEnd == null) {
            return context.getString(R.string.store_item_label_closed)
        }
        val times = formatPickupInterval(context, interval)
        if (!withDay) return times
        val day = when {
            isToday(start) -> context.getString(R.string.generic_collection_time_label_today)
            isTomorrow(start) -> context.getString(R.string.generic_collection_time_label_tomorrow)
            else -> formatPickupDay(context, start)
        }
        return "$day $times"
    }

    /** The same as formatPickupInterval with a state. */
    @JvmStatic
    fun formatPickupWindow(context: Context, interval: PickupInterval, state: ItemState, withDay: Boolean): String =
        formatPickupInterval(context, interval, state, withDay)

    /** Month (1 to 12) and year, e.g. "March 2024". */
    @JvmStatic
    fun toFormattedMonthYear(month: Int, year: Int): CharSequence {
        val date = Calendar.getInstance().apply { set(year, month - 1, 1) }.time
        return SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(date)
    }

    /** Milliseconds since the epoch of an ISO-8601 date-time; 0 when there is none. */
    @JvmStatic
    fun toMillis(date: String?): Long = if (date == null) 0L else parseDate(date).time

    /** The clock the pickup countdowns run on. */
    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()

    /** Day and clock time of a pickup start, e.g. "Today 17:30"; empty when there is none. */
    @JvmStatic
    fun format(context: Context, date: String?): String {
        if (date == null) return ""
        val day = when {
            isToday(date) -> context.getString(R.string.generic_collection_time_label_today)
            isTomorrow(date) -> context.getString(R.string.generic_collection_time_label_tomorrow)
            else -> formatPickupDay(context, date)
        }
        return day + " " + formatTime(context, date)
    }

    private fun daysFromToday(date: String): Int =
        Math.round((midnight(parseDate(date)) - midnight(Date())) / 86_400_000.0).toInt()

    private fun midnight(date: Date): Long = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
