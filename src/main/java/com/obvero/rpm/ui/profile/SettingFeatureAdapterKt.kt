/*
 * View type codes returned by getItemViewType; the two values must stay different.
 */
@file:JvmName("SettingFeatureAdapterKt")

package com.obvero.rpm.ui.profile

const val ItemNormal = 1

const val ItemWithSwitchAble = 2
