/*
 * Anchored regexes for unsigned digit strings; no sign or exponent passes.
 */
package com.obvero.core.data.model

enum class NumberTypePattern(val pattern: String) {
    INT("^[0-9]+$"),
    DOUBLE("^[0-9]+(\\.[0-9]+)*$")
}
