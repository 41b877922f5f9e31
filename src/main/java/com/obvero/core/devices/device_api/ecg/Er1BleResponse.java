/*
 * Parses frames received from the device. Er1Response splits a frame into command, packet type,
 * packet number and payload, and FileList reads fixed-width file names out of a payload. toUInt
 * decodes the two-byte little-endian length field used by Er1Response.
 */
package com.obvero.core.devices.device_api.ecg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class Er1BleResponse {
    public Er1BleResponse() {
    }
    public Er1Response getEr1Response(byte[] bytes) {
        return new Er1Response(bytes);
    }
    public FileList getFileList(byte[] bytes) {
        return new FileList(bytes);
    }
    public class Er1Response {
        int cmd;
        int pkgNo;
        int pkgType;
        int len;
        byte[] content;

        Er1Response(byte[] bytes) {
            // Single bytes are sign-extended, so a command byte of 0xF3 reads as -13.
            this.cmd = bytes[1];
            this.pkgType = bytes[3];
            this.pkgNo = bytes[4];
            // Reads bytes 5 and 6 little-endian, so 0x14 0x00 gives 20.
            this.len = toUInt(Arrays.copyOfRange(bytes, 5, 7));
            // If len runs past the end of the frame, Arrays.copyOfRange pads the content with
            // zeros.
            this.content = Arrays.copyOfRange(bytes, 7, 7 + len);
        }

        public int getCmd() {
            return cmd;
        }

        public byte[] getContent() {
            return content;
        }

        public int getPkgType() {
            return pkgType;
        }
    }
    public class FileList {
        ByteBuffer buffer;
        int file_num;
        List<byte[]> fileList = new ArrayList<>();

        FileList(byte[] bytes) {
            this.buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            // The count is the first byte, and each name then takes 16 bytes, so entry 2 spans
            // bytes 33 to 48.
            this.file_num = buffer.get(0);
            Timber.i("File num %d",this.file_num);
            for (int i = 0; i<file_num ; i++){
                fileList.add(
                        Arrays.copyOfRange(bytes, i*16+1, 16+(i*16)+1));
            }
        }
    }

    private int toUInt(byte[] src) {
        int value = 0;
        for (int i = 0; i < src.length; i++) {
            value += (((int) src[i]) & 0xFF) << (8 * i);
        }
        return value;
    }
}
