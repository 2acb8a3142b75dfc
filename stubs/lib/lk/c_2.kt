// Stands in for the shrunk name of RxJava's Single, the one-shot result the non-suspending ApiService calls
// return; a Kotlin alias of the real class.
package lk

typealias c_2<T> = io.reactivex.rxjava3.core.Single<T>
