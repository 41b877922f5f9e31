/*
 * Names three readiness states: closed, opening and open.
 */
package com.obvero.rpm.ui.base

enum class ReadyState {
    CLOSED, OPENING, OPEN
}
