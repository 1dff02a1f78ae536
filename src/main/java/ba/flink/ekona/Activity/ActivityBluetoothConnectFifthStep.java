/*
 * Runs the last step of adding a device over Bluetooth LE: on resume it checks location permission
 * and GPS, turns Bluetooth on where allowed, and scans for peripherals with the supported type
 * names. The first peripheral found is connected, and once its services are discovered a backend
 * request registers it and returns a device ID and base topic. The ID and the Wi-Fi details are
 * written to the peripheral as a chunked JSON configuration, and a Device built from the same
 * reply is observed until its State goes online, which triggers activation and the success dialog.
 * Backend errors, reply parsing errors and the three-minute timer started in onCreate all end in
 * the error dialog, and the handler, device and mqttMessageReceived fields are shared across these
 * callbacks.
 */
package ba.flink.ekona.Activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import ba.flink.ekona.DeviceManager;
import ba.flink.ekona.Devices.Device;
import ba.flink.ekona.Devices.DeviceBuilder;
import ba.flink.ekona.Devices.DeviceTypes;
import ba.flink.ekona.Devices.FTWIFI.FTWIFI;
import ba.flink.ekona.Devices.states.State;
import ba.flink.ekona.R;
import ba.flink.ekona.api_acces_layer.ActivateDeviceInDatabase;
import ba.flink.ekona.api_acces_layer.CreateDeviceSMRequest;
import ba.flink.ekona.api_acces_layer.DeattachDeviceRequest;
import ba.flink.ekona.api_acces_layer.RQSingleton;
import ba.flink.ekona.helper.URLConvertor;

import com.welie.blessed.BluetoothCentralManager;
import com.welie.blessed.BluetoothCentralManagerCallback;
import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.BluetoothPeripheralCallback;
import com.welie.blessed.GattStatus;
import com.welie.blessed.HciStatus;
import com.welie.blessed.WriteType;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The activity is itself the observer of the created Device's State. It is registered with
 * observeForever, not tied to the lifecycle, so onCancelAction, onDestroy and errorCreatingDevice
 * must remove it explicitly.
 */
public class ActivityBluetoothConnectFifthStep extends AppCompatActivity implements Observer<State> {
    private static final String TAG = ActivityBluetoothConnectThirdStep.class.getName();
    /**
     * Request code attached to the fine-location permission request made in
     * checkLocationPermission.
     */
    private static final int PERMISSIONS_REQUEST_LOCATION = 5005;
    BluetoothCentralManager central;
    private String ssid;
    private String password;
    /**
     * Inserted into the configuration JSON without quoting, so the extra must already be valid
     * JSON value text.
     */
    private String commands;
    private String manufacturerModelId;
    private String manufacturerModelPower;
    private TextView searchingForDevicesView;
    /**
     * 60 * 3 * 1000 = 180000 ms, so the whole flow from onCreate to an online device has three
     * minutes before deviceCreationTimeout reports an error.
     */
    private final int MQTT_CONNECT_TIMEOUT = 60 * 3 * 1000;
    /**
     * Makes onChanged send the activation request only once per created device; it is reset to
     * false when a new device is built.
     */
    boolean mqttMessageReceived = false;
    Device device;
    Handler handler;
    Runnable runnable;
    /**
     * Starts at message 1 and is switched to message 2 once a peripheral connects, so the error
     * dialog shows whether failure came before or after the connection.
     */
    private int errorMessageId = R.string.bluetooth_failed_message_1;

    // Callback for central manager events
    private final BluetoothCentralManagerCallback bluetoothCentralManagerCallback = new BluetoothCentralManagerCallback() {

        // Because the manager is built with a main-looper handler, these callbacks run on the UI
        // thread and may update views directly.
        @Override
        public void onDiscoveredPeripheral(@NonNull BluetoothPeripheral peripheral, @NonNull ScanResult scanResult) {
            // The first matching peripheral is connected, and scanning stops so no second device
            // is picked up.
            central.connectPeripheral(peripheral, peripheralCallback);
            central.stopScan();
        }

        @Override
        public void onConnectedPeripheral(@NonNull BluetoothPeripheral peripheral) {
            super.onConnectedPeripheral(peripheral);
            searchingForDevicesView.setText(R.string.connected_to_device);
            errorMessageId = R.string.bluetooth_failed_message_2;
            Log.d(TAG, "DEVICE CONNECTED: " + peripheral.getName());
        }

        // Only logged; errorMessageId is still message 1 here, so if nothing else happens the
        // three-minute timeout shows that text.
        @Override
        public void onConnectionFailed(@NonNull BluetoothPeripheral peripheral, @NonNull final HciStatus status) {
            super.onConnectionFailed(peripheral, status);
            Log.d(TAG, "CONNECTION FAILED: " + peripheral.getName());
        }

        @Override
        public void onDisconnectedPeripheral(@NonNull final BluetoothPeripheral peripheral, @NonNull final HciStatus status) {
            super.onDisconnectedPeripheral(peripheral, status);
            Log.d(TAG, "DEVICE DISCONECTED: " + peripheral.getName());
        }
    };

    /**
     * Runs the checks and scan on every resume, so returning from the location settings screen or
     * a permission prompt retries the scan.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkPermissionsAndScan();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        central.stopScan();
    }

    // Callback for peripherals
    private final BluetoothPeripheralCallback peripheralCallback = new BluetoothPeripheralCallback() {

        // Registration waits for service discovery because writeCharacteristic walks
        // peripheral.getServices(), which needs the discovered service list.
        @Override
        public void onServicesDiscovered(@NonNull BluetoothPeripheral peripheral) {
            super.onServicesDiscovered(peripheral);
            // Add device to backend
            addDeviceToBackend(peripheral);
        }

        // calls when writing finished
        @Override
        public void onCharacteristicWrite(@NonNull BluetoothPeripheral peripheral, @NonNull byte[] value, @NonNull BluetoothGattCharacteristic characteristic, @NonNull final GattStatus status) {
            super.onCharacteristicWrite(peripheral, value, characteristic, status);
            Log.d(TAG, "onCharacteristicWrite: " + characteristic);
        }
    };

    /**
     * The timeout is started here rather than when scanning begins, so time spent on permission
     * dialogs counts against it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_connect_fifth_step);

        // Callbacks are posted on the main looper, which lets them touch searchingForDevicesView.
        central = new BluetoothCentralManager(getApplicationContext(), bluetoothCentralManagerCallback, new Handler(Looper.getMainLooper()));

        searchingForDevicesView = findViewById(R.id.searching_for_devices_view);
        Bundle extras = getIntent().getExtras();

        // Without extras these fields stay null and are then used as-is when the configuration
        // message is built.
        if (extras != null) {
            ssid = extras.getString("ssid");
            password = extras.getString("password");
            commands = extras.getString("commands");
            manufacturerModelId = extras.getString("manufacturerModelId");
            manufacturerModelPower = extras.getString("powerVal");
        }
        // Created on the UI thread, so the timeout runnable also runs there and can show a dialog.
        handler = new Handler();
        runnable = this::deviceCreationTimeout;
        handler.postDelayed(runnable, MQTT_CONNECT_TIMEOUT);
    }

    private void deviceCreationTimeout() {
        errorCreatingDevice();
    }

    /**
     * Each early return leaves a dialog or permission request on screen and relies on the next
     * onResume to call this again.
     */
    private void checkPermissionsAndScan() {
        if (!checkLocationPermission()) return;
        if (!checkLocationEnabled()) return;
        enableBluetoothIfDisabled();
        // Nine type names are passed as the scan filter; addDeviceToBackend later maps the
        // connected name back to one of them.
        String[] filtersArray = new ArrayList<String>(Arrays.asList(DeviceTypes.FTWIFI.getName(),
                DeviceTypes.FTWIFI32.getName(), DeviceTypes.FTWIFI32V2.getName(), DeviceTypes.FT3X.getName(),
                DeviceTypes.WIFIV2.getName(), DeviceTypes.WIFIZONE.getName(), DeviceTypes.EA_WIFIV3.getName(), DeviceTypes.TPELET.getName(), DeviceTypes.EAT3Xv2.getName())).toArray(new String[0]);

        central.scanForPeripheralsWithNames(filtersArray);
    }

    /**
     * Drops the observer and the temporary device before leaving, so a late state change cannot
     * start activation for a cancelled setup.
     */
    public void onCancelAction(View view) {
        if (device != null){
            device.getState().removeObserver(this);
            DeviceManager.getInstance().removeDevice(device);
        }
        goBackToHomeActivity();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * The device's state observer and the pending timeout go with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending timeout keeps deviceCreationTimeout from trying to show a dialog
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (device != null) device.getState().removeObserver(this);
    }

    /**
     * Returns to the previous step with finish rather than going home; any temporary device is
     * left registered.
     */
    public void onBack(View view) {
        central.stopScan();
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Chooses the DeviceTypes value by exact name match, with TPELET covering both its own name
     * and any unmatched one. The MAC address is normalised, for example "AA:BB:CC:DD:EE:FF"
     * becomes "aabbccddeeff". The reply's deviceID and name then drive the configuration write and
     * the Device construction.
     */
    private void addDeviceToBackend(BluetoothPeripheral peripheral) {
        DeviceTypes deviceTypes = DeviceTypes.TPELET;
        final String name = peripheral.getName();
        if (name.equals(DeviceTypes.FTWIFI.getName())) {
            deviceTypes = DeviceTypes.FTWIFI;
        } else if (name.equals(DeviceTypes.FTWIFI32.getName())) {
            deviceTypes = DeviceTypes.FTWIFI32;
        } else if (name.equals(DeviceTypes.FTWIFI32V2.getName())) {
            deviceTypes = DeviceTypes.FTWIFI32V2;
        } else if (name.equals(DeviceTypes.FT3X.getName())) {
            deviceTypes = DeviceTypes.FT3X;
        } else if (name.equals(DeviceTypes.WIFIV2.getName())) {
            deviceTypes = DeviceTypes.WIFIV2;
        } else if (name.equals(DeviceTypes.WIFIZONE.getName())) {
            deviceTypes = DeviceTypes.WIFIZONE;
        } else if (name.equals(DeviceTypes.EA_WIFIV3.getName())) {
            deviceTypes = DeviceTypes.EA_WIFIV3;
        } else if (name.equals(DeviceTypes.EAT3Xv2.getName())) {
            deviceTypes = DeviceTypes.EAT3Xv2;
        }
        final String address = peripheral.getAddress().replace(":", "").toLowerCase(Locale.ROOT);

        final DeviceTypes deviceType = deviceTypes;
        final String url = "https://provisioning.example:30001/" + getResources().getString(R.string.path_create_device);
        CreateDeviceSMRequest createDeviceSMRequest = new CreateDeviceSMRequest(address, deviceType, url, response -> {
                    try {
                        final JSONObject responseObject = new JSONObject(response);
                        final String UUID = responseObject.getString("deviceID");
                        final String baseTopic = responseObject.getString("name");

                        // The configuration is queued to the peripheral before the Device is built
                        // and observed.
                        writeCharacteristic(peripheral, UUID);
                        mqttMessageReceived = false;

                        device = new FTWIFI(UUID, address, baseTopic, deviceType);
                        device = DeviceBuilder.createDevice(UUID, address, baseTopic, deviceType);
                        // Once observing starts, onChanged fires on each state update and waits
                        // for isOnline.
                        device.getState().observeForever(this);
                        DeviceManager.getInstance().addTemporaryDevice(device);
                    } catch (Exception ex) {
                        Log.d(TAG, "addDeviceToBackend: " + ex.getMessage());
                        errorCreatingDevice();
                    }
                },
                error -> {
                    Log.d(TAG, "Error: " + error.getMessage());
                    errorCreatingDevice();
                });
        RQSingleton.getInstance(this).addToRequestQueue(createDeviceSMRequest);
    }

    /**
     * Asks the backend to detach the given device ID; success and failure are only logged.
     */
    private void removeDevice(String UUID) {
        final String url = "https://provisioning.example:30001/" + getResources().getString(R.string.path_deattach_device);
        DeattachDeviceRequest deattachDeviceRequest = new DeattachDeviceRequest(UUID, url, response -> {
            Log.d(TAG, "Device successfully removed");
        }, error -> {
            Log.d(TAG, "Remove device error:" + error.getMessage());
        });
        RQSingleton.getInstance(this).addToRequestQueue(deattachDeviceRequest);
    }



    /**
     * Sends the full configuration to every characteristic, in every discovered service, whose
     * properties support its current write type. Characteristics that do not support it are logged
     * and skipped.
     */
    private void writeCharacteristic(BluetoothPeripheral peripheral, final String UUID) {
        searchingForDevicesView.setText(R.string.configuring_device);
        for (BluetoothGattService service : peripheral.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {

                // Converts the characteristic's write type into the matching property bit; an
                // unrecognised write type leaves the mask at 0x00, so the check below fails and
                // the characteristic is skipped.
                int writeType = characteristic.getWriteType();
                int writeTypeMask = 0x00;
                if (writeType == WriteType.WITHOUT_RESPONSE.writeType) {
                    writeTypeMask = BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
                } else if (writeType == WriteType.WITH_RESPONSE.writeType) {
                    writeTypeMask = BluetoothGattCharacteristic.PROPERTY_WRITE;
                } else if (writeType == WriteType.SIGNED.writeType) {
                    writeTypeMask = BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE;
                }

                if ((characteristic.getProperties() & writeTypeMask) == 0x00) {
                    Log.e(TAG, String.format(Locale.ENGLISH, "ERROR: Characteristic <%s> does not support writeType '%s'", characteristic.getUuid(), writeTypeToString(writeType)));
                } else {
                    // The ID is split into two 16-character halves that are joined again below, so
                    // only its first 32 characters are sent.
                    final String half1 = UUID.substring(0, 16);
                    final String half2 = UUID.substring(16, 32);
                    // JSONObject.quote escapes quotes and backslashes in the Wi-Fi credentials;
                    // the trailing comma is the separator before the next key in msg.
                    final String password = JSONObject.quote(this.password) + ",";
                    final String ssid = JSONObject.quote(this.ssid) + ",";
                    final String mqttUsername = String.format("\"%s\",", "MQTT_USERNAME_PLACEHOLDER");
                    final String mqttPassword = String.format("\"%s\",", "MQTT_PASSWORD_PLACEHOLDER");
                    final String mqttCert = String.format("\"%s\"", URLConvertor.getMqttCertificate(this));
                    final String commands = this.commands;
                    // Model ID and power are written unquoted, so they must be numbers or other
                    // valid JSON values.
                    final String modelId = String.format("%s,", manufacturerModelId);
                    final String modelPower = String.format("%s,", manufacturerModelPower);
                    // msg has no closing brace; END supplies it and is sent as its own final write
                    // after all the chunks.
                    final String END = "}-a2/?";
                    String msg = "{" + "\"HTTPPORT\":" + "\"29193\"," + "\"SSID\":" + ssid + "\"PASS\":" + password + "\"IP\":" + "\"203.0.113.10\"," + "\"TIMEZONE\":" + "\"1\"," + "\"UUID\":" + "\"" + half1 + half2 + "\"," + "\"MQTTPORT\":" + "\"8883\"," + "\"mqttUsername\":" + mqttUsername + "\"mqttPassword\":" + mqttPassword + "\"commands\":" + commands + ",\"modelId\":" + modelId + "\"modelPower\":" + modelPower + "\"mqttCert\":" + mqttCert;
                    // For example, a 40-character msg gives chunks of 18, 18 and 4 characters, and
                    // END adds a fourth write.
                    List<byte[]> bytes = breakStringIn20Bytes(msg);
                    bytes.add(getBytesFromString(END));

                    try {
                        writeCharacteristic(peripheral, characteristic, bytes);
                    } catch (Exception e) {
                        Log.d(TAG, "Error Write char: " + e.getMessage());
                    }
                }
            }
        }
    }

    // Splits the message into 18-character chunks for separate BLE writes
    private List<byte[]> breakStringIn20Bytes(final String msg) {
        // An empty msg yields an empty list; the last chunk is shortened by Math.min so substring
        // never runs past the end.
        final List<byte[]> msgList = new ArrayList<>();

        for (int index = 0; index < msg.length(); index += 18) {
            msgList.add(getBytesFromString(msg.substring(index, Math.min(index + 18, msg.length()))));
        }

        return msgList;
    }


    /**
     * UTF-8 encoding means a non-ASCII character in the SSID or password takes 2 to 4 bytes, so an
     * 18-character chunk can exceed 18 bytes.
     */
    private byte[] getBytesFromString(final String msg) {
        return msg.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Writes the chunks in list order. The write type is WITHOUT_RESPONSE only if the
     * characteristic already uses it; every other type, including SIGNED, is written
     * WITH_RESPONSE.
     */
    private void writeCharacteristic(BluetoothPeripheral peripheral, BluetoothGattCharacteristic characteristic, final List<byte[]> bytes) throws InterruptedException {
        for (byte[] b : bytes) {
            Log.d("BLE_SEND", "SENDING" + b);
            peripheral.writeCharacteristic(characteristic, b, characteristic.getWriteType() == WriteType.WITHOUT_RESPONSE.writeType ? WriteType.WITHOUT_RESPONSE : WriteType.WITH_RESPONSE);
        }
    }

    /**
     * Turns Android write-type constants into readable names for the log; any other value prints
     * as "UNKNOWN (n)".
     */
    public static String writeTypeToString(final int writeType) {
        switch (writeType) {
            case BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE:
                return "WRITE COMMAND";
            case BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT:
                return "WRITE REQUEST";
            case BluetoothGattCharacteristic.WRITE_TYPE_SIGNED:
                return "WRITE SIGNED";
            default:
                return "UNKNOWN (" + writeType + ")";
        }
    }

    /**
     * On Android 12 and later without BLUETOOTH_CONNECT this returns without enabling the adapter,
     * and the scan is still started afterwards.
     */
    private void enableBluetoothIfDisabled() {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            bluetoothAdapter.enable();
        }
    }

    /**
     * Each online update shows the finished text, but only the first sends
     * ActivateDeviceInDatabase. Its success opens the success dialog and its failure opens the
     * error dialog.
     */
    @Override
    public void onChanged(State alive) {
        if (alive.isOnline()) {
            Log.d(TAG, "refreshDeviceInfo: ");
            searchingForDevicesView.setText(R.string.finished);
            if (mqttMessageReceived) return;
            mqttMessageReceived = true;

            final String url = "https://provisioning.example:30001/" + getResources().getString(R.string.path_activate_device);
            ActivateDeviceInDatabase activateDeviceInDatabase = new ActivateDeviceInDatabase(device.getDeviceId(), url, response -> {
                finishedAddingDevice(false);
            }, error -> {
                errorCreatingDevice();
                Log.d(TAG, "ACTIVATEDEVICE: " + error.getMessage());
            });
            RQSingleton.getInstance(getApplicationContext()).addToRequestQueue(activateDeviceInDatabase);
        }
    }

    /**
     * If no device has been created yet, for example when the timeout fires before the backend
     * replies, removeObserver throws and the catch still shows the error dialog.
     */
    private void errorCreatingDevice() {
        try {
            device.getState().removeObserver(this);
            DeviceManager.getInstance().removeDevice(device);
            finishedAddingDevice(true);
        } catch (Exception ex) {
            finishedAddingDevice(true);
        }
    }

    /**
     * Cancels the pending timeout first so a later timer cannot open a second dialog. The
     * non-cancelable dialog leaves only OK, which refreshes the device list and returns home. The
     * finishedAdding message is sent on both outcomes, and an exception from it is only logged
     * because the dialog is already showing.
     */
    private void finishedAddingDevice(final boolean hasError) {
        Log.d(TAG, "finishedAddingDevice: " + hasError);
        handler.removeCallbacksAndMessages(null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        try {
            final String title;
            final String msg;
            if (hasError) {
                title = getString(R.string.bluetooth_failed_title);
                msg = getString(errorMessageId);
            } else {
                title = getString(R.string.finished1);
                msg = getString(R.string.successfully_added_device);
            }
            builder.setTitle(title)
                    .setMessage(msg)
                    // Add the buttons
                    .setPositiveButton(android.R.string.ok, (dialog, id) -> {
                        DeviceManager.getInstance().refreshDeviceList(getApplicationContext());
                        goBackToHomeActivity();
                    })
                    .show();
            String jsonString = "{\"finishedAdding\":true}";
            DeviceManager.getInstance().sendMessageToDevice(device, jsonString);
        } catch (Exception ex) {
            Log.d(TAG, "finishedAddingDevice: " + ex.getMessage());
        }
    }

    /**
     * CLEAR_TOP with NEW_TASK removes the setup steps above the central activity when it is
     * already in the task.
     */
    private void goBackToHomeActivity() {
        Intent intent = new Intent(ActivityBluetoothConnectFifthStep.this, ActivityCentral.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Checks only the GPS provider; if it is off, this offers a shortcut to the location settings
     * and returns false so the scan waits for the next resume.
     */
    public boolean checkLocationEnabled() {
        LocationManager locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            new AlertDialog.Builder(this).setTitle(R.string.loc_stat).setMessage(R.string.loc_set1).setPositiveButton(R.string.settings1, (paramDialogInterface, paramInt) -> {
                Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getBaseContext().startActivity(myIntent);
            }).setNegativeButton(getText(R.string.cancel), null).show();

            return false;

        } else {
            return true;
        }
    }

    /**
     * Either shows a rationale dialog before requesting fine location or requests it directly;
     * both paths return false, so scanning waits until the permission is granted and onResume runs
     * again.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                //Prompt the user once explanation has been shown
                new AlertDialog.Builder(this).setTitle(R.string.loc_perm1).setMessage(R.string.loc_perm).setPositiveButton("OK", (dialogInterface, i) ->
                        ActivityCompat.requestPermissions(ActivityBluetoothConnectFifthStep.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                PERMISSIONS_REQUEST_LOCATION)).create().show();

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else
            return true;
    }
}
