/*
 * Acts on a yes/no decision to download a locale. On yes, it makes sure the locale folder exists,
 * starts the locale download, and then marks the download record for url as completed at 100. On
 * no, it completes at once. Any error from the download or from the record update is logged and
 * replaced by marking the record failed.
 */
package com.obvero.rpm.helper

import com.obvero.core.data.local.db.models.DownloadState
import com.obvero.core.helper.DLog
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import java.io.File

class DownloadLocaleAfterDecision(
    val key: String,
    val localeFolder: File, val control: DMPVersionControl, val profileId: String,
    val dmpTemplateVersion: String, val url: String
) : Function<Boolean, CompletableSource> {
    override fun apply(it: Boolean): CompletableSource {
        DLog.ic("DMPVersion", "downloadLocaleViaProfileIfNeed $key - Should download =  $it")
        return if (it) {
            if (!localeFolder.exists()) {
                // mkdirs also creates missing parent folders; its return value is not checked.
                localeFolder.mkdirs()
            }
            control.obveroDownloadController.startDownloadLocale(
                key, profileId, dmpTemplateVersion
            ).ignoreElement()
                .andThen(Completable
                    .defer {
                        DLog.ic("DMPVersion", "downloadLocaleViaProfileIfNeed storeLocale $key SUCCESS")
                        control.updateDownloadRecord(
                            url, 100, DownloadState.COMPLETED
                        )
                    }
                )
                .onErrorResumeNext(StoreLocaleErrorHandler(key, control, url))

        } else {
            Completable.complete()
        }
    }
}
