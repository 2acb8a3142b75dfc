package callbacks

import com.app.tgtg.activities.main.MainActivity.ActivityResult
import io.reactivex.rxjava3.functions.Consumer
import profile.ProfileFragment

/**
 * Hands each value of a stream to a callback; [kind] tells the callback's type:
 * 3, a ProfileFragment.ResultCallback receiving activity results.
 */
class CallbackAdapter(private val kind: Int, private val callback: Any) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            3 -> (callback as ProfileFragment.ResultCallback).onResult(value as ActivityResult)
            else -> throw IllegalArgumentException("No callback of kind $kind")
        }
    }
}
