/*
 * Asks Android for access to one USB device and reports the user's answer as an RxJava Single. It
 * also checks whether any USB device is attached. requestPermission builds the broadcast intent
 * first, registers a receiver only when the Single is subscribed, then fires the system request,
 * and the receiver emits the answer once. The object keeps no state between calls.
 */
package com.obvero.core.helper

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build

import io.reactivex.rxjava3.core.Single

import timber.log.Timber

private const val ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION"

object ComPortHelper {
    fun requestPermission(context: Context, device: UsbDevice): Single<Boolean> {
        Timber.d("request permission for device=${device.deviceId}")
        val intentFilter = IntentFilter(ACTION_USB_PERMISSION)
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        // PendingIntent mutability flags exist only from API 23, so older releases get no flag.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        val permissionIntent = PendingIntent.getBroadcast(context, 0, Intent(ACTION_USB_PERMISSION), flag)
        // Nothing is registered or requested until subscription, and each subscription makes its
        // own request.
        return Single.create { emitter ->
            val usbReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    if (ACTION_USB_PERMISSION == intent.action) {
                        synchronized(this) {
                            val extraDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                            val isGranted = if (intent.hasExtra(UsbManager.EXTRA_PERMISSION_GRANTED)) {
                                intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                            } else {
                                // Without the grant extra, this asks UsbManager about the device
                                // passed in, not the one carried by the broadcast.
                                usbManager.hasPermission(device)
                            }
                            Timber.d("request permission for device $extraDevice isGranted: $isGranted")
                            emitter.onSuccess(isGranted)
                        }
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(usbReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(usbReceiver, intentFilter)
            }
            // RxJava runs this on disposal and also right after onSuccess, so the receiver is
            // unregistered once an answer arrives or the subscriber leaves.
            emitter.setCancellable {
                context.unregisterReceiver(usbReceiver)
            }
            // The receiver is registered before the request so the result broadcast cannot arrive
            // with nothing listening.
            usbManager.requestPermission(device, permissionIntent)
        }
    }

    fun hasPhoneLine(context: Context?): Boolean {
        context ?: return false
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        // True when any USB device at all is attached, whatever its kind.
        return usbManager.deviceList.values.toList().isNotEmpty()
    }
}
