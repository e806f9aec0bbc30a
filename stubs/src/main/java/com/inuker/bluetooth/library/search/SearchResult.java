/*
 * Stand-in for BluetoothKit's SearchResult: a found device (name, MAC address, advertised scan
 * record), made by a run and given to BluetoothClient.setFoundDevices.
 */
package com.inuker.bluetooth.library.search;

public class SearchResult {

    private final String name;
    private final String address;
    public final byte[] scanRecord;

    public SearchResult(String name, String address, byte[] scanRecord) {
        this.name = name;
        this.address = address;
        this.scanRecord = scanRecord;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "name = " + name + ", mac = " + address;
    }
}
