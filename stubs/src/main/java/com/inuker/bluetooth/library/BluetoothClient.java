/*
 * Stand-in for BluetoothKit's BluetoothClient (a device: the phone's Bluetooth talking to door
 * machines). What the device gives comes from static setters a run calls:
 * setBluetoothOpened (adapter state; openBluetooth turns it on and tells the state listeners),
 * setFoundDevices (what a search finds), setConnectCode and setWriteCode (the machine's answer
 * codes; 0 is success, -1 while not set). Every write is kept in WRITES for a run to read.
 * Answers come on the main looper; a search reports its devices at once and stops after the
 * request's duration unless stopSearch cancels it.
 */
package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BluetoothClient {

    /** One value the app wrote to a machine. */
    public static final class Write {
        public final String mac;
        public final UUID service;
        public final UUID character;
        public final byte[] value;

        Write(String mac, UUID service, UUID character, byte[] value) {
            this.mac = mac;
            this.service = service;
            this.character = character;
            this.value = value;
        }
    }

    public static final List<Write> WRITES = Collections.synchronizedList(new ArrayList<Write>());

    private static boolean opened;
    private static List<SearchResult> foundDevices = new ArrayList<>();
    private static int connectCode = -1;
    private static int writeCode = -1;
    private static final List<BluetoothStateListener> STATE_LISTENERS = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SearchResponse searching;
    private Runnable searchEnd;

    public BluetoothClient(Context context) {
    }

    public static void setBluetoothOpened(boolean isOpened) {
        if (opened != isOpened) {
            opened = isOpened;
            final boolean state = isOpened;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (BluetoothStateListener listener : new ArrayList<>(STATE_LISTENERS)) {
                        listener.onBluetoothStateChanged(state);
                    }
                }
            });
        }
    }

    public static void setFoundDevices(SearchResult... devices) {
        foundDevices = new ArrayList<>(Arrays.asList(devices));
    }

    public static void setConnectCode(int code) {
        connectCode = code;
    }

    public static void setWriteCode(int code) {
        writeCode = code;
    }

    public boolean isBluetoothOpened() {
        return opened;
    }

    public boolean openBluetooth() {
        setBluetoothOpened(true);
        return true;
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (listener != null && !STATE_LISTENERS.contains(listener)) {
            STATE_LISTENERS.add(listener);
        }
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        STATE_LISTENERS.remove(listener);
    }

    public void search(final SearchRequest request, final SearchResponse response) {
        stopSearch();
        searching = response;
        searchEnd = new Runnable() {
            @Override
            public void run() {
                if (searching == response) {
                    searching = null;
                    response.onSearchStopped();
                }
            }
        };
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (searching != response) {
                    return;
                }
                response.onSearchStarted();
                for (SearchResult device : new ArrayList<>(foundDevices)) {
                    if (searching != response) {
                        return;
                    }
                    response.onDeviceFounded(device);
                }
                handler.postDelayed(searchEnd, request.getDuration());
            }
        });
    }

    public void stopSearch() {
        final SearchResponse response = searching;
        if (response != null) {
            searching = null;
            handler.removeCallbacks(searchEnd);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    response.onSearchCanceled();
                }
            });
        }
    }

    public void connect(String mac, BleConnectOptions options, final BleConnectResponse response) {
        final int code = opened ? connectCode : -1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(code, null);
            }
        });
    }

    /** The stand-in keeps no link to a machine, so there is nothing to close. */
    public void disconnect(String mac) {
    }

    public void write(String mac, UUID service, UUID character, byte[] value, final BleWriteResponse response) {
        WRITES.add(new Write(mac, service, character, value.clone()));
        final int code = opened ? writeCode : -1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(code);
            }
        });
    }
}
