/*
 * Answers questions about device state: network reachability and whether it is unmetered, location
 * and notification permissions, battery and data-saver restrictions, exact alarms, app version and
 * emulator detection. Each check reads system services or Build fields at call time and caches
 * nothing. The exception is the API-level flag fixed at init, which decides whether fine location
 * is requested and required. isGrantedBasicPermission combines several of the checks into one
 * gate.
 */
package com.obvero.core.helper

import android.Manifest
import android.app.AlarmManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.core.net.ConnectivityManagerCompat

import com.obvero.core.helper.bluetooth.BluUtils

import timber.log.Timber

object CoreDeviceHelper {
    /**
     * True below API 31 only; from 31 on, location is neither listed by
     * accessFineLocationPermission nor required by isGrantedBasicPermission.
     */
    val shouldRequestLocationPermission: Boolean

    init {
        shouldRequestLocationPermission = Build.VERSION.SDK_INT < 31
    }

    fun getUuid(resolver: ContentResolver): String {
        return Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
    }

    /**
     * On API 23+ only the active network counts, and only if it uses Wi-Fi, cellular, Ethernet,
     * VPN or Bluetooth transport; any other transport gives false. It checks for a transport, not
     * for validated internet access. A null context or service also gives false.
     */
    fun hasConnection(context: Context?): Boolean {
        context ?: return false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        cm ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork ?: return false
            val networkCapabilities = cm.getNetworkCapabilities(network) ?: return false
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        } else {
            // Before API 23 the older NetworkInfo is used, and no active network means false.
            val activeNetwork = cm.activeNetworkInfo
            return activeNetwork?.isConnected ?: false
        }
    }

    /**
     * Works like hasConnection but leaves out cellular. Example: an active Wi-Fi network gives
     * true, while mobile data alone gives false.
     */
    fun hasConnectionFreeData(context: Context): Boolean {
        if (!hasConnection(context)) return false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        cm ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork ?: return false
            val networkCapabilities = cm.getNetworkCapabilities(network) ?: return false
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET
            ) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        } else {
            val activeNetwork = cm.activeNetworkInfo
            // This path also treats WiMAX as unmetered, but VPN is not in this list.
            return if (activeNetwork != null) activeNetwork.type in listOf(
                ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET,
                ConnectivityManager.TYPE_WIMAX, ConnectivityManager.TYPE_BLUETOOTH
            ) else false
        }
    }

    /**
     * Returns just the version name from getVersionName.
     */
    fun getAppInfo(context: Context): String {
        return getVersionName(context)
    }

    /**
     * True if either the GPS or the network location provider is on; a missing LocationManager
     * leaves both false.
     */
    fun isGPSEnabled(context: Context): Boolean {
        var isGPSEnabled = false
        var isNetworkEnabled = false
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        locationManager?.let {
            isGPSEnabled = it.isProviderEnabled(LocationManager.GPS_PROVIDER)
            isNetworkEnabled = it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
        Timber.i("gps enabled=%s network=%s", isGPSEnabled, isNetworkEnabled)
        return isGPSEnabled || isNetworkEnabled
    }

    /**
     * Checks only ACCESS_FINE_LOCATION, so a coarse-only grant counts as not granted.
     */
    fun preciseGPSGranted(context: Context): Boolean {
        var isGPSGranted = false
        isGPSGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        return isGPSGranted
    }

    /**
     * Returns false only when the active network is metered, the API is 24+, and Data Saver
     * restricts this app's background data (status ENABLED). A whitelisted or disabled status, an
     * unmetered network or an older API all give true. Example: on metered cellular with Data
     * Saver on and the app not exempted, the result is false.
     */
    fun isInternetOptimizeOff(context: Context): Boolean {
        val connectManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isActiveNetworkMetered = ConnectivityManagerCompat.isActiveNetworkMetered(connectManager)
        var isOptimize = true
        if (isActiveNetworkMetered && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            when (ConnectivityManagerCompat.getRestrictBackgroundStatus(connectManager)) {
                ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_DISABLED -> {
                    isOptimize = true
                }
                ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_WHITELISTED -> {
                    isOptimize = true
                }
                ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_ENABLED -> {
                    isOptimize = false
                }
            }
        }
        return isOptimize
    }

    /**
     * True when the app is exempt from battery optimization; below API 23 or with no PowerManager
     * it is treated as exempt.
     */
    fun isBatteryOptimizeOff(context: Context): Boolean {
        val isBatteryIgnore: Boolean
        val packageName = context.packageName
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && pm != null) {
            isBatteryIgnore = pm.isIgnoringBatteryOptimizations(packageName)
        } else {
            isBatteryIgnore = true
        }
        return isBatteryIgnore
    }

    /**
     * Falls back to 1.0.0 only when the package lookup throws NameNotFoundException.
     */
    fun getVersionName(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName!!
        } catch (exception: PackageManager.NameNotFoundException) {
            "1.0.0"
        }
    }

    /**
     * A heuristic match on Build fields; any single match returns true. Because && binds tighter
     * than ||, BRAND and DEVICE must both start with generic for that clause to count.
     */
    fun isEmulator(): Boolean {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT
    }

    /**
     * Below API 31 exact alarms need no grant, so the result is true.
     */
    fun isExactAlarmGranted(context: Context): Boolean {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) alarmManager.canScheduleExactAlarms() else true
    }

    /**
     * Builds a new list on every read: POST_NOTIFICATIONS on API 33+, and empty before that.
     */
    val postNotificationPermissions: List<String> get() {
        val permissions = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        return permissions
    }

    val accessFineLocationPermission: List<String> get() {
        return if (shouldRequestLocationPermission) listOf(Manifest.permission.ACCESS_FINE_LOCATION) else listOf()
    }

    /**
     * Notifications need no runtime grant below API 33, so those versions return true.
     */
    fun isPostNotificationGranted(context: Context): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * All five checks must pass, and each one runs even if an earlier one failed. Fine location is
     * required only below API 31, and BluUtils decides the Bluetooth part.
     */
    fun isGrantedBasicPermission(context: Context): Boolean {
        val locationPermissionGranted =
            !shouldRequestLocationPermission || preciseGPSGranted(context)
        val bluPermissionGranted = BluUtils.isBlePermissionGranted(context)
        val batteryOptimizeOff = isBatteryOptimizeOff(context)
        val internetOptimizeOff = isInternetOptimizeOff(context)
        val postNotificationGranted = isPostNotificationGranted(context)
        return locationPermissionGranted &&
                bluPermissionGranted &&
                batteryOptimizeOff &&
                internetOptimizeOff &&
                postNotificationGranted
    }
}
