/*
 * Lists the kinds of logbook row, each tagged with a distinct integer value.
 */
package com.obvero.rpm.ui.logbook.view.local

enum class LogBookViewType(val value: Int) {
    DATE_TITLE(0),
    LOG_BOOK_ITEM(1),
    DMP_ITEM(2),
    ITEM_LOAD_MORE(3),
    ITEM_LOADING(4),
}
