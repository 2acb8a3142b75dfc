package screens

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

class ManufacturerFragmentTest : AppTest() {
    @Test
    fun refreshLoadsAgainAfterAFailedLoad() {
        val f = ManufacturerFragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        val (progress, refresh) = (f.view as ViewGroup).let { it.getChildAt(0) to it.getChildAt(2) }
        waitUntil { refresh.visibility == View.VISIBLE }
        signIn()
        refresh.performClick()
        waitUntil { refresh.visibility == View.GONE && progress.visibility == View.GONE }
    }
}
