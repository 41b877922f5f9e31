/*
 * Extends Throwable directly, so a catch block for Exception does not catch it.
 */
package com.obvero.core.exceptions

open class MeasureError : Throwable()
