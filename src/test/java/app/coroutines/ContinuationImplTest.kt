/*
 * Checks a continuation step built in the test: its intercepted form is made once and reused, and
 * its invokeSuspend result goes to the completion. The restricted variant must refuse a completion
 * whose context holds a dispatcher.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import testing.AppTest

class ContinuationImplTest : AppTest() {
    @Test
    fun stepHandsItsResultToTheCompletionInItsContext() {
        var result: Result<Any?>? = null
        val completion = Continuation<Any?>(Dispatchers.Unconfined) { result = it }
        val step = object : ContinuationImpl(completion) {
            override fun invokeSuspend(result: Result<Any?>): Any? = "${result.getOrThrow()}!"
        }
        assertSame(step.intercepted(), step.intercepted())
        step.resumeWith(Result.success("done"))
        // invokeSuspend appends an exclamation mark, so resuming with "done" hands "done!" to the
        // completion.
        assertEquals("done!", result!!.getOrThrow())
        assertThrows(IllegalArgumentException::class.java) {
            object : RestrictedContinuationImpl(completion) {
                override fun invokeSuspend(result: Result<Any?>): Any? = null
            }
        }
    }
}
