/*
 * Injectable wrapper that runs a name-filtered BLE scan with the application context, turning a
 * null name into a failed Single instead of starting a scan.
 */
package com.obvero.core.helper.bluetooth

import android.content.Context
import com.polidea.rxandroidble3.scan.ScanResult
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class BluService @Inject constructor(@ApplicationContext val context: Context){

     fun scanForDeviceName(deviceName: String?): Single<ScanResult> {
        if (deviceName==null) return Single.error(NullPointerException("Device name is null"))
         return BluScanUtils.scanForDeviceName(context, deviceName)
    }


}
