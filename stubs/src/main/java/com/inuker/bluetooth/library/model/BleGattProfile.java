/*
 * Stand-in for BluetoothKit's BleGattProfile (the app reads nothing of it; the stand-in passes null).
 */
package com.inuker.bluetooth.library.model;

public class BleGattProfile {
}
