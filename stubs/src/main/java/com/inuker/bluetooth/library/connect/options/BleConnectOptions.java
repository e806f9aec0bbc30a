/*
 * Stand-in for BluetoothKit's BleConnectOptions: retry counts and timeouts (the BluetoothClient
 * stand-in answers at once, so they change nothing).
 */
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {

    private BleConnectOptions() {
    }

    public static class Builder {

        public Builder setConnectRetry(int retry) {
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions();
        }
    }
}
