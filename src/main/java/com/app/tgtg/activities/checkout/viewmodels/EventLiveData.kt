package com.app.tgtg.activities.checkout.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * A LiveData for one-off events: observeEvent delivers each value set after it started observing
 * once, and never a value set before (such as one left from an earlier screen).
 */
class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    fun observeEvent(owner: LifecycleOwner, handler: (T) -> Unit) {
        var seen = version
        observe(owner) { value ->
            if (version != seen) {
                seen = version
                handler(value)
            }
        }
    }
}
