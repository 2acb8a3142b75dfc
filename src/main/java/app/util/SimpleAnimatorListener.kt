package app.util

import android.animation.Animator

/**
 * An Animator listener whose steps are optional lambdas; [onEnd] is the one callers set.
 */
class SimpleAnimatorListener @JvmOverloads constructor(
    @JvmField var onStart: (() -> Unit)? = null,
    @JvmField var onEnd: (() -> Unit)? = null,
    @JvmField var onCancel: (() -> Unit)? = null,
    @JvmField var onRepeat: (() -> Unit)? = null
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) { onStart?.invoke() }
    override fun onAnimationEnd(animation: Animator) { onEnd?.invoke() }
    override fun onAnimationCancel(animation: Animator) { onCancel?.invoke() }
    override fun onAnimationRepeat(animation: Animator) { onRepeat?.invoke() }
}
