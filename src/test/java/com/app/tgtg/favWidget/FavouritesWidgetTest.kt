/*
 * Robolectric tests that place the large favourites widget through the shadow AppWidgetManager,
 * tap one of its buttons and check the row text or the stored settings. placeAndTap sets id, which
 * view() reads, so view() only works after placeAndTap has created the widget.
 */
package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import app.settings.Settings
import com.app.tgtg.R
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class FavouritesWidgetTest : AppTest() {
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
    private var id = 0
    /**
     * Looks the view up in the widget's current views; the !! fails the test when the widget has
     * no such view.
     */
    private fun view(viewId: Int) = widgets.getViewFor(id).findViewById<TextView>(viewId)!!

    private fun placeAndTap(button: Int, beforeTap: () -> Unit = {}) {
        signIn()
        id = widgets.createWidget(FavouritesLargeWidget::class.java, R.layout.widget_favourites_large)
        waitUntil { view(button).visibility == View.VISIBLE }
        // beforeTap runs once the button shows but before the click, so a test can change
        // conditions between the first load and the tap.
        beforeTap()
        view(button).performClick()
        waitUntil { view(R.id.widgetRow1).visibility == View.VISIBLE }
    }

    @Test
    fun showsTheFavouritesAndItsRetryButtonRedrawsIt() {
        // The port is kept so the backend can restart where ServiceLocator.baseUrl already points;
        // while it is stopped, the widget's first load fails and the retry button appears.
        val port = URI(backend.baseUrl).port
        backend.stop()
        placeAndTap(R.id.widgetRetry) { backend.start(port) }
        assertEquals("Corner Bakery - Main St: 3 left", view(R.id.widgetRow1).text.toString())
    }

    @Test
    fun inBusinessModeItsButtonSwitchesToTheCustomerFavourites() {
        Settings.appSettings.edit().putBoolean("isBusinessMode", true).apply()
        placeAndTap(R.id.widgetCustomerAccount)
        assertEquals(false, Settings.appSettings.getBoolean("isBusinessMode", true))
    }
}
