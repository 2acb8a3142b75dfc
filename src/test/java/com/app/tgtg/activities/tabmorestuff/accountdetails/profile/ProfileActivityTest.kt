package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.app.tgtg.App
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.model.remote.UserData
import org.junit.Assert.assertEquals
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

    private fun texts(v: View): String =
        if (v is ViewGroup) v.children.joinToString("|") { texts(it) } else (v as? TextView)?.text?.toString().orEmpty()

    @Test
    fun showsStoredUserAndLogsOut() {
        val b = activity.binding
        assertEquals("22.11.2 (6398)|Ada Lovelace|ada@example.com|+44|United Kingdom",
            listOf(b.tvVersion, b.miName, b.miEmail, b.miPhoneNumber, b.miCountry).joinToString("|") { texts(it) })
        b.miLogout.performClick()
        waitUntil { backend.list("sessions").size() == 0 }
        waitUntil { shadowOf(App.instance).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
    }
}
