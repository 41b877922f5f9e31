/*
 * Sends the user to system settings to enroll biometrics, and reports whether the device offers
 * them. Both public methods ask BiometricManager about the same mask: a strong biometric or the
 * device credential. startFingerprintSetup maps the answer either to an enrollment screen, which
 * getFingerprintEnrollIntent picks by API level, or to the general security settings.
 * hasBiometricFeature falls back to hardware feature flags when the answer is not success.
 */
package com.obvero.core.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL

import timber.log.Timber

object BiometricUtils {
  /**
   * One shared Intent, reused by every branch that opens security settings.
   */
  private val securitySettingsIntent = Intent(Settings.ACTION_SECURITY_SETTINGS)

  /**
   * Redirects the user to the appropriate location for enrolling fingerprints on their device.
   *
   * @param activity The current activity used to start the new activity.
   */
  fun startFingerprintSetup(activity: Activity) {
    val biometricManager = BiometricManager.from(activity)
    val canAuthenticate = BIOMETRIC_STRONG or DEVICE_CREDENTIAL
    // Only the none-enrolled and unsupported results go to the enrollment screen. Success, missing
    // or busy hardware and unknown codes all open security settings, and an unknown status is
    // logged.
    when (val status = biometricManager.canAuthenticate(canAuthenticate)) {
      BiometricManager.BIOMETRIC_SUCCESS ->
        activity.startActivity(securitySettingsIntent)

      BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
        Timber.w("No biometric features available on this device.")
        activity.startActivity(securitySettingsIntent)
      }

      BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
        Timber.i("BIOMETRIC_ERROR_NONE_ENROLLED")
        activity.startActivity(getFingerprintEnrollIntent())
      }

      BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
        Timber.e("Biometric features are currently unavailable.")
        activity.startActivity(securitySettingsIntent)
      }

      BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
        Timber.i("BIOMETRIC_ERROR_UNSUPPORTED")
        activity.startActivity(getFingerprintEnrollIntent())
      }

      else -> {
        Timber.i("canAuthenticate = $status")
        activity.startActivity(securitySettingsIntent)
      }
    }
  }

  /**
   * Returns the appropriate intent for navigating to the settings screen
   * for enrolling biometric authentication methods based on the device's Android version.
   *
   * For Android versions 11 (API 30) and later, it returns an intent to enroll biometric data, specifying
   * allowed authenticators like strong biometric and device credential. For Android 9.0 (API 28) to 10,
   * it returns an intent to enroll fingerprints. For versions earlier than Android 9.0,
   * it returns a general security settings intent.
   * */
  private fun getFingerprintEnrollIntent(): Intent {
    return when {
      // The extra passes the same authenticator mask that the canAuthenticate checks use.
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
        Intent(Settings.ACTION_BIOMETRIC_ENROLL).putExtra(
          Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
          BIOMETRIC_STRONG or DEVICE_CREDENTIAL
        )

      Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Intent(Settings.ACTION_FINGERPRINT_ENROLL)
      else -> Intent(Settings.ACTION_SECURITY_SETTINGS)
    }
  }

  private fun hasFingerFeature(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
    } else false
  }

  private fun hasFaceIdFeature(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      context.packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
    } else false
  }

  /**
   * Returns true on success for the mask. Otherwise it returns true if the device declares a
   * fingerprint sensor (API 23 and up) or face hardware (API 29 and up), so a device with a sensor
   * but no enrolled biometric still counts.
   */
  fun hasBiometricFeature(context: Context): Boolean {
    val biometricManager = BiometricManager.from(context)
    val canAuthenticate = BIOMETRIC_STRONG or DEVICE_CREDENTIAL
    return when (biometricManager.canAuthenticate(canAuthenticate)) {
      BiometricManager.BIOMETRIC_SUCCESS -> true
      else -> hasFingerFeature(context) || hasFaceIdFeature(context)
    }
  }
}
