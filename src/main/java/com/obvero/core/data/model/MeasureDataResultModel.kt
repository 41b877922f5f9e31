/*
 * One measurement row with name, icon, value, unit and two flags.
 */
package com.obvero.core.data.model

data class MeasureDataResultModel(
    val key: Int,
    val name: String,
    val icon: Int,
    var value: String,
    val unit: String,
    val isFound: Boolean = false,
    var selected: Boolean = false
)
