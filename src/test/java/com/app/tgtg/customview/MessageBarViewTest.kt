package com.app.tgtg.customview

import android.os.Looper
import android.view.View
import animation.ViewAnimations
import com.app.tgtg.activities.login.LoginActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class MessageBarViewTest : AppTest() {
    @Test
    fun messageBarHidesAfterThreeSecondsAndBannerOnTap() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val bar = MessageBarView(screen).also { screen.setContentView(it) }
        bar.show("Saved")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300))
        assertEquals(View.INVISIBLE, bar.visibility)
        val banner = ViewAnimations(screen).also { screen.setContentView(it) }
        banner.performClick()
        assertEquals(View.GONE, banner.visibility)
    }
}
