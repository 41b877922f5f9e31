/*
 * Assigns each payload request type a fixed integer value from 0 to 2.
 */
package com.calnebex.rxcom.model

enum class SerialRequestType(val value: Int) {
    HealthDataPayload(0),
    DmpDataPayload(1),
    DmpChangePwdPayload(2)
}
