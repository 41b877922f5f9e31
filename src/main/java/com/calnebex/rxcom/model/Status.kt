/*
 * Lists five status states, which have no fields or behavior in the shown code.
 */
package com.calnebex.rxcom.model

enum class Status {
    OK,
    ACTIVE,
    LOST,
    ERROR,
    OTHER
}
