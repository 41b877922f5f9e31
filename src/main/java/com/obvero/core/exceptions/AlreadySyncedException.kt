/*
 * A plain RuntimeException subtype with no message, cause or code.
 */
package com.obvero.core.exceptions

class AlreadySyncedException : RuntimeException()
