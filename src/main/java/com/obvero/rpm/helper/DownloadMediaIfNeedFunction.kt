/*
 * Starts a media download for one item, re-emits its single result as a stream, and refreshes the
 * overall progress notification for each result emitted.
 */
package com.obvero.rpm.helper

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.io.File

class DownloadMediaIfNeedFunction(val control: DMPVersionControl) :
    Function<DownloadItem, ObservableSource<Result<File>>> {
    override fun apply(it: DownloadItem): ObservableSource<Result<File>> {
        return control.obveroDownloadController.downloadMediaIfNeed(it)
            .flatMapObservable(WrapDownloadResult)
            .doOnNext(ShowDownloadProgressNotification(control))
    }
}
