/*
 * Pairs a string value with display and icon integers.
 */
package com.obvero.core.data.model

data class BodyProperty(var value: String, var display: Int, var icon: Int)
