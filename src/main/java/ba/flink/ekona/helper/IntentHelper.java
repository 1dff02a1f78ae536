/*
 * Resolves the Device named by an intent's DEVICE_ID string extra through the DeviceManager
 * singleton, returning null when the intent or extra is absent.
 */
package ba.flink.ekona.helper;

import android.content.Intent;

import ba.flink.ekona.DeviceManager;
import ba.flink.ekona.Devices.Device;

public class IntentHelper {
    public static Device getDeviceFromIntent(Intent intent) {
        if(intent != null) {
            if(intent.hasExtra("DEVICE_ID")) {
                String deviceId = intent.getStringExtra("DEVICE_ID");
                return DeviceManager.getInstance().getDeviceById(deviceId);
            }
        }
        return null;
    }
}
