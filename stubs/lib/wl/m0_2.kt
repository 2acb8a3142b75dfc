// Stands in for the shrunk name of kotlinx.coroutines' Dispatchers holder; b hands on to the real Dispatchers.IO.
package wl

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object m0_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
