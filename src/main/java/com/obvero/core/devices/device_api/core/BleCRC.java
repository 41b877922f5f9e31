/*
 * Computes the CRC8 that ends a framed command; the caller leaves the last byte free and stores
 * the result there, as UniversalBleCmd does.
 */
package com.obvero.core.devices.device_api.core;

/**
 * CRC-8 (polynomial x^8 + x^2 + x + 1, initial value 0) of a frame, taken over every byte but the
 * last one, which is where the CRC goes.
 */
public class BleCRC {
    public static byte calCRC8(byte[] buf) {
        int crc = 0;
        for (int i = 0; i < buf.length - 1; i++) {
            crc ^= buf[i] & 0xFF;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        return (byte) crc;
    }
}
