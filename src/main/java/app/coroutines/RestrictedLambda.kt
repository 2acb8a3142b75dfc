package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * The context is always empty, and arity and toString cannot be overridden further.
 */
abstract class RestrictedLambda(final override val arity: Int, completion: Continuation<Any?>?) : RestrictedContinuationImpl(completion), FunctionBase<Any?> {
	final override fun toString(): String =
		if (completion == null) Reflection.renderLambdaToString(this) // without a completion, render the lambda itself
		else super.toString() // otherwise use the base implementation
}
