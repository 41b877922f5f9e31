/*
 * Two row kinds, title and detail, with fixed integer values.
 */
package com.obvero.rpm.ui.dmp.adapter

enum class RowType(val value: Int) {
    TITLE_VIEW(0),
    DETAIL_VIEW(1);

}
