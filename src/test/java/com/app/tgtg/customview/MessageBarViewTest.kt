package com.app.tgtg.customview

import android.os.Looper
import android.view.View
import animation.ViewAnimations
import com.app.tgtg.App
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class MessageBarViewTest : AppTest() {
    @Test
    fun messageBarHidesAfterThreeSecondsAndBannerOnTap() {
        val bar = MessageBarView(App.instance).apply { show("Saved") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300))
        assertEquals(View.INVISIBLE, bar.visibility)
        val banner = ViewAnimations(App.instance).apply { performClick() }
        assertEquals(View.GONE, banner.visibility)
    }
}
