/*
 * View type codes that the adapter picks from its item count.
 */
package com.obvero.rpm.ui.home

enum class HomeDeviceViewType(val value: Int) {
    NORMAL_TYPE(0),
    ONE_LINE_TYPE(1),
    TWO_LINE_TYPE(2)
}
