/*
 * Pairs a permission key with Int name, icon and description values, plus mutable flags.
 */
package com.obvero.rpm.ui.permissions

data class PermissionDataItem(
    val key: String,
    val nameSrc: Int,
    val icon: Int,
    val descSrc: Int,
    var guildSrc: Int? = null,
    var valid: Boolean = true,
    var isEnable: Boolean = true
)
