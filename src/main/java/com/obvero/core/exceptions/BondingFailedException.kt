/*
 * An unchecked exception with a caller-supplied message and no ErrorCode.
 */
package com.obvero.core.exceptions

class BondingFailedException(message:String) : RuntimeException(message)
