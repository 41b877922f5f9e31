/*
 * Lists the phases of a connection, plus ERROR and NONE.
 */
package com.obvero.core.data.model

enum class ConnectionStatus {
    CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, ERROR, NONE
}
