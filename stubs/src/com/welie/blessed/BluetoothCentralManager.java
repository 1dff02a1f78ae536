// Stand-in for blessed-android's BluetoothCentralManager: a BLE central whose radio is a TCP line link to the device stand-in.
package com.welie.blessed;

/*
 * Radio protocol. The central opens one TCP connection to 127.0.0.1, port = system property "blessed.port"
 * (default 18700), on its first command. Both sides send UTF-8 lines ending in "\n", fields split by one space;
 * UUIDs in their 36-character text form, numbers in decimal, byte values in lowercase hex (two digits a byte).
 *
 *   central -> device                                 device -> central
 *   SCAN                                              ADV <address> <rssi> <name>   one per advertising device, until STOPSCAN;
 *                                                                                   <name> is the rest of the line
 *   STOPSCAN                                          (nothing)
 *   CONNECT <address>                                 CHAR <address> <serviceUuid> <charUuid> <properties>   zero or more:
 *                                                                                   its GATT table, properties as in Android
 *                                                     then CONNECTED <address>      or FAILED <address> <hciStatus>
 *   WRITE <address> <serviceUuid> <charUuid> <hex>    WROTE <address> <gattStatus>  one per WRITE, in order (0 = success)
 *                                                     DISCONNECTED <address> <hciStatus>   whenever the device drops the link
 *
 * <address> is the Bluetooth address, e.g. AA:BB:CC:DD:EE:01. The central reports ADV only for names containing one of
 * the names it scans for, CONNECTED as onConnectedPeripheral then onServicesDiscovered, WROTE as onCharacteristicWrite.
 * If the link closes, the next command opens a new one.
 */

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BluetoothCentralManager {
    private static final String TAG = "BluetoothCentralManager";
    private final BluetoothCentralManagerCallback callback;
    private final Handler handler;
    private final Map<String, BluetoothPeripheral> peripherals = new ConcurrentHashMap<>();
    private final ExecutorService io = Executors.newSingleThreadExecutor(this::daemon);
    private Socket socket;
    private volatile String[] scanNames;

    public BluetoothCentralManager(Context context, BluetoothCentralManagerCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public void scanForPeripheralsWithNames(String[] names) {
        scanNames = names.clone();
        send("SCAN");
    }

    public void stopScan() {
        if (scanNames == null) return;
        scanNames = null;
        send("STOPSCAN");
    }

    public void connectPeripheral(BluetoothPeripheral peripheral, BluetoothPeripheralCallback peripheralCallback) {
        peripheral.callback = peripheralCallback;
        peripheral.services.clear();
        peripheral.pendingWrites.clear();
        send("CONNECT " + peripheral.getAddress());
    }

    void send(String line) {
        io.execute(() -> {
            try {
                if (socket == null) {
                    socket = new Socket("127.0.0.1", Integer.getInteger("blessed.port", 18700));
                    Socket link = socket;
                    daemon(() -> read(link)).start();
                }
                socket.getOutputStream().write((line + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                Log.e(TAG, "radio link: " + line, e);
                close();
            }
        });
    }

    private Thread daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    }

    private void read(Socket link) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(link.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split(" ", line.startsWith("ADV ") ? 4 : -1);
                BluetoothPeripheral p = peripherals.computeIfAbsent(f[1], address -> new BluetoothPeripheral(this, address));
                switch (f[0]) {
                    case "ADV":
                        p.name = f[3];
                        ScanResult result = scanResult(f[1], Integer.parseInt(f[2]));
                        handler.post(() -> {
                            String[] names = scanNames;
                            if (names != null) for (String name : names) {
                                if (p.name.contains(name)) {
                                    callback.onDiscoveredPeripheral(p, result);
                                    break;
                                }
                            }
                        });
                        break;
                    case "CHAR":
                        p.addCharacteristic(UUID.fromString(f[2]), UUID.fromString(f[3]), Integer.parseInt(f[4]));
                        break;
                    case "CONNECTED":
                        handler.post(() -> callback.onConnectedPeripheral(p));
                        handler.post(() -> p.callback.onServicesDiscovered(p));
                        break;
                    case "FAILED":
                        handler.post(() -> callback.onConnectionFailed(p, HciStatus.fromValue(Integer.parseInt(f[2]))));
                        break;
                    case "WROTE":
                        Pair<BluetoothGattCharacteristic, byte[]> write = p.pendingWrites.poll();
                        if (write != null) handler.post(() -> p.callback.onCharacteristicWrite(p, write.second, write.first, GattStatus.fromValue(Integer.parseInt(f[2]))));
                        break;
                    case "DISCONNECTED":
                        handler.post(() -> callback.onDisconnectedPeripheral(p, HciStatus.fromValue(Integer.parseInt(f[2]))));
                        break;
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "radio link lost", e);
        }
        io.execute(() -> { if (socket == link) close(); });
    }

    private void close() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
    }

    private static ScanResult scanResult(String address, int rssi) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return new ScanResult(adapter == null ? null : adapter.getRemoteDevice(address), null, rssi, SystemClock.elapsedRealtimeNanos());
    }
}
