/*
 * Drives the More tab of the main screen under Robolectric. Each test signs in, stores a user in
 * UserStore, builds MainActivity and taps the tab, then taps menu items and checks what they show
 * or start. The user's flags decide which items appear, such as the business-mode switch or the
 * manufacturer items. Started screens are read from the shadow activity's next started intent,
 * which each read removes, so every tap is checked right after it.
 */
package app.ui.morestuff

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.storesignup.StoreSignupActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.model.remote.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import store.UserStore
import testing.AppTest
import web.WebViewActivity

class MoreStuffFragmentTest : AppTest() {
    lateinit var activity: MainActivity

    /**
     * The user is saved before the activity is built, so the fragment finds it on its first load.
     * With the default user, which sets only userId, the mode switch stays hidden, as
     * showsImpactFromBackend checks.
     */
    private fun open(user: UserData = UserData(userId = "1")) {
        signIn()
        UserStore.instance.save(user)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tabMore).performClick()
    }

    private fun tap(id: Int) = activity.findViewById<View>(id).performClick()

    /** The switch runs on the main thread half a second and a second after the tap. */
    private fun switchMode() {
        tap(R.id.miSwitchMode)
        // Idling one second of simulated main-looper time runs both delayed steps of the switch
        // before the caller checks the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Throws if no activity was started or its intent has no component, so a tap that opens
     * nothing fails the test here.
     */
    private fun opened() = shadowOf(activity).nextStartedActivity.component!!.className

    @Test
    fun showsImpactFromBackend() {
        open()
        // The number arrives from the backend asynchronously, so the test waits for it instead of
        // asserting at once.
        waitUntil { activity.findViewById<TextView>(R.id.tvMagicBagNumber).text == "4" }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.helpDesk).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.miSwitchMode).visibility)
    }

    @Test
    fun modeSwitchFlipsMenuAndBack() {
        open(UserData(userId = "1", isBusiness = true))
        switchMode()
        // Business mode hides the bags-saved item, and a second switch must show it again, so the
        // switch is shown to toggle both ways.
        waitUntil { activity.findViewById<View>(R.id.miBagsSaved).visibility == View.GONE }
        assertEquals(true, activity.getViewModel().businessMode.value)
        switchMode()
        waitUntil { activity.findViewById<View>(R.id.miBagsSaved).visibility == View.VISIBLE }
    }

    @Test
    fun menuItemsOpenTheirScreens() {
        open(UserData(userId = "1", showManufacturerItems = true))
        // Each entry is tapped and checked at once, because opened() takes one started intent per
        // call. The terms and delivery terms items both open the web view.
        mapOf(
            R.id.miTelvaRex to MoneySavedActivity::class, R.id.miBagsSaved to OrderListActivity::class,
            R.id.miProfile to AccountDetailsActivity::class, R.id.helpDesk to ChooseTopicActivity::class,
            R.id.miTerms to WebViewActivity::class, R.id.miDeliveryTerms to WebViewActivity::class,
            R.id.storeSignUp to StoreSignupActivity::class
        ).forEach { (id, screen) -> tap(id); assertEquals(screen.java.name, opened()) }
    }

    @Test
    fun blogOpensOnlineAndWarnsOffline() {
        open(UserData(userId = "1", blogUrl = "http://127.0.0.1/blog"))
        tap(R.id.miBlog)
        assertEquals("http://127.0.0.1/blog", shadowOf(activity).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL))
        // With no active network the same tap must show a toast.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tap(R.id.miBlog)
        assertTrue(ShadowToast.getLatestToast() != null)
    }

    @Test
    fun co2eScreenOpensAndBackCloses() {
        open()
        tap(R.id.miCo2eSaved)
        // The started intent is handed to the built activity, so Co2eSavedActivity gets the extras
        // the fragment put on it.
        val co2e = Robolectric.buildActivity(Co2eSavedActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        co2e.findViewById<View>(R.id.backButton).performClick()
        assertTrue(co2e.isFinishing)
    }
}
