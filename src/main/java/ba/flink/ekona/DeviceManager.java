/*
 * Keeps the app's single list of devices in a LiveData and links it to MQTT. refreshDeviceList
 * fetches the list over HTTP, parses it through parseDeviceList and parseDevice, stores it, and
 * then calls refreshSubscriptions. refreshSubscriptions clears each client's subscriptions,
 * subscribes to every device's incoming topics, and asks each device for its state. As an
 * IMqttObserver, the manager marks devices offline when the connection drops and resubscribes when
 * it reconnects. It passes each incoming message to the device whose mac and id appear in the
 * topic.
 */
package ba.flink.ekona;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import ba.flink.ekona.Devices.Device;
import ba.flink.ekona.Devices.DeviceBuilder;
import ba.flink.ekona.MQTT.MqttManager;
import ba.flink.ekona.Observer.IMqttObserver;
import ba.flink.ekona.api_acces_layer.GetDevicesRequest;
import ba.flink.ekona.api_acces_layer.RQSingleton;
import ba.flink.ekona.notifications.MyNotificationManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * setMqttManager registers the static instance as observer, so getInstance must have run before it
 * is called.
 */
public class DeviceManager implements IMqttObserver {
    private final String TAG = "DeviceManager";
    private static DeviceManager instance;
    private final MutableLiveData<ArrayList<Device>> devices = new MutableLiveData<>(new ArrayList<>());
    private String token;
    MqttManager mqttManager = null;
    MqttManager mqttManager8266 = null;

    private DeviceManager() {
    }

    /**
     * Lazy singleton with no locking: callers on different threads could each create an instance.
     */
    public static DeviceManager getInstance() {
        if (instance == null)
            instance = new DeviceManager();
        return instance;
    }

    /**
     * The list is changed in place, so the refreshSubscriptions call below already sees the new
     * device, even though postValue tells observers later.
     */
    public void addTemporaryDevice(Device device) {
        devices.getValue().add(device);
        devices.postValue(devices.getValue());
        refreshSubscriptions();
    }

    public void removeDevice(Device device){
        devices.getValue().remove(device);
        devices.postValue(devices.getValue());
    }

    /**
     * Returns null when the list is empty or no device has that id.
     */
    public Device getDeviceById(String id) {
        if (getDevices() != null && getDevices().getValue() != null)
            for (Device device : getDevices().getValue()) {
                if (device.getDeviceId().equals(id))
                    return device;
            }
        return null;
    }

    /**
     * Outgoing topics are "<deviceId>/<mac>", the reverse of the "<mac>/<deviceId>" order parsed
     * in onMessageRecieved. Messages are dropped without notice while mqttManager is null.
     */
    public void sendMessageToDevice(Device device, String message) {
        String topic = device.getDeviceId() + "/" + device.getMac();
        if (mqttManager != null)
            mqttManager.publish(topic, message, 0, false);

    }

    public void sendMessageToDevice(String topic, String message) {

        if (mqttManager != null) {
            mqttManager.publish(topic, message, 0, false);
        }
    }

    public void sendMessageToDevice(Device device, String message, boolean retain) {
        String topic = device.getDeviceId() + "/" + device.getMac();
        if (mqttManager != null)
            mqttManager.publish(topic, message, 0, retain);
    }

    public void refreshStates() {
        devices.getValue().forEach(this::refreshState);
    }

    /**
     * Unsubscribing from "#" before resubscribing keeps topics of removed devices from staying
     * active. The try/catch sits inside the loop, so one device that throws skips only its own
     * topics. refreshStates publishes only through mqttManager, whichever block calls it.
     */
    public void refreshSubscriptions() {
        if (mqttManager != null) {
            mqttManager.unsubscribe("#");
            Timber.tag("DeviceManager").d("Unsubscribing from all.");
            for (Device device : DeviceManager.getInstance().getDevices().getValue()) {
                try {
                    for (String topic : device.getIncomingTopics()) {
                        mqttManager.subscribe(topic);

                        Timber.tag("DeviceManager").d("Subscribed to: %s", topic);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            DeviceManager.getInstance().refreshStates();
        }
        if (mqttManager8266 != null) {
            mqttManager8266.unsubscribe("#");
            Timber.tag("DeviceManager").d("Unsubscribing from all.");
            for (Device device : DeviceManager.getInstance().getDevices().getValue()) {
                try {
                    for (String topic : device.getIncomingTopics()) {
                        mqttManager8266.subscribe(topic);

                        Timber.tag("DeviceManager").d("Subscribed to: %s", topic);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            DeviceManager.getInstance().refreshStates();
        }

    }

    /**
     * The request carries the token stored by UserAccount, so on a fresh install with no login it
     * is sent with a null token.
     */
    public void refreshDeviceList(Context context) {
        String url = "https://udms.example:30001/" + context.getResources().getString(R.string.path_get_devices);
        token = UserAccount.retrieveTokenFromMemory(context);
        // Device alerts need the notification manager, also when the splash did not run.
        MyNotificationManager.getInstance(context.getApplicationContext());
        GetDevicesRequest getDevicesRequest = new GetDevicesRequest(token, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray deviceArray = json.getJSONArray("devicesList");
                    ArrayList<Device> devices = parseDeviceList(deviceArray);
                    // Set at once on this main thread, so refreshSubscriptions reads the new list.
                    DeviceManager.getInstance().getDevices().setValue(devices);
                    refreshSubscriptions();

                } catch (Exception e) {
                    // A missing field in any entry makes parseDevice throw, so the whole response
                    // is rejected and the old list stays.
                    Toast.makeText(context, context.getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
                    Timber.e(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    Toast.makeText(context, context.getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
                    // On an HTTP failure the list is cleared, but subscriptions are not rebuilt
                    // here.
                    DeviceManager.getInstance().getDevices().postValue(new ArrayList<>());
                } catch (Exception e) {
                    Toast.makeText(context, context.getString(R.string.unexpected_error), Toast.LENGTH_LONG).show();
                }
            }
        });
        RQSingleton.getInstance(context).addToRequestQueue(getDevicesRequest);
    }

    /**
     * Keeps the server's order and skips entries for which DeviceBuilder returns null; an empty
     * array gives an empty list.
     */
    public ArrayList<Device> parseDeviceList(JSONArray deviceArray) throws Exception {
        ArrayList<Device> devices = new ArrayList<>();
        for (int i = 0; i < deviceArray.length(); i++) {
            JSONObject deviceJSON = deviceArray.getJSONObject(i);
            Device device = parseDevice(deviceJSON);
            if (device != null)
                devices.add(device);
        }
        return devices;
    }

    public Device parseDevice(JSONObject deviceJSON) throws Exception {
        return DeviceBuilder.createDevice(
                deviceJSON.getString("deviceID"),
                deviceJSON.getString("mac"),
                deviceJSON.getString("name"),
                deviceJSON.getInt("deviceType")
        );
    }

    public void setMqttManager(MqttManager mqttManager) {
        this.mqttManager = mqttManager;
        this.mqttManager.addObserver(instance);
    }

    @Override
    public void mqttDisconnected() {
        // Only the offline flag changes here. After reconnecting, mqttConnected resubscribes and
        // the refresh messages bring states back.
        devices.getValue().forEach(Device::setOffline);
    }

    @Override
    public void mqttConnected() {
        refreshSubscriptions();
    }

    @Override
    public void onMessageRecieved(String topic, MqttMessage message) {
        Log.d(TAG, "Message arraived to topic: " + topic);

        // Topic format: <mac (12 chars)>/<deviceId (32 chars)>
        Pattern pattern = Pattern.compile("([A-Za-z0-9]{12})\\/([A-Za-z0-9]{32})");
        Matcher matcher = pattern.matcher(topic);
        // find() lets the match sit anywhere in the topic. For example, "AABBCCDDEEFF/<32
        // alphanumerics>/state" gives mac "AABBCCDDEEFF" and the 32-character id, and the "/state"
        // suffix is ignored.
        if (!matcher.find())
            return;

        String deviceId = matcher.group(2);
        String mac = matcher.group(1);
        // Topics with "/time" are dropped after parsing, so no device sees them.
        if(topic.contains("/time")) return;

        // Only the first device matching both id and mac gets the message.
        for (Device device : getDevices().getValue()) {
            if (device.getDeviceId().equals(deviceId) && device.getMac().equals(mac)) {
                device.handleMqttMessage(topic, message);
                break;
            }
        }
    }

    public void refreshState(Device device) {
        sendMessageToDevice(device.getRefreshTopic(), device.getRefreshMessage());
    }

    public MutableLiveData<ArrayList<Device>> getDevices() {
        return devices;
    }
}
