package app.manufacturer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.dispatch.DispatchRunnable
import com.app.tgtg.customview.ResultView
import errors.ResultFlow
import java.io.IOException

/**
 * A manufacturer store screen's states, a ResultFlow: Reload loads the store again ([load]); a
 * failed load shows why in [resultView], and with Action a tap on it tries again.
 */
abstract class StoreFragment : Fragment() {

    val state = MutableLiveData<ResultFlow>()

    lateinit var resultView: ResultView

    /** Loads the store's content. */
    abstract fun load()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        state.observe(viewLifecycleOwner) { flow ->
            when (flow) {
                ResultFlow.Reload -> {
                    resultView.visibility = View.GONE
                    resultView.setOnClickListener(null)
                    load()
                }
                is ResultFlow.Action -> {
                    resultView.showError(flow)
                    resultView.setOnClickListener { flow.action() }
                }
                else -> resultView.showError(flow)
            }
        }
        updateState(this, ResultFlow.Reload)
    }

    /** Without a connection that is said; any other failure offers to try again. */
    fun onLoadFailed(e: Exception) {
        if (e is IOException) state.value = ResultFlow.NoInternet else view?.post(DispatchRunnable(8, this))
    }

    companion object {
        /** Sets [flow] as the fragment's state from any thread. */
        @JvmStatic
        fun postState(fragment: StoreFragment, flow: ResultFlow) = fragment.state.postValue(flow)

        /** Sets [flow] as the fragment's state now (main thread). */
        @JvmStatic
        fun updateState(fragment: StoreFragment, flow: ResultFlow) {
            fragment.state.value = flow
        }
    }
}
