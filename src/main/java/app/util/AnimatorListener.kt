package app.util

/** The same listener under the name the animation code uses. */
typealias AnimatorListener = SimpleAnimatorListener
