package com.obvero.core.exceptions

/**
 * Carries NO_PERMISSION_ACCOUNT_FAIL, so its message is "no_permission_account".
 */
class NoPermissionAccountException : BaseException(ErrorCode.NO_PERMISSION_ACCOUNT_FAIL)
