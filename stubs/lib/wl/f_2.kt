// Stands in for the shrunk name of kotlinx.coroutines' launch builder (launch$default): b hands on to the real launch.
package wl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object f_2 {
    /** launch(scope, context, block); bit 0 of mask means the context was left to its default. */
    @JvmStatic
    fun b(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block)
}
