/*
 * Rx error consumer that logs the throwable at info level with the failing item's string form; it
 * neither handles nor swallows the error.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class DmpDownloadErrorLogger(
    private val dmp: DmpHeadWithSessionAndProfileInfo
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.tag("DmpUserRepo").i(t, "getDownloadStatusOfDmp if $dmp is error")
    }
}
