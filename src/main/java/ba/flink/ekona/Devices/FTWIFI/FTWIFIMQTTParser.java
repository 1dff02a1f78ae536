/*
 * Turns a JSON string received over MQTT into typed fields that are read through getters. The
 * constructor picks the message kind from the keys. With "enabled" it is PARAMETERS, holding
 * thermostat and stove state. With "day1" it is PROGRAM, a weekly 7 by 48 schedule. With neither
 * it is PARAMETERS marked offline. Fields outside the chosen branch keep Java defaults (0, false,
 * null), so callers should check getMessageType before reading them.
 */
package ba.flink.ekona.Devices.FTWIFI;

import android.util.Log;

import ba.flink.ekona.Devices.FTWIFI.enums.ANTIFROST_STATE;
import ba.flink.ekona.Devices.FTWIFI.enums.DeviceWorkingMode;
import ba.flink.ekona.Devices.FTWIFI.enums.WindowDetection;

import org.json.JSONObject;

/**
 * Parses one JSON payload into either a PARAMETERS or a PROGRAM message. Invalid JSON, or a
 * missing or mistyped required key, reaches the caller as an exception.
 */
public class FTWIFIMQTTParser {

	private MessageType messageType;
	/**
	 * True only in the "enabled" branch. A PROGRAM message leaves it false, as does the offline
	 * branch.
	 */
	private boolean isOnline;
	private float currentTemperature;
	private float manualTemperature;
	private float programTemperature;
	private float comfortTemperature;
	private float ecoTemperature;
	private FTWIFI.Mode mode;
	private boolean enabled;
	/**
	 * Seven rows for day1 to day7, with 48 slots per day.
	 */
	private boolean[][] program = new boolean[7][48];
	private boolean beep;
	private int overheat;
	private boolean sensorRoom;
	private int wifiSignalStrenght;
	private int adaptiveAutomaticProgram;
	private int overheatTemperature;
	private int softwareVersion;
	private Integer softwareVersion_r; //null -> property doesnt exist
	private boolean grijanjeOnOff;
	private boolean childLock;
	private boolean oldFreezing;
	private ANTIFROST_STATE antifrostState;
	private Boolean recieverConnection;
	private Float temperatureCalibraion;
	private Float hysteresis;
	private Integer batteryPercentage;
	private Boolean backlight;
	private WindowDetection windowDetection;
	private Integer uniqueThermostatID = null;
	private Boolean[] triacArray = null;
	private Boolean summerMode = null;
	private Integer modelId;
	private Integer modelPower;
	private String rawData;
	private Float antifrostTemperature;
	private String stoveState;
	private Float flameTemp;
	private Float smokeTemp;
	private Boolean pumpState;
	private Boolean fanState;
	private Float maxWaterTemp;
	private Float currentWaterTemp;
	private int maxPower;
	private int currentPower;
	private int alarms;
	private boolean rwmsStatus;
	private DeviceWorkingMode workingMode = null;
	private Boolean factoryRes;


	public FTWIFIMQTTParser(String message) throws Exception {
		// Invalid JSON throws here, before the try block, so it is not logged.
		JSONObject rootObject = new JSONObject(message);

		// A required key that is missing or mistyped throws here; it is logged below and reaches
		// the caller.
		try{

			// "enabled" is checked first, so a payload that has both "enabled" and "day1" is
			// parsed as PARAMETERS.
			if (rootObject.has("enabled")) {
				messageType = MessageType.PARAMETERS;

				isOnline = true;

				// Flags come as strings, and only "1" reads as true. A missing "enabled" value
				// here or a missing "mode" below throws.
				enabled = rootObject.getString("enabled").equals("1");
				// "P" gives AUTO. "M" and any other string give MANUAL.
				switch (rootObject.getString("mode")) {
					case "M":
						mode = FTWIFI.Mode.MANUAL;
						break;
					case "P":
						mode = FTWIFI.Mode.AUTO;
						break;
					default:
						mode = FTWIFI.Mode.MANUAL;
				}
				currentTemperature = (float) rootObject.getDouble("trenutnaT");
				manualTemperature = (float) rootObject.getDouble("manuelnaT");
				programTemperature = (float) rootObject.getDouble("programT");
				sensorRoom = rootObject.getString("sensorRoom").equals("1");
				comfortTemperature = (float) rootObject.getDouble("com");
				ecoTemperature = (float) rootObject.getDouble("eco");

				grijanjeOnOff = rootObject.getString("grijanje").equals("1");

				wifiSignalStrenght = rootObject.getInt("wifi");
				adaptiveAutomaticProgram = rootObject.getInt("adaptive");
				// An unreported overheat limit reads as 0. The sensor overheat and beep are never read.
				overheatTemperature = rootObject.optInt("overheat");
				overheat = 0;
				beep = false;

				softwareVersion = rootObject.getInt("version");
				// When "version_r" is absent, softwareVersion_r stays null.
				if (rootObject.has("version_r"))
					softwareVersion_r = rootObject.getInt("version_r");


				childLock = rootObject.getString("lock").equals("1");


				// "freezing" is read twice. optBoolean gives the legacy flag, and optInt, falling
				// back to -1, feeds ANTIFROST_STATE. For example, true gives oldFreezing true and
				// the state from -1, while 2 gives oldFreezing false and the state from 2.
				oldFreezing = rootObject.optBoolean("freezing", false);
				antifrostState = ANTIFROST_STATE.getFromInt(rootObject.optInt("freezing", -1));

				// Optional keys map to null when absent, so a caller can tell "not reported" apart
				// from false or 0. A present but non-boolean value still gives false from
				// optBoolean.
				if (rootObject.has("receiver"))
					recieverConnection = rootObject.optBoolean("receiver");
				else
					recieverConnection = null;

				if (rootObject.has("cal"))
					temperatureCalibraion = (float) rootObject.getDouble("cal");
				else
					temperatureCalibraion = null;

				if (rootObject.has("hys"))
					hysteresis = (float) rootObject.getDouble("hys");
				else
					hysteresis = null;

				if (rootObject.has("battery"))
					batteryPercentage = rootObject.getInt("battery");
				else
					batteryPercentage = null;

				if (rootObject.has("backlight"))
					backlight = rootObject.optBoolean("backlight");
				else
					backlight = null;

				// A missing "open" key is passed on as -1.
				windowDetection = WindowDetection.getFromInt(rootObject.optInt("open", -1));

				if(rootObject.has("uniqueID"))
					uniqueThermostatID = rootObject.optInt("uniqueID");
				else
					uniqueThermostatID = null;

				if(rootObject.has("summer"))
					summerMode = rootObject.optBoolean("summer");
				else
					summerMode = null;

				// One Boolean per character, true only for '1'. For example, "101" gives [true,
				// false, true], and an empty string gives a zero-length array.
				if(rootObject.has("triac")) {
					String triac = rootObject.getString("triac");
					triacArray = new Boolean[triac.length()];
					for(int i = 0; i < triac.length(); i++){
						triacArray[i] = triac.charAt(i) == '1';
					}
				}
				else
					triacArray = null;

				if(rootObject.has("modelId"))
					modelId = rootObject.optInt("modelId");
				else
					modelId = null;

				if(rootObject.has("modelPower"))
					modelPower = rootObject.optInt("modelPower");
				else
					modelPower = null;

				// An absent key gives an empty string, not null.
				if(rootObject.has("rawData")){
					rawData = rootObject.getString("rawData");
					Log.d("Alarm1",""+rawData);
				}
				else


					rawData = "";

				if (rootObject.has("antifrost"))
					antifrostTemperature = (float) rootObject.optDouble("antifrost");
				else
					antifrostTemperature = null;

				// An absent state gets a fixed placeholder string rather than null.
				if (rootObject.has("stoveState"))
					stoveState = rootObject.optString("stoveState");
				else
					stoveState = "NEPOZNATO";

				if (rootObject.has("flameTemp"))
					flameTemp = (float) rootObject.optDouble("flameTemp");
				else
					flameTemp = null;


				if (rootObject.has("smokeTemp"))
					smokeTemp = (float) rootObject.optDouble("smokeTemp");
				else
					smokeTemp = null;

				if (rootObject.has("pumpState"))
					pumpState = rootObject.optBoolean("pumpState");
				else
					pumpState = null;

				if (rootObject.has("fanState"))
					fanState = rootObject.optBoolean("fanState");
				else
					fanState = null;


				if (rootObject.has("maxWaterTemp"))
					maxWaterTemp = (float) rootObject.optDouble("maxWaterTemp");
				else
					maxWaterTemp = null;

				if (rootObject.has("currentWaterTemp"))
					currentWaterTemp = (float) rootObject.optDouble("currentWaterTemp");
				else
					currentWaterTemp = null;


				// maxPower, currentPower and alarms are primitive ints, so -1 marks an absent key.
				// A reported -1 looks the same.
				if (rootObject.has("maxPower"))
					maxPower = rootObject.optInt("maxPower");
				else
					maxPower = -1;

				if (rootObject.has("currentPower"))
					currentPower = rootObject.optInt("currentPower");
				else
					currentPower = -1;


				if (rootObject.has("alarms"))
					alarms = rootObject.optInt("alarms");
				else
					alarms = -1;


				// Absence reads as false, the same as a reported false.
				if (rootObject.has("rwmsStatus"))
					rwmsStatus = rootObject.optBoolean("rwmsStatus");
				else
					rwmsStatus = false;


				// An absent key gives a null mode. A present but non-numeric value goes to
				// getFromInt as -1.
				if (rootObject.has("controlledDeviceType"))
					workingMode = DeviceWorkingMode.getFromInt(rootObject.optInt("controlledDeviceType", -1));
				else
					workingMode = null;

				if(rootObject.has("factory"))
					factoryRes = rootObject.optBoolean("factory");
				else
					factoryRes = null;

			} else if (rootObject.has("day1")) {
				// This branch sets no other field, so every PARAMETERS getter returns its default.
				messageType = MessageType.PROGRAM;

				// Keys day1 to day7 fill rows 0 to 6, with 48 slots each. Characters past 48 are
				// ignored. A missing dayN throws.
				for (int day = 1; day < 8; day++) {
					String dayProgram = rootObject.getString("day" + day);
					int i;
					for (i = 0; i < 48 && i < dayProgram.length(); i++) {
						// For example, "1100" sets slots 0 and 1 to true and leaves the rest
						// false.
						program[day - 1][i] = dayProgram.charAt(i) == '1';
					}
					// pad a short day program with off slots
					for (; i < 48; i++) {
						program[day - 1][i] = false;
					}
				}
			} else {
				// An offline marker, with every other field at its default. For example, mode is
				// null and softwareVersion is 0.
				messageType = MessageType.PARAMETERS;
				isOnline = false;
			}
		}catch(Exception e)
		{
			// Rethrown, so the caller never gets a partly filled parser.
			Log.d("TAG", ": ");
			throw e;
		}
	}

	public MessageType getMessageType() {
		return messageType;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public boolean isGrijanjeOnOff() {
		return grijanjeOnOff;
	}

	public float getCurrentTemperature() {
		return currentTemperature;
	}

	public float getManualTemperature() {
		return manualTemperature;
	}

	public float getProgramTemperature() {
		return programTemperature;
	}

	public float getComfortTemperature() {
		return comfortTemperature;
	}

	public float getEcoTemperature() {
		return ecoTemperature;
	}

	public Float getHysteresis() {
		return hysteresis;
	}

	public FTWIFI.Mode getMode() {
		// Null unless the message was a PARAMETERS message with "enabled".
		return mode;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean[][] getProgram() {
		// Returns the parser's own array, so writes through it change this parser.
		return program;
	}

	public boolean isBeep() {
		return beep;
	}

	public int getOverheat() {
		return overheat;
	}

	public boolean isSensorRoom() {
		return sensorRoom;
	}

	public int getWifiSignalStrenght() {
		return wifiSignalStrenght;
	}

	public int getAdaptiveAutomaticProgram() {
		return adaptiveAutomaticProgram;
	}

	public int getOverheatTemperature() {
		return overheatTemperature;
	}

	public int getSoftwareVersion() {
		return softwareVersion;
	}

	public Integer getSoftwareVersion_r() {
		return softwareVersion_r;
	}

	public boolean isChildLock() {
		return childLock;
	}

	public boolean isFreezingProtection() {
		// Returns the legacy boolean reading of "freezing", not antifrostState.
		return oldFreezing;
	}

	public ANTIFROST_STATE getAntifrostState() {
		return antifrostState;
	}

	public Float getTemperatureCalibraion() {
		return temperatureCalibraion;
	}

	public Integer getBatteryPercentage() {
		return batteryPercentage;
	}

	public Boolean getRecieverConnection() {
		return recieverConnection;
	}

	public Boolean getBacklight() {
		return backlight;
	}

	public WindowDetection getWindowDetection() {
		return windowDetection;
	}

	public Integer getUniqueThermostatID(){return uniqueThermostatID;}

	public Boolean[] getTriacArray(){return triacArray;}

	public Boolean getSummerMode(){return summerMode;}

	public Float getAntifrostTemperature() {
		return antifrostTemperature;
	}

	public String getStoveState() {
		return stoveState;
	}

	public Float getFlameTemp() {
		return flameTemp;
	}

	public Float getSmokeTemp() {
		return smokeTemp;
	}

	/**
	 * Can be null. Unboxing it in a boolean context then throws NullPointerException.
	 */
	public Boolean isPumpState() {
		return pumpState;
	}

	public Boolean isFanState() {
		return fanState;
	}

	public Float getMaxWaterTemp() {
		return maxWaterTemp;
	}

	public Float getCurrentWaterTemp() {
		return currentWaterTemp;
	}

	public int getMaxPower() {
		return maxPower;
	}

	public int getCurrentPower() {
		return currentPower;
	}

	public int getAlarms() {
		return alarms;
	}

	public boolean isRwmsStatus() {
		return rwmsStatus;
	}

	public DeviceWorkingMode getWorkingMode() {
		return workingMode;
	}

	public Integer getModelId() {
		return modelId;
	}

	public Integer getModelPower() {
		return modelPower;
	}

	public String getRawData() {
		return rawData;
	}

	public Boolean getFactoryRes(){
		return factoryRes;
	}

	/**
	 * PARAMETERS covers both full state messages and the offline marker, so isOnline tells them
	 * apart.
	 */
	public enum MessageType {
		PARAMETERS, PROGRAM;
	}
}
