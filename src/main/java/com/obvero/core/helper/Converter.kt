/*
 * Holds a mutable unit string alongside its IConvertFunction.
 */
package com.obvero.core.helper

class Converter(
    var unit: String,
    var converter: IConvertFunction
)
