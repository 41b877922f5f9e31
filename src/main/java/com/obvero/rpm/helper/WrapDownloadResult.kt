/*
 * Lifts a single download result into a one-element stream, keeping failures as values so that
 * flatMapObservable never turns them into error signals.
 */
package com.obvero.rpm.helper

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.io.File

object WrapDownloadResult : Function<Result<File>, ObservableSource<Result<File>>> {
    override fun apply(it: Result<File>): ObservableSource<Result<File>> {
        return Observable.just(it)
    }

}
