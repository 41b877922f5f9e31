package com.obvero.core.exceptions

/**
 * A sealed Throwable, so its subclasses such as UnSupportedOperation must stay in this package and
 * module.
 */
sealed class MeasureException : Throwable()
