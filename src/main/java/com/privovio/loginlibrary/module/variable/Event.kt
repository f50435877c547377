/*
 * Wraps each observer so that it only receives values set or posted after it subscribed, which
 * makes the held value act as a one-time event instead of being replayed to new observers.
 */
package com.privovio.loginlibrary.module.variable

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.Calendar
import java.util.Locale

open class Event<T> : LiveData<T> {

    private var eventOccurredTime: Calendar

    /**
     * Maps each caller's observer to the wrapper that was actually registered, so removeObserver
     * can find it.
     */
    private val wrappers = mutableMapOf<Observer<in T>, Observer<in T>>()

    constructor() : super() {
        eventOccurredTime = Calendar.getInstance(Locale.TAIWAN)
    }

    constructor(value: T) : super(value) {
        eventOccurredTime = Calendar.getInstance(Locale.TAIWAN)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper: Observer<in T> = EventObserver(observer)
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper: Observer<in T> = EventObserver(observer)
        wrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
        } else {
            // Here the argument is itself a wrapper, as when LiveData drops an observer whose
            // lifecycle is destroyed, so its map entry is removed by value.
            wrappers.values.remove(observer)
            super.removeObserver(observer)
        }
    }

    /**
     * It updates time of the event and after calls [LiveData.setValue]
     */
    override fun setValue(value: T) {
        // The time is stamped before super.setValue because that call dispatches synchronously and
        // the wrappers compare against this time.
        eventOccurredTime = Calendar.getInstance(Locale.TAIWAN)
        super.setValue(value)
    }

    /**
     * It updates time of the event and after calls [LiveData.postValue]
     */
    override fun postValue(value: T) {
        eventOccurredTime = Calendar.getInstance(Locale.TAIWAN)
        super.postValue(value)
    }

    private inner class EventObserver<T>(private val observer: Observer<T>) : Observer<T> {
        private val observedTime: Calendar = Calendar.getInstance(Locale.TAIWAN)

        override fun onChanged(data: T) {
            // The comparison is strict, so a value stamped at or before subscription, such as the
            // one already held when observe is called, is skipped.
            if(eventOccurredTime.after(observedTime)) {
                observer.onChanged(data)
            }
        }
    }
}
