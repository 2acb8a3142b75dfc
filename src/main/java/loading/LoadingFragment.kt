package loading

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dispatch.ClickActionListener
import app.dispatch.DispatchRunnable
import app.dispatch.SharedClickListener

/**
 * A loading screen: the loading animation plays to its midpoint; when loading fails the host
 * shows the retry button, which hands the retry to the host ([Callback]).
 */
class LoadingFragment : Fragment() {

    /** The host, told when the user asks to try again. */
    interface Callback {
        fun onRetry()
    }

    /** The animation's progress. */
    class Progress(private val binding: LoadingFragmentBinding) {
        /** Back to the start, so the animation can play again. */
        fun reset() {
            binding.animationView.cancelAnimation()
            binding.animationView.progress = 0f
        }
    }

    lateinit var callback: Callback
    lateinit var binding: LoadingFragmentBinding
    lateinit var progress: Progress

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? Callback)?.let { callback = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadingFragmentBinding.inflate(inflater, container, false)
        progress = Progress(binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.animationView.setAnimation(ANIMATION)
        binding.btnRetry.setOnClickListener(SharedClickListener(7, this))
        binding.animationView.setOnClickListener(ClickActionListener(6, this))
        binding.animationView.post(DispatchRunnable(13, this))
    }

    /** Shows or hides the retry button. */
    fun setRetryVisible(visible: Boolean) {
        binding.btnRetry.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private companion object {
        const val ANIMATION = "loading.json"
    }
}
