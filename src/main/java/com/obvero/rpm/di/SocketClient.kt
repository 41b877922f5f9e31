/*
 * Creates a Socket.IO client for the mobile namespace that uses HttpClient's OkHttp client for
 * both polling and WebSocket traffic.
 */
package com.obvero.rpm.di

import com.obvero.rpm.data.repository.TokenManager
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URI

class SocketClient(
    private val httpClient: HttpClient
) {

    fun getSocketClient(tokenManager: TokenManager): Socket {
        val opts = IO.Options()

        opts.path = "/socket.io"
        // Connect timeout is 120000 ms (2 × 60000). After a drop, the client keeps retrying
        // without a practical limit, starting with a 5000 ms delay.
        opts.timeout = 2 * 60000L
        opts.reconnection = true
        opts.reconnectionAttempts = Int.MAX_VALUE
        opts.reconnectionDelay = 5000
        opts.upgrade = true
        opts.rememberUpgrade = false
        // With forceNew, each call gets its own manager. The connection starts on polling and then
        // upgrades to WebSocket, and the upgrade is not remembered for the next connection.
        opts.forceNew = true

        opts.transports = arrayOf("polling", "websocket")
        opts.webSocketFactory = httpClient.getClient(tokenManager)
        opts.callFactory = httpClient.getClient(tokenManager)

        val socket = IO.socket(
            URI.create("https://realtime.example$MOBILE_NAMESPACE"),
            opts
        )
        return socket
    }

    companion object {

        private const val MOBILE_NAMESPACE = "/general"
    }
}
