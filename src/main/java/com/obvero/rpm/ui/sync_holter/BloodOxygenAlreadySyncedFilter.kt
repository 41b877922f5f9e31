/*
 * Predicate that is true only for AlreadySyncedException or its subclasses, so that case can be
 * told apart from other errors.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.exceptions.AlreadySyncedException

import io.reactivex.rxjava3.functions.Predicate

internal object BloodOxygenAlreadySyncedFilter : Predicate<Throwable> {
    override fun test(it: Throwable): Boolean = it is AlreadySyncedException
}
