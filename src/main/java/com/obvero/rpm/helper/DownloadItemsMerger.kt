/*
 * Concatenates the three item lists from a zip, in the order current profile, all sessions, then
 * secondary profiles.
 */
package com.obvero.rpm.helper

import io.reactivex.rxjava3.functions.Function

object DownloadItemsMerger : Function<Array<Any>, ArrayList<DownloadItem>> {
    override fun apply(it: Array<Any>): ArrayList<DownloadItem> {
        // Requires that the index order matches the zip's source order and that each value is an
        // ArrayList, or the cast throws ClassCastException.
        val currentProfileItems = it[0] as ArrayList<DownloadItem>
        val allSessionItems = it[1] as ArrayList<DownloadItem>
        val secondaryProfileItems = it[2] as ArrayList<DownloadItem>

        val finalResult = ArrayList<DownloadItem>()
        finalResult.addAll(currentProfileItems)
        finalResult.addAll(allSessionItems)
        finalResult.addAll(secondaryProfileItems)
        return finalResult
    }
}
