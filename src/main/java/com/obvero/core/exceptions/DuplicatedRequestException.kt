/*
 * A bare unchecked exception with no message and no error code.
 */
package com.obvero.core.exceptions

class DuplicatedRequestException : RuntimeException()
