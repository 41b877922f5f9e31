/*
 * Tags a spirometer reading as waiting, transient, or a final result.
 */
package com.obvero.core.devices.device_api.spirometer

enum class MeasureDataType{
    WAITING,
    TRANSIENT,
    RESULT
}
