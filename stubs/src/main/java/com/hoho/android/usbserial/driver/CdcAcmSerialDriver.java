// Stand-in for usb-serial-for-android's CdcAcmSerialDriver: drives a USB CDC ACM (modem class)
// device through Android's UsbDeviceConnection, as the USB CDC PSTN specification describes:
// bulk IN/OUT endpoints on the data interface, SET_LINE_CODING and SET_CONTROL_LINE_STATE
// class requests on the control interface.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class CdcAcmSerialDriver implements UsbSerialDriver {
    private final UsbDevice device;
    private final List<UsbSerialPort> ports;

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
        // There is always exactly one port here; the library's CdcAcmSerialDriver makes one port
        // for each CDC ACM function of a composite device.
        this.ports = Collections.singletonList(new CdcAcmSerialPort());
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return ports;
    }

    public class CdcAcmSerialPort implements UsbSerialPort {
        private static final int REQUEST_TYPE_CLASS_OUT = 0x21; // host-to-device, class, interface
        private static final int SET_LINE_CODING = 0x20;
        private static final int SET_CONTROL_LINE_STATE = 0x22;

        private UsbDeviceConnection connection;
        private UsbInterface control;
        private UsbInterface data;
        private UsbEndpoint in;
        private UsbEndpoint out;
        private boolean dtr;
        private boolean rts;

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (this.connection != null) throw new IOException("Already open");
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface itf = device.getInterface(i);
                if (itf.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && control == null) control = itf;
                if (itf.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA && data == null) data = itf;
            }
            // Devices with a single interface carry control and data on it.
            if (data == null && device.getInterfaceCount() > 0) data = device.getInterface(0);
            if (control == null) control = data;
            if (data == null) throw new IOException("No interface on " + device.getDeviceName());
            if (!connection.claimInterface(control, true) || !connection.claimInterface(data, true)) {
                throw new IOException("Could not claim interfaces of " + device.getDeviceName());
            }
            for (int i = 0; i < data.getEndpointCount(); i++) {
                UsbEndpoint ep = data.getEndpoint(i);
                if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
                if (ep.getDirection() == UsbConstants.USB_DIR_IN) in = ep; else out = ep;
            }
            if (in == null || out == null) {
                release(connection);
                throw new IOException("No bulk endpoints on " + device.getDeviceName());
            }
            this.connection = connection;
        }

        private void release(UsbDeviceConnection c) {
            c.releaseInterface(data);
            if (control != data) c.releaseInterface(control);
            control = data = null;
            in = out = null;
        }

        @Override
        public void close() throws IOException {
            if (connection == null) throw new IOException("Already closed");
            release(connection);
            connection = null;
        }

        @Override
        public boolean isOpen() {
            return connection != null;
        }

        private UsbDeviceConnection open() throws IOException {
            if (connection == null) throw new IOException("Port not open");
            return connection;
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            int n = open().bulkTransfer(in, dest, dest.length, timeout);
            return Math.max(n, 0); // a negative count is a timeout with nothing received
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            UsbDeviceConnection c = open();
            int offset = 0;
            while (offset < src.length) {
                int n = c.bulkTransfer(out, src, offset, src.length - offset, timeout);
                // A failed or timed-out transfer gives a plain IOException here; on timeout the
                // library throws SerialTimeoutException, which carries the number of bytes already
                // written.
                if (n <= 0) throw new IOException("Wrote " + offset + " of " + src.length + " bytes");
                offset += n;
            }
        }

        private void control(int request, int value, byte[] buf) throws IOException {
            int n = open().controlTransfer(REQUEST_TYPE_CLASS_OUT, request, value, control.getId(),
                    buf, buf == null ? 0 : buf.length, 5000);
            if (n < 0) throw new IOException("Control request 0x" + Integer.toHexString(request) + " failed");
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            // Line coding: dwDTERate (little endian), bCharFormat (0 = 1, 1 = 1.5, 2 = 2 stop bits),
            // bParityType, bDataBits.
            byte stop = (byte) (stopBits == 2 ? 2 : stopBits == 3 ? 1 : 0);
            // Baud rate, data bits and parity are sent unchecked, and an unknown stop-bit value
            // falls back to 1 stop bit; the library throws IllegalArgumentException for invalid
            // values.
            control(SET_LINE_CODING, 0, new byte[]{
                    (byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    stop, (byte) parity, (byte) dataBits});
        }

        private void lines(boolean dtr, boolean rts) throws IOException {
            control(SET_CONTROL_LINE_STATE, (dtr ? 1 : 0) | (rts ? 2 : 0), null);
            this.dtr = dtr;
            this.rts = rts;
        }

        @Override
        public boolean getDTR() {
            return dtr;
        }

        @Override
        public void setDTR(boolean value) throws IOException {
            lines(value, rts);
        }

        @Override
        public boolean getRTS() {
            return rts;
        }

        @Override
        public void setRTS(boolean value) throws IOException {
            lines(dtr, value);
        }
    }
}
