package com.obvero.core.ble

import android.content.Context

/**
 * Singleton clase manager para conexión con módulo BLE Bluetooth
 * La primera llamada a getInstance crea el módulo y llama a createClient(null)
 */
object BleManager {

    private var mInstance: BleModule? = null

    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): BleModule {
        if (mInstance == null) {
            // The application context is kept so the singleton does not hold an Activity.
            val applicationContext = context.applicationContext
            mInstance = BleModule(applicationContext)
            mInstance!!.createClient(null)
        }
        return mInstance!!
    }


}
