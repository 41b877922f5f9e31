/*
 * Unit of a ScaleResponse weight; kilograms is the only one.
 */
package com.obvero.core.devices.device_api.scale

enum class ScaleUnit {
    KG,
}
