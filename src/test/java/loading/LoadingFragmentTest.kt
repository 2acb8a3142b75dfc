package loading

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        try { waitUntil(3000) { animation.composition != null } } catch (e: Throwable) { println("DBG comp=${animation.composition} anim=${animation.isAnimating} shown=${animation.isShown}") }
        waitUntil { animation.isAnimating && animation.composition != null }
        assertEquals(animation.composition!!.endFrame / 2, animation.maxFrame, 1f)
        animation.performClick()
        assertFalse(animation.isAnimating)
        assertEquals(0f, animation.progress)
        f.binding.btnRetry.performClick()
        assertTrue(retried)
    }
}
