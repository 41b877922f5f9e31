/*
 * A SerialException subtype with no fields; only its class carries meaning.
 */
package com.calnebex.rxcom.exception

class PermissionDeniedException : SerialException()
