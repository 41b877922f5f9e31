/*
 * Gathers device checks and an APK install flow. One check reports whether the SMS Retriever API
 * can be used, gated first on Play Services returning SUCCESS and then on the installed Play
 * Services version name. Another reports whether this app may install packages, using a different
 * mechanism depending on API level. installFile starts the system installer, choosing the URI form
 * by API level.
 */
package com.obvero.rpm.helper

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import timber.log.Timber
import java.io.File

object PlaySdkHelper {
    private const val MIN_SUPPORTED_PLAY_SERVICES_VERSION = "10.2"
    private const val AUTHORITY = "com.obvero.android3.provider"
    private const val FILE_BASE_PATH = "file://"
    private const val APP_INSTALL_PATH = "application/vnd.android.package-archive"
    /**
     * Whether the SMS Retriever API is available on this device.
     */
    fun isSmsRetrieverApiAvailable(context: Context): Boolean {
        if (!isPlayServicesAvailable(context)) {
            return false
        }
        return try {
            val pm = context.packageManager
            val playServicesInfo = pm.getPackageInfo("com.google.android.gms", 0)
            // Any exception counts as unavailable, including a missing Play Services package or a
            // null versionName hitting !!. The result is true only when String.compareTo puts the
            // version name after "10.2".
            playServicesInfo.versionName!!.compareTo(MIN_SUPPORTED_PLAY_SERVICES_VERSION) > 0
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Whether Play Services is available on this device.
     */
    private fun isPlayServicesAvailable(context: Context): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        val resultCode = availability.isGooglePlayServicesAvailable(context)
        return resultCode == ConnectionResult.SUCCESS
    }


    /**
     * canRequestPackageInstalls needs API 26, and it is reached only in the branch where SDK_INT
     * is 26 or higher.
     */
    @SuppressLint("NewApi")
    fun canInstallPackages(context: Context): Boolean {
        val canInstallApp: Boolean
        if (Build.VERSION.SDK_INT < 26) {
            try {
                canInstallApp = Settings.Secure.getInt(context.contentResolver, Settings.Secure.INSTALL_NON_MARKET_APPS) == 1
            } catch (e: Settings.SettingNotFoundException) {
                // A device without the setting is treated as allowed to install.
                return true
            }
        } else {
            return context.packageManager.canRequestPackageInstalls()
        }
        return canInstallApp
    }
    fun installFile(context: Context, file: File){

        val file_path = file.path
        if (!file.exists()) {
            // If the file is missing, the user sees a toast, the event is logged, and no intent is
            // started.
            Toast.makeText(context, "Your File is not existed to install, let request again!", Toast.LENGTH_LONG).show()
            Timber.tag("PlaySdkHelper").i("Your File is not existed to install, let request again!")
            return
        }

        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.N) {
            val photoURI = FileProvider.getUriForFile(
                context,
                AUTHORITY, file
            )
            val install = Intent(Intent.ACTION_VIEW)
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            install.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            install.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)

            install.data = photoURI
            context.startActivity(install)
        }else {
            val imagePath = Uri.parse(FILE_BASE_PATH + file_path)
            val install = Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            install.setDataAndType(imagePath, APP_INSTALL_PATH);
            context.startActivity(install)
        }
    }
}
