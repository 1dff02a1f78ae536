/*
 * Abstract base for a device the app tracks. It holds the identity (ID, MAC, type), a LiveData
 * name and software version numbers, and subclasses supply the MQTT topics, message handling and a
 * LiveData State. The name is written with postValue, so it can be set from any thread, but the
 * new value reaches observers only once the main thread runs the update. Until then
 * getName().getValue() can still return the old value, or "" right after construction.
 */
package ba.flink.ekona.Devices;

import androidx.lifecycle.MutableLiveData;

import ba.flink.ekona.Devices.states.State;

import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public abstract class Device {

	private final MutableLiveData<String> name = new MutableLiveData<>("");
	public int softwareVersion;
	/**
	 * Starts null, which keeps "no value" apart from 0. Unlike softwareVersion, it has no
	 * primitive default.
	 */
	public Integer softwareVersion_r = null;
	private DeviceTypes type;
	private String ID;
	private String mac;

	public Device(String ID, String mac, String name, DeviceTypes type) {
		this.ID = ID;
		this.mac = mac;
		this.name.postValue(name);
		this.type = type;
	}


	public String getDeviceId() {
		return ID;
	}

	public String getMac() {
		return mac;
	}

	public MutableLiveData<String> getName() {
		return name;
	}

	public DeviceTypes getType() {
		return type;
	}

	public void setName(String name) {
		this.name.postValue(name);
	}

	public abstract List<String> getIncomingTopics();

	public abstract String getOutgoingTopic();

	protected abstract String getOtaTopic();

	public abstract String getRefreshTopic();

	public abstract void handleMqttMessage(String topic, MqttMessage mqttMessage);

	public abstract MutableLiveData<State> getState();

	public Integer getSoftwareVersion_r() {
		return softwareVersion_r;
	}

	public int getSoftwareVersion() {
		return softwareVersion;
	}

	/**
	 * The default refresh payload is an empty JSON object. Subclasses may override it.
	 */
	public String getRefreshMessage() {
		return "{}";
	}

	/**
	 * Sets the flag on the current State instance in place, then posts that same instance so
	 * observers are notified. With no state yet, nothing happens.
	 */
	public void setOffline() {
		if (getState().getValue() != null) {
			getState().getValue().setOnline(false);
			getState().postValue(getState().getValue());
		}
	}
}
