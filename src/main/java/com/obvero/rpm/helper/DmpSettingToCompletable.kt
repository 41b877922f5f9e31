/*
 * Wraps DMPVersionControl.storeDmpSetting as an RxJava Function, so each DmpSetting in a stream
 * can be flat-mapped into the Completable that stores it.
 */
package com.obvero.rpm.helper

import com.obvero.core.data.api.response.DmpSetting

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal class DmpSettingToCompletable(private val control: DMPVersionControl) : Function<DmpSetting, CompletableSource> {
    override fun apply(dmpSetting: DmpSetting): CompletableSource = control.storeDmpSetting(dmpSetting)
}
