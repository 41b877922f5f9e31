/*
 * Carries DEVICE_PAIRING_REQUIRED, so its message is "device_pairing_required".
 */
package com.obvero.core.exceptions

class DevicePairingRequiredException : BaseException(ErrorCode.DEVICE_PAIRING_REQUIRED)
