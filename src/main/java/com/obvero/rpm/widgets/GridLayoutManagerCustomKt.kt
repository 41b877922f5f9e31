/*
 * Declares GAP, the span multiplier behind every logical grid column.
 */
@file:JvmName("GridLayoutManagerCustomKt")

package com.obvero.rpm.widgets

const val GAP = 2
