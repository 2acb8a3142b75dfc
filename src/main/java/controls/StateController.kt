package controls

import androidx.lifecycle.MutableLiveData

/**
 * An on/off state that views follow through [state].
 */
class StateController {
    val state = MutableLiveData(false)

    fun setState(on: Boolean) {
        state.value = on
    }
}
