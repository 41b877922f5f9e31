/*
 * An IllegalStateException with the fixed message "Utility class" and no ErrorCode.
 */
package com.obvero.core.exceptions

class UtilityClassException : IllegalStateException("Utility class")
