/*
 * Predicate that is true only for AlreadySyncedException or its subclasses, and false for every
 * other throwable passed in.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.exceptions.AlreadySyncedException

import io.reactivex.rxjava3.functions.Predicate

internal object BloodPressureAlreadySyncedFilter : Predicate<Throwable> {
    override fun test(it: Throwable): Boolean = it is AlreadySyncedException
}
