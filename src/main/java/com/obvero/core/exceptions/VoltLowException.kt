/*
 * An unchecked exception with no message and no ErrorCode attached.
 */
package com.obvero.core.exceptions

class VoltLowException : RuntimeException()
