package app.coroutines

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the app's coroutine state machines: resumeWith runs invokeSuspend and hands its outcome
 * up the completion chain, looping instead of recursing through nested state machines.
 */
abstract class BaseContinuationImpl(val completion: Continuation<Any?>?) : Continuation<Any?>, Serializable {

	final override fun resumeWith(result: Result<Any?>) {
		var current = this
		var param = result
		while (true) {
			val completion = current.completion!!
			val outcome: Result<Any?> = try {
				val value = current.invokeSuspend(param)
				if (value === COROUTINE_SUSPENDED) return
				Result.success(value)
			} catch (exception: Throwable) {
				Result.failure(exception)
			}
			current.releaseIntercepted()
			if (completion is BaseContinuationImpl) {
				current = completion
				param = outcome
			} else {
				completion.resumeWith(outcome)
				return
			}
		}
	}

	protected abstract fun invokeSuspend(result: Result<Any?>): Any?

	protected open fun releaseIntercepted() {
	}

	override fun toString(): String = "Continuation at " + javaClass.name
}
