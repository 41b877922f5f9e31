/*
 * Callbacks for loading more logbook entries and picking a range type.
 */
package com.obvero.rpm.ui.logbook.view.cloud

interface OnCloudLogBookItemClickListener {
    fun onLoadMoreCall()
    fun timePick(type: RangeType)
}
