/*
 * Entry points for Bluetooth state and permissions. They read the adapter, check the runtime
 * permissions for the running Android version, ask the user to turn Bluetooth on, restart the
 * adapter through BleManager and probe a device by scanning. Nothing is cached: each call looks up
 * the adapter or BleManager again.
 */
package com.obvero.core.helper.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.obvero.core.ble.BleManager
import com.obvero.core.ble.utils.TransactionGen
import io.reactivex.rxjava3.core.Completable

object BluUtils {
    /**
     * Gives null when the system has no BluetoothManager service or no adapter, as on hardware
     * without Bluetooth; isEnabled then reports false.
     */
    fun getAdapter(context: Context): BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    fun isEnabled(context: Context): Boolean = getAdapter(context)?.isEnabled == true

    /**
     * The runtime permissions BLE needs: scan and connect from Android 12 (S) on, the install-time
     * Bluetooth permissions before it (where scanning also needs location, asked for separately).
     */
    fun getBluetoothPermissions(): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            listOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        }

    /**
     * Every listed permission must be granted, so on Android 12 and later holding only one of scan
     * or connect returns false.
     */
    fun isBlePermissionGranted(context: Context): Boolean = getBluetoothPermissions().all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks the user to turn Bluetooth on; completes when they do, fails when they decline.
     */
    fun enableForResult(fragment: Fragment): Completable = BluSAndOlderFragment.enableForResult(fragment)

    /**
     * Asks the user to turn Bluetooth on; the launcher's callback gets the answer.
     */
    fun enableForResult(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    /**
     * Switches the adapter off and on again through the BLE layer.
     */
    fun restartBLE(context: Context): Completable {
        val bleModule = BleManager.getInstance(context)
        val transactionId = TransactionGen.generate("restartBLE")
        // Both steps share one transaction id. defer holds off even calling enable until disable
        // has completed, so nothing enable does when it is invoked can start while the adapter is
        // still going down. A failed disable skips enable altogether.
        return bleModule.disable(transactionId).andThen(Completable.defer { bleModule.enable(transactionId) })
    }

    /**
     * Completes once the device with this MAC address is seen advertising.
     */
    fun isConnectible(context: Context, macAddress: String): Completable =
        BluScanUtils.scanForDevice(context, macAddress).ignoreElement()
}
