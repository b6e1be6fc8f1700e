package com.android.swagcycle.bluetooth;

/**
 * Shows raw Bluetooth data as text.
 */
public class BytesUtils {

    /**
     * The bytes as hex digits, two a byte, for example {0xAA, 0x05} gives "AA05".
     */
    public static String BytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
