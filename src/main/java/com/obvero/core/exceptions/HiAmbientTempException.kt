/*
 * An unchecked exception with no message, cause or ErrorCode.
 */
package com.obvero.core.exceptions

class HiAmbientTempException : RuntimeException()
