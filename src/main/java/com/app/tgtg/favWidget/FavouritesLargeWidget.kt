/*
 * Home-screen widget provider for the large favourites layout. On system update requests it
 * fetches widget data once on a background coroutine and draws every requested widget id from it.
 * Enabling and disabling are logged to analytics. Two custom broadcasts either retry the refresh
 * or flip the stored business-mode flag before asking FavouritesWidgetUpdater to redraw all
 * widgets.
 */
package com.app.tgtg.favWidget

import analytics.Analytics
import analytics.TrackingEvent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.WidgetDataRepository
import user.UserRepository
import util.settings
import util.updateLargeWidget

/**
 * Implementation of App Widget functionality.
 */
class FavouritesLargeWidget : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val widgetData = WidgetDataRepository.fetch(context)
                for (appWidgetId in appWidgetIds) {
                    updateLargeWidget(context, appWidgetManager, appWidgetId, widgetData)
                }
            } catch (e: Exception) {
                // The widgets keep their current content when loading fails
            }
        }
    }

    override fun onEnabled(context: Context) {
        Analytics.trackEvent(TrackingEvent.ACTION_WIDGET_ENABLED)
    }

    override fun onDisabled(context: Context) {
        Analytics.trackEvent(TrackingEvent.ACTION_WIDGET_DISABLED)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Called first so the standard widget broadcasts still reach onUpdate, onEnabled and
        // onDisabled.
        super.onReceive(context, intent)
        when (intent?.action) {
            "ACTION_REFRESH" -> {
                Analytics.trackEventWithParameter(TrackingEvent.ACTION_REFRESH_WIDGET, "Reason", "Retry")
                FavouritesWidgetUpdater.updateAll(context)
            }
            "ACTION_CUSTOMER_ACCOUNT" -> {
                // Toggles the stored mode. With nothing stored, the current user's isBusiness is
                // the starting point, so a business user's first tap stores false.
                val businessMode = settings.getBoolean("isBusinessMode", UserRepository.currentUser().isBusiness).not()
                settings.edit {
                    putBoolean("isBusinessMode", businessMode)
                }
                Analytics.trackEventWithParameter(TrackingEvent.ACTION_REFRESH_WIDGET, "Reason", "Customer_Account")
                FavouritesWidgetUpdater.updateAll(context)
            }
        }
    }
}
