/*
 * These are string keys that hardware entries list in methods, and the private constructor
 * prevents creating instances.
 */
package com.obvero.core.devices.hardware

class HardwareMethods private constructor() {

    companion object {
        const val SCANNABLE = "scannable"
        const val MEASURE_ALL = "measure_all"
    }

}
