package androidx.activity

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.app.tgtg.favWidget.FavouritesLargeWidget
import com.app.tgtg.favWidget.FavouritesSmallWidget

/**
 * App helper kept under this shrunk name by the build: refreshes the favourites widgets.
 */
object o_2 {

    /** Asks every placed favourites widget, large and small, to update. */
    @JvmStatic
    fun N(context: Context?) {
        context ?: return
        val manager = AppWidgetManager.getInstance(context) ?: return
        for (provider in listOf(FavouritesLargeWidget::class.java, FavouritesSmallWidget::class.java)) {
            val ids = manager.getAppWidgetIds(ComponentName(context, provider))
            if (ids.isEmpty()) continue
            context.sendBroadcast(
                Intent(context, provider)
                    .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }
}
