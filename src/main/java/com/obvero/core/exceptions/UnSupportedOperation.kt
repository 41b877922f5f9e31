/*
 * Derives from the sealed MeasureException, so it is a Throwable, not an Exception.
 */
package com.obvero.core.exceptions

class UnSupportedOperation : MeasureException()
