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
     * Only records completion; the subclass fires the callback once the in-flight item finishes.
     */
    override fun onComplete() {
        isCompleted.set(true)
    }
}
