/*
 * Defines the fixed permission rows shown on the permissions screen, each with a key, a name
 * string, an icon and a description string. PERMISSION_SETTINGS lists them in display order and
 * keeps only the enabled rows. Both isEnable conditions and the list are computed once, when the
 * object is first used.
 */
package com.obvero.rpm.ui.permissions

import android.os.Build
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.rpm.R

object PermissionConstant {
  /**
   * Whether location is listed depends on the CoreDeviceHelper flag read at initialisation.
   */
  val LOCATION_PERMISSION = PermissionDataItem(
    "location_permission",
    R.string.location_permission,
    R.drawable.ic_location_on_24,
    R.string.location_permission_desc,
    isEnable = CoreDeviceHelper.shouldRequestLocationPermission
  )
  val BLUETOOTH_PERMISSION = PermissionDataItem(
    "bluetooth_permission",
    R.string.bluetooth_permission,
    R.drawable.ic_ble_permission,
    R.string.bluetooth_permission_desc
  )
  val BATTERY_PERMISSION = PermissionDataItem(
    "battery_optimization",
    R.string.battery_optimization,
    R.drawable.ic_battery_permission,
    R.string.battery_optimization_desc
  )
  val DATA_SAVER = PermissionDataItem(
    "internet_optimization",
    R.string.internet_optimization,
    R.drawable.ic_data_saver_permission,
    R.string.internet_optimization_desc
  )
  val NFC_PERMISSION = PermissionDataItem(
    "nfc_permission",
    R.string.nfc_permission,
    R.drawable.ic_nfc_permission,
    R.string.nfc_permission_desc
  )

  val CAMERA_PERMISSION = PermissionDataItem(
    "camera_permission",
    R.string.camera_permission,
    R.drawable.ic_camera_permission,
    R.string.camera_permission_desc
  )

  val ALARM_PERMISSION = PermissionDataItem(
    "alarm_permission",
    R.string.alarm_permission,
    R.drawable.ic_alarm_permission,
    R.string.alarm_permission_dennied_guide
  )
  /**
   * Listed only on Android 13 (API 33, TIRAMISU) and later, where posting notifications needs a
   * runtime permission.
   */
  val NOTIFICATION_PERMISSION = PermissionDataItem(
    "post_notification_permission",
    R.string.post_notification_permission,
    R.drawable.ic_notification_permission,
    R.string.post_notification_permission_desc,
    isEnable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
  )

  /**
   * The filter keeps the order above, so with notifications disabled on an older device, seven
   * rows remain with location first.
   */
  val PERMISSION_SETTINGS: List<PermissionDataItem> =
    listOf(
      LOCATION_PERMISSION,
      BLUETOOTH_PERMISSION,
      BATTERY_PERMISSION,
      DATA_SAVER,
      NFC_PERMISSION,
      CAMERA_PERMISSION,
      ALARM_PERMISSION,
      NOTIFICATION_PERMISSION
    ).filter { permission -> permission.isEnable }
}
