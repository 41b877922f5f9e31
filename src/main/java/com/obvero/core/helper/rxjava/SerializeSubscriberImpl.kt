package com.obvero.core.helper.rxjava

import com.obvero.core.exceptions.AlreadySyncedException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger

class SerializeSubscriberImpl<In, Out : Any>(val handler: SingleItemHandler<In, Out>, val cb: SingleItemCallback<Out>) : SerializeSubscriber<In>() {
    /** One until the upstream completes, plus one while an item is in flight; 0 means all done. */
    private val pending = AtomicInteger(1)

    override fun onError(t: Throwable) {
        cb.onError(t)
    }

    override fun onComplete() {
        super.onComplete()
        // With no item in flight, no item's end is left to fire the callback.
        if (pending.decrementAndGet() == 0) cb.onComplete()
    }

    /**
     * Each item is processed on io and reported on the main thread before the next is requested.
     */
    override fun onNext(o: In) {
        pending.incrementAndGet()
        handler.processItem(o)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ item ->
                cb.onItem(item)
                // If the upstream finished while this item was being processed, complete now,
                // since no further onNext will arrive.
                if (pending.decrementAndGet() == 0) {
                    cb.onComplete()
                } else {
                    request(1)
                }
            }, { throwable ->
                if (throwable is AlreadySyncedException) {
                    if (pending.decrementAndGet() == 0) {
                        cb.onComplete()
                    } else {
                        request(1)
                    }
                } else {
                    cb.onError(throwable)
                }
            })
    }
}
