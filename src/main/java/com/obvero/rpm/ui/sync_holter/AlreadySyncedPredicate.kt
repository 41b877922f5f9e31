/*
 * Rx predicate that returns true only when the given throwable is an AlreadySyncedException, and
 * false for every other error.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.exceptions.AlreadySyncedException

import io.reactivex.rxjava3.functions.Predicate

internal object AlreadySyncedPredicate : Predicate<Throwable> {
    @Throws(Throwable::class)
    override fun test(it: Throwable): Boolean {
        return it is AlreadySyncedException
    }
}
