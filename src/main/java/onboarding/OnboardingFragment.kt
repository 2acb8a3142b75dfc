/*
 * Inflates the onboarding layout and fills its pager with one page per string of the
 * onboarding_pages array. The restart button is wired through ClickDispatcher with this fragment.
 * binding is non-null only between onCreateView and onDestroyView.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.obnedor.payment.ClickDispatcher
import com.app.tgtg.R
import databinding.OnboardingBinding

/**
 * The onboarding pages; the restart button goes back to the first page.
 */
class OnboardingFragment : Fragment() {

    @JvmField
    var binding: OnboardingBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pagesBinding = OnboardingBinding.inflate(inflater, container, false)
        binding = pagesBinding
        return pagesBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView always runs first and sets binding, so the assertion holds here.
        val pagesBinding = binding!!
        pagesBinding.onboardingViewPager.adapter = TextPagesAdapter(resources.getStringArray(R.array.onboarding_pages))
        pagesBinding.restartButton.setOnClickListener(ClickDispatcher(3, this))
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no destroyed views.
        binding = null
        super.onDestroyView()
    }
}
