package com.obvero.core.helper.rxjava

import io.reactivex.rxjava3.subscribers.DisposableSubscriber
import java.util.concurrent.atomic.AtomicBoolean

abstract class SerializeSubscriber<T> : DisposableSubscriber<T>() {
    @JvmField
    protected var isCompleted = AtomicBoolean(false)

    override fun onStart() {
        // Requests one item at a time; more are requested only after the previous one is handled.
        request(1)
    }

    /**
     * Records completion; the subclass fires the callback at once when no item is in flight, else
     * once the in-flight item finishes.
     */
    override fun onComplete() {
        isCompleted.set(true)
    }
}
