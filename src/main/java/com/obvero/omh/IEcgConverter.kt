/*
 * Converts one integer ECG sample into a float value, as each implementation defines.
 */
package com.obvero.omh

interface IEcgConverter {
    fun convert(ecg: Int): Float
}
