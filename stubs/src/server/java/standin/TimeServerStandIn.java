package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

/**
 * An SNTP (RFC 4330) server on the loopback interface, standing in for the time server the app's
 * clock check asks (SNTPClient.server/port). It answers each query with this machine's time moved
 * by {@link #setOffset}, in server mode, version 3.
 */
public final class TimeServerStandIn {
    private static final long SECONDS_1900_TO_1970 = 2208988800L;
    private final DatagramSocket socket;
    private volatile long offset;

    public TimeServerStandIn() throws SocketException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread answering = new Thread(this::answer, "time-server-stand-in");
        answering.setDaemon(true);
        answering.start();
    }

    public int port() { return socket.getLocalPort(); }

    /** How far (ms) the time given is ahead of this machine's clock. */
    public void setOffset(long millis) { offset = millis; }

    public void stop() { socket.close(); }

    private void answer() {
        byte[] buffer = new byte[48];
        while (!socket.isClosed()) {
            try {
                DatagramPacket query = new DatagramPacket(buffer, buffer.length);
                socket.receive(query);
                // The query's bytes are never read, so the originate timestamp (bytes 24 to 31)
                // stays zero, unlike an RFC 4330 server, which copies the client's transmit
                // timestamp there.
                byte[] reply = new byte[48];
                reply[0] = 0x1C; // leap indicator 0, version 3, mode 4 (server)
                reply[1] = 1; // stratum 1
                long now = System.currentTimeMillis() + offset;
                long seconds = now / 1000 + SECONDS_1900_TO_1970, fraction = (now % 1000) * 0x100000000L / 1000;
                for (int stamp : new int[] {32, 40}) { // receive and transmit times
                    for (int i = 0; i < 4; i++) {
                        reply[stamp + i] = (byte) (seconds >>> (24 - 8 * i));
                        reply[stamp + 4 + i] = (byte) (fraction >>> (24 - 8 * i));
                    }
                }
                socket.send(new DatagramPacket(reply, reply.length, query.getSocketAddress()));
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }
}
