/*
 * Wraps a single integer total as an immutable value.
 */
package com.obvero.core.devices.device_api.holter

data class SyncResult(val total: Int)
