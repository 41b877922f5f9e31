/*
 * Predicate that is true for Resources.NotFoundException or a subclass, and false for every other
 * throwable.
 */
package com.obvero.rpm.ui.sync_holter

import android.content.res.Resources

import io.reactivex.rxjava3.functions.Predicate

internal object BloodGlucoseNotFoundFilter : Predicate<Throwable> {
    override fun test(it: Throwable): Boolean = it is Resources.NotFoundException
}
