/*
 * Stand-in for BluetoothKit's SearchRequest: how long a search lasts (duration times count).
 */
package com.inuker.bluetooth.library.search;

public class SearchRequest {

    private final long duration;

    SearchRequest(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public static class Builder {

        private long duration;

        /**
         * Only sums the time; BluetoothKit queues that many separate BLE scans.
         */
        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration += (long) duration * times;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration);
        }
    }
}
