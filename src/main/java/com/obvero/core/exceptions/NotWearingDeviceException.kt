/*
 * Carries NOT_WEAR_DEVICE, with code M002 and message "Not wearing device".
 */
package com.obvero.core.exceptions

class NotWearingDeviceException : BaseException(ErrorCode.NOT_WEAR_DEVICE)
