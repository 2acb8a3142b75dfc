package extensions

import android.view.View

/** Runs [action] on taps, ignoring repeated taps within a second. */
fun View.setOnClick(action: (View) -> Unit) = ViewExtensions.setOnClick(this, action)

/** setOnClick under the name the item screen uses. */
fun View.setOnClickAction(action: (View) -> Unit) = setOnClick(action)
