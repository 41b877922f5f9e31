/*
 * Unwraps the successful secondary profile download results and drops failures, so getOrThrow only
 * runs on successes.
 */
package com.obvero.rpm.helper

import io.reactivex.rxjava3.functions.Function

object SecondaryProfileDownloadItems : Function<List<Result<DownloadItem>>, List<DownloadItem>> {
    override fun apply(it: List<Result<DownloadItem>>): List<DownloadItem> {
        return it.filter {  item -> item.isSuccess }.map { item -> item.getOrThrow() }
    }
}
