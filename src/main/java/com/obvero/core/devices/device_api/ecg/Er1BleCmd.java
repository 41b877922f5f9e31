/*
 * Builds the byte frames for commands sent to the device. Each frame is 0xA5, the command code,
 * its bitwise complement, a zero byte, a running sequence number, a two-byte little-endian payload
 * length, the payload, and a final CRC-8 byte. All four builders share the static seqNo and
 * advance it after building, so frames must be sent in the order they are built for their numbers
 * to run in sequence.
 */
package com.obvero.core.devices.device_api.ecg;

import com.obvero.core.devices.device_api.core.BleCRC;

public class Er1BleCmd {
    public static int RT_RRI = 0x03;
    public static int READ_FILE_START = 0xF2;
    public static int READ_FILE_DATA = 0xF3;
    public static int READ_FILE_END = 0xF4;
    /**
     * Shared by every builder, and addNo keeps it within 0 to 254.
     */
    private static int seqNo = 0; //Sequential number
    public Er1BleCmd() {
    }

    public static byte[] getRtRri() {
        byte[] bytes = new byte[9];
        bytes[0] = (byte) 0xA5;
        bytes[1] = (byte) (RT_RRI);
        // The check byte is the complement of the code, so ~0x03 gives 0xFC.
        bytes[2] = (byte) (~(RT_RRI));
        bytes[3] = (byte) 0x00;
        bytes[4] = (byte) seqNo;
        bytes[5] = (byte) 0x01;  //Length of data
        bytes[6] = (byte) 0x00;
        bytes[7] = (byte) 0xFA;
        bytes[8] = BleCRC.calCRC8(bytes);
        addNo();
        return bytes;
    }
    public static byte[] readFileStart(byte[] fileName, int size) {
        byte[] bytes = new byte[28];
        bytes[0] = (byte) 0xA5;
        bytes[1] = (byte) (READ_FILE_START);
        bytes[2] = (byte) (~(READ_FILE_START));
        bytes[3] = (byte) 0x00;
        bytes[4] = (byte) seqNo;
        // The payload is a 16-byte name field at offsets 7 to 22, plus a 4-byte size at offsets 23
        // to 26.
        bytes[5] = (byte) 0x14; //Data length 20  Offset 7
        bytes[6] = (byte) 0x00;
        // At most 15 name bytes are copied, so byte 22 always stays zero and longer names are cut
        // off.
        for (int i = 0; i<Math.min(15,fileName.length); i++){
            bytes[7+i] = fileName[i];
        }
        // The size goes out little-endian, so 0x00012345 becomes 45 23 01 00.
        bytes[23] = (byte) size;
        bytes[24] = (byte) (size>>8);
        bytes[25] = (byte) (size>>16);
        bytes[26] = (byte) (size>>24);
        bytes[27] = BleCRC.calCRC8(bytes);
        addNo();
        return bytes;

    }
    public static byte[] readFileData(int addr) {
        byte[] bytes = new byte[12];
        bytes[0] = (byte) 0xA5;
        bytes[1] = (byte) (READ_FILE_DATA);
        bytes[2] = (byte) (~(READ_FILE_DATA));
        bytes[3] = (byte) 0x00;
        bytes[4] = (byte) seqNo;
        bytes[5] = (byte) 0x04; //数据长度 4 Offset 7
        bytes[6] = (byte) 0x00;

        // The read offset is written little-endian, in the same layout as the size in
        // readFileStart.
        bytes[7] = (byte) addr;
        bytes[8] = (byte) (addr>>8);
        bytes[9] = (byte) (addr>>16);
        bytes[10] = (byte) (addr>>24);
        bytes[11] = BleCRC.calCRC8(bytes);
        addNo();
        return bytes;
    }

    public static byte[] readFileEnd() {
        byte[] bytes = new byte[8];
        bytes[0] = (byte) 0xA5;
        bytes[1] = (byte) (READ_FILE_END);
        bytes[2] = (byte) (~(READ_FILE_END));
        bytes[3] = (byte) 0x00;
        bytes[4] = (byte) seqNo;
        bytes[5] = (byte) 0x00; //Data Length
        bytes[6] = (byte) 0x00;
        bytes[7] = BleCRC.calCRC8(bytes);
        addNo();
        return bytes;
    }
    private static void addNo() {
        seqNo++;
        // Wraps after 254, giving 253, 254, then 0, so 255 is never sent.
        if (seqNo >= 255) {
            seqNo = 0x00;
        }
    }
}
