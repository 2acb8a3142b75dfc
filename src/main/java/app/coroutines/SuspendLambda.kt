package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda(
	override val arity: Int,
	completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {

	/**
	 * Without a completion the stored context is null, so reading context throws
	 * NullPointerException.
	 */
	constructor(arity: Int) : this(arity, null)

	override fun toString(): String =
		if (completion == null)
			Reflection.renderLambdaToString(this) // without a completion, render the lambda itself
		else
			super.toString() // otherwise use the base implementation
}
