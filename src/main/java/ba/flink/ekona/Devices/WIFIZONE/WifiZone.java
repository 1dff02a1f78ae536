/*
 * Acts as one MQTT device that fans each message out to child FTWIFI objects, one per uniqueID.
 * handleMqttMessage parses the payload as a JSON array, creates children on demand and passes each
 * element to its child as text. Outgoing, OTA and refresh topics are id/MAC, while the extra
 * incoming topics are MAC/id and MAC/id/program.
 */
package ba.flink.ekona.Devices.WIFIZONE;

import androidx.lifecycle.MutableLiveData;

import ba.flink.ekona.Devices.Device;
import ba.flink.ekona.Devices.DeviceTypes;
import ba.flink.ekona.Devices.FTWIFI.FTWIFI;
import ba.flink.ekona.Devices.states.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiZone extends Device {

    MutableLiveData<State> state = new MutableLiveData<>(new State(false));



    public WifiZone(String id, String topic, String naziv, DeviceTypes deviceType) {
        super(id, topic, naziv, deviceType);
    }

    /**
     * Keyed by the uniqueID string; in this class entries are only added, never removed.
     */
    public HashMap<String, FTWIFI> uredjaji = new HashMap<>();

    @Override
    public void handleMqttMessage(String topic, MqttMessage message) {
        try {
            JSONArray ja = new JSONArray(new String(message.getPayload()));
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.getJSONObject(i);
                // Only elements without day1 can create a child, so a day1 element for an unseen
                // uniqueID fails the next check and is dropped.
                if (jo.has("uniqueID") && !jo.has("day1")) {
                    createIfNeeded(jo.getString("uniqueID"));
                }
                if (jo.has("uniqueID")&&uredjaji.get(jo.getString("uniqueID")) != null) {
                    uredjaji.get(jo.getString("uniqueID")).handleStringMessage(jo.toString());
                }

            }
        } catch (JSONException e) {
            // A payload that is not a JSON array, or a malformed element, stops the rest of the
            // message from being handled.
            e.printStackTrace();
        }
    }

    private FTWIFI createIfNeeded(String uniqueID) {
        FTWIFI tw = uredjaji.get(uniqueID);
        if (tw == null) {
            // Each child gets the zone's own id, MAC, name and type, so children differ only by
            // their map key.
            tw = new FTWIFI(getDeviceId(), getMac(), getName().getValue(), getType());
            uredjaji.put(uniqueID, tw);
        }
        return tw;
    }



    @Override
    public String getRefreshTopic() {
        return getDeviceId() + "/" + getMac();
    }

    @Override
    public List<String> getIncomingTopics() {
        List<String> topics = new ArrayList<>();
        topics.add(getMac() + "/" + getDeviceId());
        topics.add(getMac() + "/" + getDeviceId() + "/program");
        topics.add(getRefreshTopic());
        return topics;
    }

    @Override
    protected String getOtaTopic() {
        return getDeviceId() + "/" + getMac();
    }

    @Override
    public String getOutgoingTopic() {
        return getDeviceId() + "/" + getMac();
    }

    @Override
    public MutableLiveData<State> getState() {
        return state;
    }
}
