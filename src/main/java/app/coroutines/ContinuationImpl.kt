/*
 * Gives a continuation a fixed context and lazily caches the interceptor-wrapped form of itself,
 * so intercepted() and releaseIntercepted() share one cached value.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.Transient

abstract class ContinuationImpl : BaseContinuationImpl {

	private val _context: CoroutineContext?

	constructor(completion: Continuation<Any?>?, _context: CoroutineContext?) : super(completion) {
		this._context = _context
	}

	/**
	 * A null completion gives a null context, so reading context later throws.
	 */
	constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

	/**
	 * Null until the first intercepted() call, and set to CompletedContinuation after release.
	 */
	@Transient
	private var intercepted: Continuation<Any?>? = null

	override val context: CoroutineContext
		get() = _context!!

	fun intercepted(): Continuation<Any?> {
		var intercepted = intercepted
		if (intercepted == null) {
			// With no interceptor in the context, the continuation itself is cached and returned.
			intercepted = context[ContinuationInterceptor]?.interceptContinuation(this) ?: this
			this.intercepted = intercepted
		}

		return intercepted
	}

	override fun releaseIntercepted() {
		intercepted?.let {
			// The continuation itself was never wrapped, so it is not handed back to an
			// interceptor.
			if (it != this) {
				context[ContinuationInterceptor]!!.releaseInterceptedContinuation(it)
			}
		}
		// Because the field is no longer null, a later intercepted() returns this marker rather
		// than intercepting again.
		intercepted = CompletedContinuation
	}
}
