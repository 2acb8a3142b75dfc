package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Marks a continuation whose intercepted wrapper was released; it must never be used again.
 */
object CompletedContinuation : Continuation<Any?> {
	override val context: CoroutineContext
		get() = error("This continuation is already complete")

	override fun resumeWith(result: Result<Any?>) {
		error("This continuation is already complete")
	}

	override fun toString(): String = "This continuation is already complete"
}
