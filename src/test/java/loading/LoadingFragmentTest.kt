package loading

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

class LoadingFragmentTest : AppTest() {
    @Test
    fun playsToItsMidpointResetsAndRetries() {
        var retried = false
        val f = LoadingFragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        f.callback = object : LoadingFragment.Callback { override fun onRetry() { retried = true } }
        val animation = f.binding.animationView
        waitUntil { animation.progress > 0.49f && !animation.isAnimating }
        assertEquals(0.5f, animation.progress, 0.01f)
        animation.performClick()
        assertEquals(0f, animation.progress)
        f.binding.btnRetry.performClick()
        assertTrue(retried)
    }
}
