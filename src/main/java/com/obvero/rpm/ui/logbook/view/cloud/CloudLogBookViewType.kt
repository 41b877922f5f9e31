/*
 * CloudLogBookViewModel puts one TIME_PICKER row first and at most one of the last three kinds at
 * the end.
 */
package com.obvero.rpm.ui.logbook.view.cloud

/**
 * Row kinds of the cloud logbook list; value is the RecyclerView view type.
 */
enum class CloudLogBookViewType(val value: Int) {
    TIME_PICKER(0),
    DATE_TITLE(1),
    LOG_BOOK_ITEM(2),
    ITEM_LOAD_MORE(3),
    ITEM_LOADING(4),
    EMPTY_VIEW(5),
}
