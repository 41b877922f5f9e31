/*
 * Error fallback for storing a locale: it logs the error with the key, then returns the record
 * update that marks url as failed with progress 0, so the original error is replaced by that
 * update.
 */
package com.obvero.rpm.helper

import com.obvero.core.data.local.db.models.DownloadState
import com.obvero.core.helper.DLog
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class StoreLocaleErrorHandler(val key: String, val control: DMPVersionControl, val url: String) : Function<Throwable, CompletableSource> {
    override fun apply(it: Throwable): CompletableSource {
        DLog.wc(
            tag = "DMPVersion",
            message = "storeLocale $key onErrorResumeNext",
            tr = it
        )
        return control.updateDownloadRecord(url, 0, DownloadState.FAILED)
    }

}
