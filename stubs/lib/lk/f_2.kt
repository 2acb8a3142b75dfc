// Stands in for the shrunk name of RxJava's Observable as the app holds it: a(observer) subscribes, handing on to
// the wrapped real source.
package lk

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

class f_2<T : Any>(private val source: ObservableSource<T>) {
    /** subscribe. */
    fun a(observer: Observer<in T>) = source.subscribe(observer)
}
