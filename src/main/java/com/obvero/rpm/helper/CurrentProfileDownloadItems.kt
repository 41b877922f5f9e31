/*
 * Unwraps the successful results of the current profile's download lookups; failures are filtered
 * out before getOrThrow, so it cannot throw.
 */
package com.obvero.rpm.helper

import io.reactivex.rxjava3.functions.Function

object CurrentProfileDownloadItems : Function<List<Result<DownloadItem>>, List<DownloadItem>> {
    override fun apply(it: List<Result<DownloadItem>>): List<DownloadItem> {
        return it.filter { result ->
            result.isSuccess
        }.map { item ->
            item.getOrThrow()
        }
    }

}
