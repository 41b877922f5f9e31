/*
 * Bundle key under which diff payloads carry an item's new remaining time.
 */
@file:JvmName("HomeDeviceAdapterKt")

package com.obvero.rpm.ui.home

const val REMAIN_TIME_CHANGE = "_remain_time_change"
