package onboarding

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

class OnboardingFragmentTest : AppTest() {
    @Test
    fun restartGoesBackToTheFirstPage() {
        val f = OnboardingFragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        val b = f.binding!!
        b.onboardingViewPager.currentItem = 2
        b.restartButton.performClick()
        assertEquals(0, b.onboardingViewPager.currentItem)
    }
}
