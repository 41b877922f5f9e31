/*
 * Callbacks for opening a logbook row's detail and for asking for more rows.
 */
package com.obvero.rpm.ui.logbook.view.local

interface OnLogBookItemClickListener {
    fun onViewDetail(item: LogBookView)
    fun onLoadMoreCall()
}
