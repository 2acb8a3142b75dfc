package analytics

import android.util.Log

/**
 * Records tracked events with their properties. The analytics backends are not part of the app,
 * so events are kept in [events] (latest last) and logged.
 */
object Analytics {

    /** The one tracker, as callers reach it. */
    @JvmField
    val instance: Analytics = this

    /** The tracker, under the name other callers use. */
    @JvmField
    val tracker: Analytics = this

    /** Every tracked event with its properties, in order. */
    val events = mutableListOf<Pair<TrackingEvent, Map<String, Any?>>>()

    /** Tracks [event]; [data] is a property map or null. */
    fun track(event: TrackingEvent, data: Any?) {
        @Suppress("UNCHECKED_CAST")
        record(event, (data as? Map<String, Any?>) ?: emptyMap())
    }

    /** Tracks [event] with one property. */
    fun track(event: TrackingEvent, key: String, value: String) {
        record(event, mapOf(key to value))
    }

    /** Tracks [event] seen on [screen], marking whether its store is a manufacturer. */
    fun trackEvent(event: TrackingEvent, screen: String, isManufacturer: Boolean) {
        record(event, mapOf("Screen" to screen, "Manufacturer" to isManufacturer))
    }

    /** Tracks [event] with its properties. */
    fun logEvent(event: TrackingEvent, properties: HashMap<String, Any>) {
        record(event, properties)
    }

    fun trackEvent(event: TrackingEvent) {
        record(event, emptyMap())
    }

    fun trackEvent(event: TrackingEvent, properties: Map<String, Any>) {
        record(event, properties)
    }

    fun trackProperty(event: TrackingEvent, key: String, value: String) {
        record(event, mapOf(key to value))
    }

    fun trackEventWithParameter(event: TrackingEvent, key: String, value: String) {
        record(event, mapOf(key to value))
    }

    /** Whether the user gets push notifications: a user property, kept for later events. */
    val userProperties = mutableMapOf<String, Any>()

    fun setPushNotificationsEnabled(enabled: Boolean) {
        userProperties["Push_Notifications_Enabled"] = enabled
        Log.d("Analytics", "Push_Notifications_Enabled $enabled")
    }

    /** The screens the app's tab fragments are tracked as. */
    enum class ScreenName {
        MORE
    }

    private fun record(event: TrackingEvent, properties: Map<String, Any?>) {
        synchronized(events) { events.add(event to properties) }
        Log.d("Analytics", "$event $properties")
    }
}
