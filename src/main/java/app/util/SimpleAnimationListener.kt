/*
 * Each of the three view-animation callbacks runs its matching lambda, or does nothing when that
 * lambda is null; the lambdas are mutable fields, so callers may set them after construction.
 */
package app.util

import android.view.animation.Animation

/**
 * A view-animation listener whose steps are optional lambdas.
 */
class SimpleAnimationListener @JvmOverloads constructor(
    @JvmField var onStart: (() -> Unit)? = null,
    @JvmField var onEnd: (() -> Unit)? = null,
    @JvmField var onRepeat: (() -> Unit)? = null
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) { onStart?.invoke() }
    override fun onAnimationEnd(animation: Animation) { onEnd?.invoke() }
    override fun onAnimationRepeat(animation: Animation) { onRepeat?.invoke() }
}
