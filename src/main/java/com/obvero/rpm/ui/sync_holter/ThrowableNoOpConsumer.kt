/*
 * RxJava error Consumer that takes any Throwable and has no effect.
 */
package com.obvero.rpm.ui.sync_holter

import io.reactivex.rxjava3.functions.Consumer

internal object ThrowableNoOpConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // Errors are ignored.
    }
}
