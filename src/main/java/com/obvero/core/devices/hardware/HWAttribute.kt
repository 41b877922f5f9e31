/*
 * These are flags that a hardware entry returns from getAttributes, and the shown entries use only
 * SYNC_IMMEDIATE.
 */
package com.obvero.core.devices.hardware

enum class HWAttribute {
    PPG, SYNC_IMMEDIATE
}
