/*
 * Predicate that is true only for AlreadySyncedException or its subclasses, letting an error
 * filter single out the already-synced case.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.exceptions.AlreadySyncedException

import io.reactivex.rxjava3.functions.Predicate

internal object BloodGlucoseAlreadySyncedFilter : Predicate<Throwable> {
    override fun test(it: Throwable): Boolean = it is AlreadySyncedException
}
