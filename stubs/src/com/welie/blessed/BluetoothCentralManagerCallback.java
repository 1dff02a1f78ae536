// Stand-in for blessed-android's BluetoothCentralManagerCallback: central events, delivered on the central's Handler.
package com.welie.blessed;

import android.bluetooth.le.ScanResult;

/**
 * Has four of blessed's callbacks; others, such as onScanFailed, are absent.
 */
public abstract class BluetoothCentralManagerCallback {
    public void onDiscoveredPeripheral(BluetoothPeripheral peripheral, ScanResult scanResult) {
    }

    public void onConnectedPeripheral(BluetoothPeripheral peripheral) {
    }

    public void onConnectionFailed(BluetoothPeripheral peripheral, HciStatus status) {
    }

    public void onDisconnectedPeripheral(BluetoothPeripheral peripheral, HciStatus status) {
    }
}
