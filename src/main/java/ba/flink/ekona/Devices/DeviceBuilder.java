/*
 * Factory that turns a device type, given as a numeric code or an enum constant, into a Device.
 * Every type the chain accepts builds an FTWIFI and passes the type through, so one class serves
 * all these models. NONE, null or an unknown code yields null, so callers must check the result.
 */
package ba.flink.ekona.Devices;

import ba.flink.ekona.Devices.FTWIFI.FTWIFI;

public class DeviceBuilder {

	/**
	 * Resolves the code through DeviceTypes.deviceTypeFromInt first. For example, 1011 gives
	 * FTWIFI32 and then an FTWIFI with that type. 0 gives null, because that lookup never returns
	 * NONE, and so this method returns null too.
	 */
	public static Device createDevice(String deviceID, String deviceMAC, String deviceName, int type) {
		return createDevice(deviceID, deviceMAC, deviceName, DeviceTypes.deviceTypeFromInt(type));
	}

	public static Device createDevice(String deviceID, String deviceMAC, String deviceName, DeviceTypes type) {
		if (type == DeviceTypes.FTWIFI) {
			return new FTWIFI(deviceID, deviceMAC, deviceName, DeviceTypes.FTWIFI);
		} else if (type == DeviceTypes.FTWIFI32) {
			return new FTWIFI(deviceID, deviceMAC, deviceName, DeviceTypes.FTWIFI32);
		} else if (type == DeviceTypes.FTWIFI32V2) {
			return new FTWIFI(deviceID, deviceMAC, deviceName, DeviceTypes.FTWIFI32V2);
		} else if (type == DeviceTypes.WIFIV2) {
			return new FTWIFI(deviceID, deviceMAC, deviceName, DeviceTypes.WIFIV2);
		} else if (type == DeviceTypes.WIFIZONE) {
			return new FTWIFI(deviceID, deviceMAC, deviceName, DeviceTypes.WIFIZONE);
		} else if (type == DeviceTypes.FT3X) {
			return new FTWIFI(deviceID, deviceMAC, deviceName, DeviceTypes.FT3X);
		} else if (type == DeviceTypes.EA_WIFIV3) {
			return new FTWIFI(deviceID, deviceMAC, deviceName, DeviceTypes.EA_WIFIV3);
		} else if (type == DeviceTypes.TPELET) {
			return new FTWIFI(deviceID, deviceMAC, deviceName, DeviceTypes.TPELET);
		} else if (type == DeviceTypes.EAT3Xv2) {
			return new FTWIFI(deviceID, deviceMAC, deviceName, DeviceTypes.EAT3Xv2);
		} else {
			// Reached for NONE, for null and for any type not listed above.
			return null;
		}
	}
}
