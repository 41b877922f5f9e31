/*
 * Turns a list of items into an Observable that emits each one in list order, so a later flatMap
 * stage can handle items one by one; an empty list completes without emitting.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object DmpHeadsToObservable :
    Function<List<DmpHeadWithSessionAndProfileInfo>, ObservableSource<out DmpHeadWithSessionAndProfileInfo>> {
    override fun apply(dmps: List<DmpHeadWithSessionAndProfileInfo>): ObservableSource<out DmpHeadWithSessionAndProfileInfo> {
        return Observable.fromIterable(dmps)
    }
}
