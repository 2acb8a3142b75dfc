// Stands in for the shrunk name of RxJava's lambda observer: each item goes to the given consumer; the observer
// is also the Disposable that ends the subscription.
package rk

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableObserver

class a_2<T : Any>(private val onNext: Consumer<in T>) : DisposableObserver<T>() {
    override fun onNext(t: T) = onNext.accept(t)

    override fun onError(e: Throwable) = Unit

    override fun onComplete() = Unit
}
