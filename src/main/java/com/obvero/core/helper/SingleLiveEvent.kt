package com.obvero.core.helper

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue(), postValue() or call().
 */
class SingleLiveEvent<T> : MutableLiveData<T> {
    /**
     * The flag is set by setValue and postValue and cleared by the first wrapped observer that
     * sees it, so a redelivery after rotation finds it false and is dropped.
     */
    private val mPending = AtomicBoolean(false)

    constructor() : super()

    constructor(value: T) : super(value)

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasActiveObservers()) {
            Timber.tag(TAG).w("Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(data: T) {
        mPending.set(true)
        super.setValue(data)
    }

    /**
     * postValue sets the flag on the calling thread before the value reaches the main thread, so a
     * setValue in between is delivered once and the posted value still arrives.
     */
    override fun postValue(value: T) {
        mPending.set(true)
        super.postValue(value)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        // Sets null through setValue, so the pending flag is raised and observers receive null.
        @Suppress("UNCHECKED_CAST")
        setValue(null as T)
    }
}
