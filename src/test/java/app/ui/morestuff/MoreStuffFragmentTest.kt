package app.ui.morestuff

import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.UserData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import store.UserStore
import testing.AppTest
import util.ScreenNavigator.ScreenType

class MoreStuffFragmentTest : AppTest() {
    lateinit var activity: MainActivity

    @Before
    fun openMoreTab() {
        signIn()
        UserStore.instance.save(backend.gson.fromJson(backend.find("users", "userId", "1"), UserData::class.java))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tabMore).performClick()
    }

    @Test
    fun showsImpactFromBackend() {
        waitUntil { activity.findViewById<TextView>(R.id.tvMagicBagNumber)?.text == "4" }
    }
}
