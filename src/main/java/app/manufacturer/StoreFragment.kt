package app.manufacturer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.api.ServiceLocator
import app.dispatch2.DispatchRunnable
import com.app.tgtg.customview.ResultView
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import errors.ResultFlow
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * The manufacturer store: loads the manufacturer items and, when that fails, shows why with a
 * tap to try again. Its state is a ResultFlow: Reload loads again, Action offers the retry.
 */
class StoreFragment : Fragment() {

    val state = MutableLiveData<ResultFlow>()

    private lateinit var resultView: ResultView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        resultView = ResultView(requireContext())
        resultView.visibility = View.GONE
        return resultView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        state.observe(viewLifecycleOwner) { flow ->
            when (flow) {
                ResultFlow.Reload -> load()
                is ResultFlow.Action -> {
                    resultView.showError(flow)
                    resultView.setOnClickListener { flow.action() }
                }
                else -> resultView.showError(flow)
            }
        }
        updateState(this, ResultFlow.Reload)
    }

    private fun load() {
        resultView.visibility = View.GONE
        resultView.setOnClickListener(null)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val locator = ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }
                locator.api.listManufacturerItems(ManufacturerItemsRequest())
            } catch (e: IOException) {
                state.value = ResultFlow.NoInternet
            } catch (e: Exception) {
                view?.post(DispatchRunnable(8, this@StoreFragment))
            }
        }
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
