/*
 * Stand-in for BluetoothKit's Beacon: splits a BLE scan record into its advertising items
 * (length, type, data) for printing.
 */
package com.inuker.bluetooth.library.beacon;

import java.util.Locale;

/**
 * Keeps only the printed text; unlike BluetoothKit's Beacon, it exposes no raw bytes or parsed
 * item list.
 */
public class Beacon {

    private final StringBuilder items = new StringBuilder();

    public Beacon(byte[] scanRecord) {
        int i = 0;
        while (scanRecord != null && i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0 || i + length >= scanRecord.length) {
                break;
            }
            items.append(String.format(Locale.US, "@Len = %02X, @Type = 0x%02X -> ", length, scanRecord[i + 1] & 0xFF));
            for (int j = i + 2; j <= i + length; j++) {
                items.append(String.format(Locale.US, "%02X", scanRecord[j] & 0xFF));
            }
            items.append('\n');
            i += length + 1;
        }
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
