/*
 * Checks that the More tab's profile header shows the stored user's name and shows it again,
 * updated, once MainActivity gets an activity result.
 */
package profile

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.UserData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import store.UserStore
import testing.AppTest

class ProfileFragmentTest : AppTest() {
    @Test
    fun moreTabHeaderShowsUserAgainOnMainScreenResult() {
        signIn()
        UserStore.instance.save(UserData(name = "Ada"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<android.view.View>(R.id.tabMore).performClick()
        // Waits until the header holds exactly one child, the TextView read below.
        waitUntil { main.findViewById<android.view.ViewGroup>(R.id.profileHeader)?.childCount == 1 }
        val header = main.findViewById<android.view.ViewGroup>(R.id.profileHeader).getChildAt(0) as TextView
        assertEquals("Ada", header.text.toString())
        UserStore.instance.save(UserData(name = "Ada L"))
        // A plain Activity is started for result with request code 1, and the shadow delivers
        // RESULT_OK for it. The same header TextView must then show the new name, so the header is
        // updated in place.
        main.startActivityForResult(Intent(main, Activity::class.java), 1)
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivity, Activity.RESULT_OK, null)
        assertEquals("Ada L", header.text.toString())
    }
}
