/*
 * Reads little-endian numbers out of a received value for the glucose record parsers, with no
 * BluetoothGattCharacteristic needed. Each getter first checks that the format's width fits at
 * offset. It returns null when the width does not fit or the format is unknown, so callers get
 * null rather than an exception. Signed fields are the raw bits sign-extended by signed().
 */
package com.obvero.core.devices.device_api.core;

/**
 * Reads GATT-formatted values (little-endian) out of a received byte array, with the format
 * constants and the null-when-short results of BluetoothGattCharacteristic.
 */
public class DataBuffer {
    public static final int FORMAT_UINT8 = 0x11;
    public static final int FORMAT_UINT16 = 0x12;
    public static final int FORMAT_SINT8 = 0x21;
    public static final int FORMAT_SINT16 = 0x22;
    public static final int FORMAT_SFLOAT = 0x32;
    public static final int FORMAT_FLOAT = 0x34;

    private final byte[] value;

    public DataBuffer(byte[] value) {
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }

    /** The low nibble of a format is its size in bytes. */
    private boolean fits(int formatType, int offset) {
        // E.g. FORMAT_UINT16 at offset 3 needs at least 5 bytes; a negative offset is refused too.
        return offset >= 0 && offset + (formatType & 0xF) <= value.length;
    }

    private int u8(int offset) {
        return value[offset] & 0xFF;
    }

    private static int signed(int unsigned, int bits) {
        int sign = 1 << (bits - 1);
        // E.g. 0xFF as 8 bits has the sign bit 0x80 set and becomes 255 - 256 = -1; 0x7F stays
        // 127.
        return (unsigned & sign) != 0 ? unsigned - (sign << 1) : unsigned;
    }

    public Integer getIntValue(int formatType, int offset) {
        if (!fits(formatType, offset)) return null;
        switch (formatType) {
            case FORMAT_UINT8: return u8(offset);
            case FORMAT_UINT16: return u8(offset) | (u8(offset + 1) << 8);
            case FORMAT_SINT8: return signed(u8(offset), 8);
            case FORMAT_SINT16: return signed(u8(offset) | (u8(offset + 1) << 8), 16);
            default: return null;
        }
    }

    /** SFLOAT: 12-bit mantissa, 4-bit exponent; FLOAT: 24-bit mantissa, 8-bit exponent (base 10). */
    public Float getFloatValue(int formatType, int offset) {
        if (!fits(formatType, offset)) return null;
        switch (formatType) {
            case FORMAT_SFLOAT:
                // Bytes 5A B0: mantissa 0x05A = 90, exponent 0xB = -5, so 90 × 10^-5 = 0.0009.
                return (float) (signed(u8(offset) | ((u8(offset + 1) & 0x0F) << 8), 12)
                        * Math.pow(10, signed(u8(offset + 1) >> 4, 4)));
            case FORMAT_FLOAT:
                // The exponent is the fourth byte taken as a signed Java byte, so 0xFF gives
                // 10^-1.
                return (float) (signed(u8(offset) | (u8(offset + 1) << 8) | (u8(offset + 2) << 16), 24)
                        * Math.pow(10, value[offset + 3]));
            default:
                return null;
        }
    }
}
