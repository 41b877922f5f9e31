/*
 * Carries REGISTER_DEVICE_FAIL, so its message is "register_device_fail".
 */
package com.obvero.core.exceptions

class RegisterDeviceFailException : BaseException(ErrorCode.REGISTER_DEVICE_FAIL)
