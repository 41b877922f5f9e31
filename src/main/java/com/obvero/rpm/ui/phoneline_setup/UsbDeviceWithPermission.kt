/*
 * Pairs a USB device with its permission state, which defaults to not granted.
 */
package com.obvero.rpm.ui.phoneline_setup

import android.hardware.usb.UsbDevice

data class UsbDeviceWithPermission(val device: UsbDevice, val isGranted: Boolean = false)
