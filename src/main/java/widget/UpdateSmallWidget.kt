package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.app.tgtg.R
import com.app.tgtg.favWidget.FavouritesSmallWidget
import repository.WidgetData
import util.bindFavouritesWidget

/** Draws the small favourites widget [appWidgetId]: the first favourite. */
fun updateSmallWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int, data: WidgetData) {
    val views = RemoteViews(context.packageName, R.layout.widget_favourites_small)
    bindFavouritesWidget(context, views, FavouritesSmallWidget::class.java, data, intArrayOf(R.id.widgetRow1))
    manager.updateAppWidget(appWidgetId, views)
}
