package com.obvero.core.helper.rxjava

import com.obvero.core.exceptions.AlreadySyncedException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SerializeSubscriberImpl<In, Out : Any>(val handler: SingleItemHandler<In, Out>, val cb: SingleItemCallback<Out>) : SerializeSubscriber<In>() {
    override fun onError(t: Throwable) {
        cb.onError(t)
    }

    /**
     * Each item is processed on io and reported on the main thread before the next is requested.
     */
    override fun onNext(o: In) {
        handler.processItem(o)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ item ->
                cb.onItem(item)
                // If the upstream finished while this item was being processed, complete now,
                // since no further onNext will arrive.
                if (isCompleted.get()) {
                    cb.onComplete()
                } else {
                    request(1)
                }
            }, { throwable ->
                if (throwable is AlreadySyncedException) {
                    if (isCompleted.get()) {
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
