package views

import android.view.View
import listener.SafeClickListener

/**
 * Click listener that ignores taps coming less than a second after the last one it let through.
 */
fun View.setOnSafeClickListener(block: (View) -> Unit) {
    setOnClickListener(SafeClickListener(block))
}
