/*
 * Open and derived from MeasureError, so it is a Throwable, not an Exception.
 */
package com.obvero.core.exceptions

open class CurrentValueNotReceived : MeasureError()
