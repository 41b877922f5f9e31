/*
 * Creates bonds by first registering a bond-state receiver and then asking Android to bond,
 * turning the broadcast outcome into a Completable. Removing a bond is handed to BleManager by MAC
 * address.
 */
package com.obvero.core.helper.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import com.obvero.core.ble.BleManager
import com.obvero.core.ble.BondStateReceiver
import com.obvero.core.exceptions.BondingFailedException
import com.polidea.rxandroidble3.RxBleDevice
import io.reactivex.rxjava3.core.Completable

/**
 * Bonds (pairs) with devices and removes bonds; every call needs the Bluetooth permissions.
 */
@SuppressLint("MissingPermission")
object BondingHelper {
    /**
     * The permission check runs first, so bondState is never read without the permissions; a
     * missing permission reads as not bonded.
     */
    fun alreadyBonded(context: Context, device: RxBleDevice): Boolean =
        BluUtils.isBlePermissionGranted(context) && device.bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED

    /**
     * Completes at once for a bonded device, otherwise once Android reports the bond made; fails
     * when bonding cannot start or ends without a bond.
     */
    fun bondWithDevice(context: Context, device: RxBleDevice): Completable = Completable.create { emitter ->
        if (!BluUtils.isBlePermissionGranted(context)) {
            // tryOnError drops the error if the subscriber has already disposed, instead of
            // passing it to RxJava's global handler. Nothing is registered yet at this point.
            emitter.tryOnError(BondingFailedException("Do not have permission to bond device"))
            return@create
        }
        val bluetoothDevice = device.bluetoothDevice
        if (bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED) {
            emitter.onComplete()
            return@create
        }
        // Registered before createBond so that a state change arriving right away cannot be
        // missed; the receiver gets the emitter and BOND_BONDED as the target state.
        val receiver = BondStateReceiver(device.macAddress, emitter, BluetoothDevice.BOND_BONDED)
        context.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
        // Runs when the Completable terminates or is disposed, so the receiver is unregistered
        // however the bond attempt ends.
        emitter.setCancellable { context.unregisterReceiver(receiver) }
        // A bond already in progress is only awaited. When createBond returns false, bonding never
        // started, and the error also unregisters the receiver through the cancellable.
        if (bluetoothDevice.bondState != BluetoothDevice.BOND_BONDING && !bluetoothDevice.createBond()) {
            emitter.tryOnError(BondingFailedException("Could not start bonding with ${device.macAddress}"))
        }
    }

    fun removeBond(context: Context, device: RxBleDevice): Completable =
        BleManager.getInstance(context).removeBondSync(device.macAddress)
}
