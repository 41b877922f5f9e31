/*
 * Keeps at most one RxJava Disposable per string key in a ConcurrentHashMap. The old Disposable is
 * disposed whenever its key is replaced or removed, and every entry is disposed when the map is
 * cleared.
 */
package com.obvero.core.ble.utils

import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.ConcurrentHashMap

class DisposableMap {
    private val subscriptions: MutableMap<String, Disposable> = ConcurrentHashMap()

    fun replaceSubscription(key: String, subscription: Disposable) {
        val previousSubscription = subscriptions[key]
        // The old subscription is disposed before it is overwritten, so it stops before the new
        // one takes its key.
        if (previousSubscription != null && !previousSubscription.isDisposed) {
            previousSubscription.dispose()
        }
        subscriptions[key] = subscription
    }

    /**
     * Returns true whenever the key was present, even if its subscription had already been
     * disposed.
     */
    fun removeSubscription(key: String): Boolean {
        val subscription = subscriptions.remove(key)
        if (subscription != null) {
            if (!subscription.isDisposed) {
                subscription.dispose()
            }
            return true
        }
        return false
    }

    fun removeAllSubscriptions() {
        for ((_, subscription) in subscriptions) {
            if (!subscription.isDisposed)
                subscription.dispose()
        }
        subscriptions.clear()
    }
}
