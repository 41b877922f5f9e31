/*
 * A plain RuntimeException subtype with no message or ErrorCode.
 */
package com.obvero.core.exceptions

class HardwareErrorException : RuntimeException()
