/*
 * A bare RuntimeException subtype, so it carries neither a message nor a code.
 */
package com.obvero.core.exceptions

class AmbientTempLowException : RuntimeException()
