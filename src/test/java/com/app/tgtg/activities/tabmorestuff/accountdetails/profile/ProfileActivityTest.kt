/*
 * Drives the profile screen and the account screens it links to. Before each test a user is signed
 * in, and the backend's user record is converted to UserData and saved in UserStore, so the
 * profile has stored data to render. open(item) clicks a row, takes the intent the profile started
 * and builds whatever activity class it names with that intent. texts flattens a view tree into
 * one string, so several rows can be compared in a single assertion.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import app.api.ServiceLocator
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentDetailActivity
import com.app.tgtg.model.remote.UserData
import editprofile.EditProfileDataType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import store.UserStore
import testing.AppTest

class ProfileActivityTest : AppTest() {
    lateinit var activity: ProfileActivity

    @Before
    fun open() {
        signIn()
        UserStore.instance.save(backend.gson.fromJson(backend.find("users", "userId", "1"), UserData::class.java))
        activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
    }

    /**
     * Works depth-first: each group joins its children with "|", and non-text leaves add an empty
     * string. A row holding a label, a value and one non-text view becomes "Name|<value>|".
     * Joining rows with another "|" produces the doubled separators in showsStoredUserAndLogsOut.
     */
    private fun texts(v: View): String =
        if (v is ViewGroup) v.children.joinToString("|") { texts(it) } else (v as? TextView)?.text?.toString().orEmpty()

    private fun open(item: View): Activity {
        item.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // Class.forName with asSubclass turns the component name into an activity class, so
        // whichever screen the row targets is built with its real intent extras.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }

    @Test
    fun showsStoredUserAndLogsOut() {
        val b = activity.binding
        assertEquals("22.11.2 (6398)|Name|Ada Lovelace||Email|ada@example.com||Phone number|+44 20 7946 0000||Country|United Kingdom|",
            listOf(b.tvVersion, b.miName, b.miEmail, b.miPhoneNumber, b.miCountry).joinToString("|") { texts(it) })
        b.miLogout.performClick()
        // Logout is checked on two sides: the backend's sessions list empties, and the login
        // screen is started from the application rather than the activity.
        waitUntil { backend.list("sessions").size() == 0 }
        waitUntil { shadowOf(App.instance).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun sevenTapsOpenServerSelectorWhoseChoiceIsUsed() {
        // Seven taps on the version label open the server selector popup.
        repeat(7) { activity.binding.tvVersion.performClick() }
        val popup = shadowOf(App.instance).latestPopupWindow
        val group = popup.contentView.findViewById<RadioGroup>(R.id.rgServerSelector)
        // The wait covers both radio buttons being filled in; their ids 0 and 1 serve as the
        // choice values.
        waitUntil { group.childCount == 2 }
        assertEquals(0, group.checkedRadioButtonId)
        group.check(1)
        popup.contentView.findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals(backend.baseUrl.replace("127.0.0.1", "localhost"), ServiceLocator.baseUrl)
        assertFalse(popup.isShowing)
    }

    @Test
    fun emailItemOpensEditDataThatRequestsEmailChange() {
        val edit = open(activity.binding.miEmail)
        // The edit screen receives its mode as the serializable "DATA" extra.
        assertEquals(EditProfileDataType.EMAIL, edit.intent.getSerializableExtra("DATA"))
        val content = edit.findViewById<ViewGroup>(R.id.screenContent)
        // The content is ready once its text starts with the stored email. Its second child then
        // submits the change, seen in the backend as one new request and a flag on the user.
        waitUntil { texts(content).startsWith("ada@example.com") }
        content.getChildAt(1).performClick()
        waitUntil { backend.list("emailChangeRequests").size() == 1 }
        assertTrue(backend.find("users", "userId", "1")!!["hasActiveEmailChangeRequest"].asBoolean)
    }

    @Test
    fun notificationSettingsAndPrivacyItemsOpenTheirScreens() {
        assertTrue(open(activity.binding.miNotificationSettings) is NotificationSettingsActivity)
        assertTrue(open(activity.binding.miPrivacy) is PrivacyActionActivity)
    }

    @Test
    fun hiddenStoresToggleExplanationAndOpenUnlock() {
        val stores = open(activity.binding.miUnlockedStores)
        val content = stores.findViewById<ViewGroup>(R.id.screenContent)
        // Child 0 toggles the explanation at child 1, and child 2 starts the unlock screen.
        content.getChildAt(0).performClick()
        assertEquals(View.VISIBLE, content.getChildAt(1).visibility)
        content.getChildAt(2).performClick()
        waitUntil { shadowOf(stores).nextStartedActivity?.component?.className == UnlockHiddenStoreActivity::class.java.name }
    }

    @Test
    fun accountScreensCloseWithBack() {
        // Each screen is built without extras and must finish when its backButton is clicked. The
        // class name is the failure message, so a failure names the screen.
        for (screen in listOf(ProfileActivity::class.java, EditDataActivity::class.java, PrivacyActionActivity::class.java,
            AccountDetailsActivity::class.java, NotificationSettingsActivity::class.java, TrackingConsentDetailActivity::class.java)) {
            val a = Robolectric.buildActivity(screen).setup().get()
            a.findViewById<View>(R.id.backButton).performClick()
            assertTrue(screen.name, a.isFinishing)
        }
    }
}
