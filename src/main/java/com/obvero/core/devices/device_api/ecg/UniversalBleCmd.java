/*
 * Builds ready-to-write frames for ER1-family recorders: frame() lays out header, payload and CRC,
 * while syncTime and getFileList each supply a command and its payload. seqNo is one static
 * counter shared by every frame built in the process, and it advances once per frame.
 */
package com.obvero.core.devices.device_api.ecg;

import com.obvero.core.devices.device_api.core.BleCRC;

import java.util.Calendar;

/**
 * Commands every ER1-family device understands, framed like Er1BleCmd: 0xA5 header, command,
 * its bitwise complement, 0x00, sequence number, 16-bit little-endian data length, data, CRC8.
 */
public class UniversalBleCmd {
    public static int SYNC_TIME = 0xEC;
    public static int GET_FILE_LIST = 0xF1;
    private static int seqNo = 0;

    private static byte[] frame(int cmd, byte[] data) {
        byte[] bytes = new byte[8 + data.length];
        bytes[0] = (byte) 0xA5;
        bytes[1] = (byte) cmd;
        // For GET_FILE_LIST, 0xF1, this byte is 0x0E.
        bytes[2] = (byte) ~cmd;
        bytes[3] = (byte) 0x00;
        bytes[4] = (byte) seqNo;
        // Length goes low byte first: syncTime's seven bytes give 07 00.
        bytes[5] = (byte) data.length;
        bytes[6] = (byte) (data.length >> 8);
        System.arraycopy(data, 0, bytes, 7, data.length);
        // calCRC8 skips the last byte, so the still-empty CRC slot does not enter the sum;
        // getFileList's 8-byte frame has its CRC over bytes 0 to 6.
        bytes[bytes.length - 1] = BleCRC.calCRC8(bytes);
        // Wraps after 254, as in Er1BleCmd
        seqNo = seqNo >= 254 ? 0 : seqNo + 1;
        return bytes;
    }

    /** Local time: year (little-endian), month (1-based), day, hour, minute, second. */
    public static byte[] syncTime() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        return frame(SYNC_TIME, new byte[]{
                (byte) year, (byte) (year >> 8), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
                (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND)});
    }

    public static byte[] getFileList() {
        return frame(GET_FILE_LIST, new byte[0]);
    }
}
