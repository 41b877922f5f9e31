/*
 * A single-method conversion from a value string and its unit to a Float, which can be written as
 * a lambda.
 */
package com.obvero.core.helper

fun interface IConvertFunction {

    fun convert(value: String, unit: String): Float
}
