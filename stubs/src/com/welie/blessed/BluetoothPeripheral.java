// Stand-in for blessed-android's BluetoothPeripheral: a device reached over BluetoothCentralManager's TCP radio link.
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BluetoothPeripheral {
    private final BluetoothCentralManager central;
    private final String address;
    volatile String name;
    volatile BluetoothPeripheralCallback callback;
    final List<BluetoothGattService> services = new ArrayList<>();
    final Queue<Pair<BluetoothGattCharacteristic, byte[]>> pendingWrites = new ConcurrentLinkedQueue<>();

    BluetoothPeripheral(BluetoothCentralManager central, String address) {
        this.central = central;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public List<BluetoothGattService> getServices() {
        return services;
    }

    /** Queued: the device answers each write in order, then onCharacteristicWrite runs. */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value, WriteType writeType) {
        // No connection check is made: the write is queued, sent and answered true even when not
        // connected, whereas blessed returns false for a peripheral that is not connected.
        if ((characteristic.getProperties() & writeType.property) == 0)
            throw new IllegalArgumentException("characteristic " + characteristic.getUuid() + " does not support " + writeType);
        if (value.length > 512) throw new IllegalArgumentException("value longer than 512 bytes");
        byte[] copy = value.clone();
        StringBuilder hex = new StringBuilder();
        for (byte b : copy) hex.append(String.format("%02x", b));
        pendingWrites.add(Pair.create(characteristic, copy));
        central.send("WRITE " + address + " " + characteristic.getService().getUuid() + " " + characteristic.getUuid() + " " + hex);
        return true;
    }

    void addCharacteristic(UUID serviceUuid, UUID characteristicUuid, int properties) {
        BluetoothGattService service = null;
        for (BluetoothGattService known : services) if (known.getUuid().equals(serviceUuid)) service = known;
        if (service == null) services.add(service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY));
        service.addCharacteristic(new BluetoothGattCharacteristic(characteristicUuid, properties, 0));
    }
}
