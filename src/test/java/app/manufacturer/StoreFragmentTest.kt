package app.manufacturer

import android.view.View
import androidx.fragment.app.FragmentActivity
import errors.ResultFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

class StoreFragmentTest : AppTest() {
    @Test
    fun failedLoadOffersARetryThatReloads() {
        val f = StoreFragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        waitUntil { f.state.value is ResultFlow.Action }
        assertEquals(View.VISIBLE, f.requireView().visibility)
        signIn()
        f.requireView().performClick()
        waitUntil { f.state.value == ResultFlow.Reload && f.requireView().visibility == View.GONE }
    }
}
