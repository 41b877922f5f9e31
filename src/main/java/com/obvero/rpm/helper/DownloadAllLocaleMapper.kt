/*
 * Wraps DMPVersionControl.downloadAllLocaleOf as an RxJava Function. A stream that emits a list of
 * DMP heads can then be flat-mapped into the Single that performs the download and emits the
 * resulting head list.
 */
package com.obvero.rpm.helper

import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

// download all locales of the given DMP heads
internal class DownloadAllLocaleMapper constructor(private val control: DMPVersionControl) :
    Function<List<DmpHeadWithSessionAndProfileInfo>, SingleSource<out List<DmpHeadWithSessionAndProfileInfo>>> {
    override fun apply(it: List<DmpHeadWithSessionAndProfileInfo>): SingleSource<out List<DmpHeadWithSessionAndProfileInfo>> = control.downloadAllLocaleOf(it)
}
