/*
 * Lists authentication states, each with a step number from 0 to 3.
 */
package com.obvero.core.data.model

/**
 * User authenticate states.
 */
enum class UserAuthState(val step: Int) {
    UNKNOWN_STATE(0),
    EMPTY_LOGIN_STATE(1),
    LOGIN_SUCCESS_STATE(2),
    SYNC_SUCCESS_STATE(3)
}
