/*
 * Steps of preparing user data, each carrying an integer code.
 */
package com.obvero.rpm.ui.measure_multi.viewmodels

enum class UserPrepareDataState(val value: Int) {
    INIT(0),
    REQUEST_USER_HEIGHT(2),
}
