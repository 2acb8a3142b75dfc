/*
 * Asks every placed favourites widget to redraw, sending one update broadcast per provider class.
 */
package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Refreshes the favourites widgets.
 */
object FavouritesWidgetUpdater {

    /** Asks every placed favourites widget, large and small, to update. */
    @JvmStatic
    fun updateAll(context: Context?) {
        context ?: return
        // Returns quietly when there is no widget manager.
        val manager = AppWidgetManager.getInstance(context) ?: return
        for (provider in listOf(FavouritesLargeWidget::class.java, FavouritesSmallWidget::class.java)) {
            val ids = manager.getAppWidgetIds(ComponentName(context, provider))
            // No broadcast for a provider class with no placed widgets.
            if (ids.isEmpty()) continue
            // An explicit Intent to the provider class, carrying the widget ids, in the form
            // AppWidgetProvider.onUpdate receives.
            context.sendBroadcast(
                Intent(context, provider)
                    .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }
}
