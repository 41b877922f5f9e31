/*
 * A bare unchecked exception with no message and no ErrorCode.
 */
package com.obvero.core.exceptions

class NullEcgException : RuntimeException()
