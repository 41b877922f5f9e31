/*
 * A plain RuntimeException subtype that carries neither a message nor a code.
 */
package com.obvero.core.exceptions

class LowAmbientTempException : RuntimeException()
