/*
 * Base for continuations whose context is always empty; init throws IllegalArgumentException when
 * a non-null completion carries any other context.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class RestrictedContinuationImpl(completion: Continuation<Any?>?) : BaseContinuationImpl(completion) {

	final override val context: CoroutineContext
		get() = EmptyCoroutineContext

	init {
		if (completion != null && completion.context != EmptyCoroutineContext) {
			throw IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString())
		}
	}
}
