/*
 * Exposes the peripheral settings switches to the screen by passing each read and write straight
 * to PeripheralService, which keeps them in shared preferences. The view model holds no state of
 * its own; unset values read as autopilot on, continuous measurement off and scanning off.
 */
package com.obvero.rpm.ui.peripheral_setting

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class PeripheralViewModel @Inject constructor(private val peripheralService: PeripheralService) : ViewModel() {
  fun getBgAutopilotEnable() = peripheralService.getBgAutopilotEnable()

  fun getContinuousMeasurement() = peripheralService.getContinuousMeasurement()

  fun getScanSupportedEnable() = peripheralService.getScanSupportedDeviceEnable()

  fun updateAutopilotEnable(flag: Boolean) = peripheralService.updateAutopilotEnable(flag)

  fun updateContinuousMeasurement(flag: Boolean) = peripheralService.updateContinuousMeasurement(flag)

  fun onScanSupportedDeviceToggle(flag: Boolean) = peripheralService.onScanSupportedDeviceToggle(flag)
}
