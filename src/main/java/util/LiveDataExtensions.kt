package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Observes while [owner] is started; null values are skipped.
 */
fun <T> LiveData<T>.observeWithOwner(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner, Observer { value -> value?.let(block) })
}
