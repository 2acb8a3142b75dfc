package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class FavouritesWidgetTest : AppTest() {
    @Test
    fun showsTheFavouritesAndItsRetryButtonRedrawsIt() {
        signIn()
        val port = URI(backend.baseUrl).port
        backend.stop()
        val widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
        val id = widgets.createWidget(FavouritesLargeWidget::class.java, R.layout.widget_favourites_large)
        val view = { widgets.getViewFor(id) }
        waitUntil { view().findViewById<TextView>(R.id.widgetRetry).visibility == View.VISIBLE }
        backend.start(port)
        view().findViewById<TextView>(R.id.widgetRetry).performClick()
        waitUntil { view().findViewById<TextView>(R.id.widgetRow1).visibility == View.VISIBLE }
        assertEquals("Corner Bakery - Main St: 3 left", view().findViewById<TextView>(R.id.widgetRow1).text.toString())
    }
}
