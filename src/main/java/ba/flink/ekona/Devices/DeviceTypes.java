/*
 * Enumerates the supported device models, each with a numeric code and the name string the device
 * reports about itself. The two static lookups map a code or a reported name back to a constant by
 * comparing against each model in turn. Both return null on no match. Neither ever returns NONE,
 * so 0 and "X" also give null.
 */
package ba.flink.ekona.Devices;

public enum DeviceTypes {
	NONE(0,"X"),
	FTWIFI(101, "FTWIFI"),
	FTWIFI32(1011,"FTWIFI32"),
	FTWIFI32V2(10111,"FTWIFI32V2"),
	FT3X(1012,"FT3X"),
	WIFIV2(200,"WIFIV2"),
	WIFIZONE(400, "ZWIFI"),
	EA_WIFIV3(3001,"EA_WIFIV3"),
	TPELET(6969, "TPELET"),
	EAT3Xv2(7000,"EAT3Xv2");

	private final int value;
	/**
	 * Can differ from the constant's own name: WIFIZONE is coded as "ZWIFI".
	 */
	private final String name_coded_in_device;

	DeviceTypes(int value, String name) {
		this.value = value;
		this.name_coded_in_device = name;
	}

	/**
	 * Takes a long, and each int code is widened before comparing, so 101L matches FTWIFI. Codes
	 * outside the list, including 0, return null.
	 */
	public static DeviceTypes deviceTypeFromInt(long type) {
		  if(type == FTWIFI.getValue()){
			return FTWIFI;
		}else if(type == FTWIFI32.getValue()){
			return FTWIFI32;
		}else if(type == FTWIFI32V2.getValue()){
			return FTWIFI32V2;
		}else if(type == WIFIZONE.getValue()){
			return WIFIZONE;
		}else if(type == WIFIV2.getValue()){
			return WIFIV2;
		}else if(type == FT3X.getValue()){
			return FT3X;
		}else if(type == EA_WIFIV3.getValue()){
			return EA_WIFIV3;
		}else if(type ==  TPELET .getValue()){
			return TPELET;
		}else if(type ==  EAT3Xv2.getValue()){
			return EAT3Xv2;
		}
		else
			return null;
	}

	/**
	 * Matching is exact and case-sensitive. A null response throws NullPointerException, because
	 * equals is called on it. WIFIZONE is found only by "ZWIFI".
	 */
	public static DeviceTypes deviceTypeFromName(String response) {
		if (response.equals(FTWIFI.getName())) {
			return FTWIFI;
		}else if (response.equals(FTWIFI32.getName())) {
			return FTWIFI32;
		}else if (response.equals(FTWIFI32V2.getName())) {
			return FTWIFI32V2;
		}else if (response.equals(FT3X.getName())) {
			return FT3X;
		}else if (response.equals(WIFIV2.getName())) {
			return WIFIV2;
		}else if (response.equals(WIFIZONE.getName())) {
			return WIFIZONE;
		}else if (response.equals(EA_WIFIV3.getName())) {
			return EA_WIFIV3;
		}else if (response.equals(TPELET.getName())) {
			return TPELET;
		}else if (response.equals(EAT3Xv2.getName())) {
			return EAT3Xv2;
		}
		return null;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Unlike Enum.name(): WIFIZONE.getName() is "ZWIFI", while name() is "WIFIZONE".
	 */
	public final String getName() {
		return name_coded_in_device;
	}

}
