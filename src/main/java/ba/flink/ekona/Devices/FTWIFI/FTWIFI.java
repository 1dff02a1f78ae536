/*
 * Keeps the app-side state of one networked thermostat-type device, including variants that report
 * pellet-stove fields, and turns user actions into outgoing MQTT commands. Incoming MQTT payloads
 * arrive in handleMqttMessage, are decoded by FTWIFIMQTTParser in handleStringMessage, and then
 * either refresh every field through setValues or replace the weekly program through setProgram.
 * Each handled message ends by posting a new State to the LiveData returned by getState, so
 * observers learn whether the device counts as online. setValues raises user notifications on
 * certain transitions, such as the battery reaching zero, the room sensor dropping out,
 * anti-freeze switching on, a window opening or a stove alarm. Each send method builds one payload
 * with FTWIFIMessageBuilder and hands it to DeviceManager through sendParameter, which turns any
 * exception into a false return.
 */
package ba.flink.ekona.Devices.FTWIFI;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import ba.flink.ekona.DeviceManager;
import ba.flink.ekona.Devices.Device;
import ba.flink.ekona.Devices.DeviceTypes;
import ba.flink.ekona.Devices.FTWIFI.enums.ANTIFROST_STATE;
import ba.flink.ekona.Devices.FTWIFI.enums.DeviceWorkingMode;
import ba.flink.ekona.Devices.FTWIFI.enums.WindowDetection;
import ba.flink.ekona.Devices.states.State;
import ba.flink.ekona.notifications.MyNotificationManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields mirror the last accepted PARAMETERS report. Boxed fields are stored exactly as the parser
 * returned them, so null is a value the getters pass straight on to callers.
 */
public class FTWIFI extends Device {

    private int wifiSignalStrenght;
    private boolean isOnline;
    private boolean enabled;
    private boolean grijanjeOnOff;
    private float currentTemperature;       //trenutna temperatura sa senzora
    private float manualTemperature;        //temperatura koja se ručno postavlja
    private float programTemperature;      //temperatura koja se postiže na osnovu trenutne temperature u rasporedu (ima je samo "AUTO" modu)
    private float comfortTemperature;      //temperatura za komfor mod
    private float ecoTemperature;           //temperatura za eko mod
    private Float hysteresis;
    private Float temperatureCalibration;

    private Mode mode;
    private int sensorOverheat;
    private boolean sensorRoomTemperature;
    private boolean beep;
    private int adaptiveAutomaticProgram;
    private int overheatTemperature;
    private boolean childLock;
    private boolean freezingProtection;
    private Boolean summerMode = null;


    private Integer batteryPercentage;
    /**
     * Starting at NOT_SUPPORTED makes the first freezing-protection comparison fall back to the
     * boolean flag, which is false at first, so a first report of ACTIVATED already raises a
     * notification.
     */
    private ANTIFROST_STATE antifrostState = ANTIFROST_STATE.NOT_SUPPORTED;
    private Boolean recieverConnection;
    private Boolean backlight;
    /**
     * Starting at NOT_SUPPORTED means the very first report of WINDOW_OPEN counts as a transition
     * and notifies.
     */
    private WindowDetection windowDetection = WindowDetection.NOT_SUPPORTED;
    /**
     * Stays null until a report supplies it, and most send methods attach it to their payload only
     * when it is non-null.
     */
    private Integer uniqueThermostatID = null;
    private Boolean[] triacArray = null;
    private Float antifrostTemperature = null;
    private DeviceWorkingMode workingMode = null;

    private Integer modelId;
    private Integer modelPower;
    /**
     * Starts empty, so getRawData returns "" rather than null before any report has been applied.
     */
    private String rawData = "";
    private Boolean factoryRes;

    private String stoveState;
    private Float flameTemp;;
    private Float smokeTemp;
    private Boolean pumpState;
    private Boolean fanState;
    private Float maxWaterTemp;
    private Float currentWaterTemp;
    private int maxPower;
    private int currentPower;
    private int alarms;
    /**
     * Read from the "alarms" key of the rawData JSON by setAlarmState, separately from the alarms
     * field that the parser fills. Null means the last parsed rawData had no such key.
     */
    private Integer alarmsForNotification = null;

    private boolean rwmsStatus;

    /**
     * Holds 7 rows of 48 slots once the first PROGRAM message arrives. Until then getProgram
     * returns null.
     */
    private boolean[][] program = null;




    public enum Mode{
        AUTO,
        MANUAL
    }


    /**
     * Seeded with an offline State so observers have a value before the first message is handled.
     */
    MutableLiveData<State> state = new MutableLiveData<>(new State(false));

    private Gson gson;


    public FTWIFI(String deviceId, String mac, String name, DeviceTypes type) {
        super(deviceId, mac, name, type);
        gson = new Gson();
    }


    /**
     * Applies one decoded PARAMETERS report. The two software-version arguments go to
     * softwareVersion and softwareVersion_r, which are not declared here and so come from Device.
     */
    public void setValues(boolean enabled, boolean isOnline, boolean grijanjeOnOff, float currentTemperature, float manualTemperature,
                          float programTemperature, float comfortTemperature, float ecoTemperature, Float hysteresis,
                          Mode mode, boolean beep, int sensorOverheat, boolean sensorRoomTemperature, int wifiSignalStrenght,
                          int adaptiveAutomaticProgram, int overheatTemperature, int softwareVersion, boolean childLock,
                          boolean freezingProtection, Float temperatureCalibration, Integer batteryPercentage,
                          ANTIFROST_STATE antifrostState, Boolean recieverConnection, Boolean backlight, WindowDetection windowDetection,
                          Integer uniqueThermostatID, Boolean[] triacArray, Boolean summerMode, Float antifrostTemperature, String stoveState, Float flameTemp,
                          Float smokeTemp, Boolean pumpState, Boolean fanState, Float maxWaterTemp, Float currentWaterTemp, int maxPower, int currentPower,
                          int alarms, boolean rwmsStatus, DeviceWorkingMode workingMode, Integer modelId, Integer modelPower, String rawData, Boolean factoryRes,
                          Integer softwateVersion_r
            ) {


        // Plain fields are overwritten without comparison. Fields whose change can trigger a
        // notification are deliberately left to the setters at the end, which still need the old
        // value.
        this.isOnline = isOnline;
        this.enabled = enabled;
        this.grijanjeOnOff = grijanjeOnOff;
        this.currentTemperature = currentTemperature;
        this.manualTemperature = manualTemperature;
        this.programTemperature = programTemperature;
        this.comfortTemperature = comfortTemperature;
        this.ecoTemperature = ecoTemperature;
        this.hysteresis = hysteresis;
        this.mode = mode;
        this.sensorOverheat = sensorOverheat;
        this.beep = beep;
        this.wifiSignalStrenght = wifiSignalStrenght;
        this.adaptiveAutomaticProgram = adaptiveAutomaticProgram;
        this.overheatTemperature = overheatTemperature;
        // Inherited field; the separate softwareVersion_r is filled from the last parameter
        // further down.
        this.softwareVersion = softwareVersion;
        this.childLock = childLock;
        this.temperatureCalibration = temperatureCalibration;
        this.recieverConnection = recieverConnection;
        this.backlight = backlight;
        this.uniqueThermostatID = uniqueThermostatID;
        this.triacArray = triacArray;
        this.summerMode = summerMode;
        this.antifrostTemperature = antifrostTemperature;

        //Pelet stove
        this.stoveState = stoveState;
        this.flameTemp = flameTemp;
        this.smokeTemp = smokeTemp;
        this.pumpState = pumpState;
        this.fanState = fanState;
        this.maxWaterTemp = maxWaterTemp;
        this.currentWaterTemp = currentWaterTemp;
        this.maxPower = maxPower;
        this.currentPower = currentPower;
        this.alarms = alarms;
        this.rwmsStatus = rwmsStatus;

        //EAT3X tip
        this.workingMode = workingMode;

        this.modelId = modelId;
        this.modelPower = modelPower;
        // rawData must be stored before setAlarmState runs, because that method reads it back
        // through getRawData.
        this.rawData = rawData;

        this.factoryRes = factoryRes;
        this.softwareVersion_r = softwateVersion_r;

        // These setters compare the incoming value with the one still stored, notify on specific
        // transitions and only then overwrite it. Assigning those fields earlier would hide every
        // transition.
        setBothFreezingProtections(freezingProtection, antifrostState);
        setRoomSensor(sensorRoomTemperature);
        setBatteryPercentage(batteryPercentage);
        setWindowDetection(windowDetection);
        setAlarmState();
    }

    /**
     * Notifies only when the level falls to zero or below from an unknown or positive value. For
     * example 15 then 0 notifies once, a following 0 does not, and null then 0 notifies because no
     * earlier level was known. A null new value never notifies but still clears the stored level.
     */
    private void setBatteryPercentage(Integer newBatery) {
        //Ako uredjaj ima bateriju, posalji mu obavjestenje. Salje se samo ako je ppel bio vecu jos vise od 0, da ne frljamo gluposti
        if(newBatery != null && newBatery <= 0 && (batteryPercentage == null || batteryPercentage > 0)) {
            MyNotificationManager.getInstanceUnsafe().notifyFTWIFIAboutBattery(this);
        }
        this.batteryPercentage = newBatery;
    }

    private void setRoomSensor(boolean sensorRoomTemperature) {
        // Only a change from true to false notifies. The field starts false, so a device whose
        // first report is already false raises nothing.
        if(this.sensorRoomTemperature) {
            if(!sensorRoomTemperature) {
                MyNotificationManager.getInstanceUnsafe().notifyFTWIFIAboutThermostatError(this);
            }
        }
        this.sensorRoomTemperature = sensorRoomTemperature;
    }

    private void setBothFreezingProtections(boolean freezingProtection, ANTIFROST_STATE antifrostState) {
        // The effective status is on when the state is ACTIVATED, or when the state is
        // NOT_SUPPORTED and the plain flag is true. Any other state counts as off whatever the
        // flag says, so devices with and without the newer state report are judged by one rule.
        boolean oldFreezingProtectionStatus = this.antifrostState == ANTIFROST_STATE.ACTIVATED || (this.antifrostState == ANTIFROST_STATE.NOT_SUPPORTED && this.freezingProtection);
        boolean newFreezingProtectionStatus = antifrostState == ANTIFROST_STATE.ACTIVATED || (antifrostState == ANTIFROST_STATE.NOT_SUPPORTED && freezingProtection);

        // Notifies only on an off-to-on change. For example old NOT_SUPPORTED with flag false,
        // then new ACTIVATED, notifies; staying ACTIVATED across reports does not.
        if(!oldFreezingProtectionStatus && newFreezingProtectionStatus) {
            MyNotificationManager.getInstanceUnsafe().notifyFTWIFIAboutFreezingProtection(this);
        }

        this.freezingProtection = freezingProtection;
        this.antifrostState = antifrostState;
    }

    private void setWindowDetection(WindowDetection newWindowDetection) {
        // Notifies only when entering WINDOW_OPEN, not on every report while the window stays
        // open.
        if(this.windowDetection != WindowDetection.WINDOW_OPEN && newWindowDetection == WindowDetection.WINDOW_OPEN) {
            MyNotificationManager.getInstanceUnsafe().notifyFTWIFIAboutWindowOpen(this);
        }

        this.windowDetection = newWindowDetection;
    }

    private void setAlarmState(){
        String raw = getRawData();
        // Returns before parsing when rawData is null, empty, or contains "{}" anywhere in the
        // string, so alarmsForNotification then keeps its earlier value.
        if (raw == null || raw.isEmpty() || raw.contains("{}")){
            return;
        }
        try {
            // A missing "alarms" key resets the value to null. A JSONException leaves the earlier
            // value in place, and the code still goes on to the type switch below.
            JSONObject senzori = new JSONObject(raw);
            if(senzori.has("alarms")){
                alarmsForNotification = senzori.getInt("alarms");
            }else {
                alarmsForNotification = null;
            }
        } catch (JSONException e) {
            Log.d("TAG", ": ");
        }

        // Only TPELET devices raise alarm notifications. No earlier value is compared here, so
        // every PARAMETERS report carrying a non-zero alarms value notifies again.
        switch (getType()) {
            case TPELET:
                if(alarmsForNotification != null && alarmsForNotification != 0 && !getRawData().isEmpty()){
                    MyNotificationManager.getInstanceUnsafe().notifyFTWIFIAboutAlarm(this);
                }
                break;
            default:
                break;
        }

    }

    /**
     * The grid is allocated once and then reused. Rows are copied element by element, so later
     * changes to the caller's arrays do not reach the stored program. raspored needs at least 7
     * rows of at least 48 entries, otherwise indexing throws.
     */
    public void setProgram(boolean[][] raspored) {
        if (program == null) {
            program = new boolean[7][48];
        }

        for (int i = 0; i < 7; i++) {
            setOneDay(i, raspored[i]);
        }
    }
    /**
     * Relies on program having been allocated, which setProgram does on its first call. Day
     * indexes run from 0 to 6.
     */
    public void setOneDay(int danOd0Do6, boolean[] raspored) {
        for (int i = 0; i < 48; i++) {
            program[danOd0Do6][i] = raspored[i];
        }
    }

    public void handleStringMessage(String stringMessage) {
        try {
            // The parser is built from the raw text, and any failure while parsing or applying it
            // lands in the catch below.
            FTWIFIMQTTParser parser = new FTWIFIMQTTParser(stringMessage);

            switch (parser.getMessageType()) {
                case PARAMETERS:

                    // An offline report updates only this flag. All other fields keep the last
                    // online values, so screens can still show them.
                    isOnline = parser.isOnline();
                    if (isOnline) {
                        this.setValues(
                                parser.isEnabled(),
                                parser.isOnline(),
                                parser.isGrijanjeOnOff(),
                                parser.getCurrentTemperature(),
                                parser.getManualTemperature(),
                                parser.getProgramTemperature(),
                                parser.getComfortTemperature(),
                                parser.getEcoTemperature(),
                                parser.getHysteresis(),
                                parser.getMode(),
                                parser.isBeep(),
                                parser.getOverheat(),
                                parser.isSensorRoom(),
                                parser.getWifiSignalStrenght(),
                                parser.getAdaptiveAutomaticProgram(),
                                parser.getOverheatTemperature(),
                                parser.getSoftwareVersion(),
                                parser.isChildLock(),
                                parser.isFreezingProtection(),
                                parser.getTemperatureCalibraion(),
                                parser.getBatteryPercentage(),
                                parser.getAntifrostState(),
                                parser.getRecieverConnection(),
                                parser.getBacklight(),
                                parser.getWindowDetection(),
                                parser.getUniqueThermostatID(),
                                parser.getTriacArray(),
                                parser.getSummerMode(),
                                parser.getAntifrostTemperature(),
                                parser.getStoveState(),
                                parser.getFlameTemp(),
                                parser.getSmokeTemp(),
                                parser.isPumpState(),
                                parser.isFanState(),
                                parser.getMaxWaterTemp(),
                                parser.getCurrentWaterTemp(),
                                parser.getMaxPower(),
                                parser.getCurrentPower(),
                                parser.getAlarms(),
                                parser.isRwmsStatus(),
                                parser.getWorkingMode(),
                                parser.getModelId(),
                                parser.getModelPower(),
                                parser.getRawData(),
                                parser.getFactoryRes(),
                                parser.getSoftwareVersion_r()
                                );
                    }


                    break;
                // Program messages do not change isOnline, so the state posted below repeats the
                // current flag.
                case PROGRAM:
                    setProgram(parser.getProgram());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Every exception, from parsing or from the setters, marks the device offline instead
            // of propagating to the MQTT callback.
            isOnline = false;
            e.printStackTrace();
            // Nikako ne baci exception! :)
        }

        // Runs after every message, including failed ones. LiveData.postValue may be called from a
        // background thread and delivers the value on the main thread.
        getState().postValue(new State(isOnline));
    }

    @Override
    public void handleMqttMessage(String topic, MqttMessage message) {
        // The topic is ignored, so all subscribed topics share one handler and the parser's
        // message type decides what happens. The bytes are decoded with the platform default
        // charset.
        handleStringMessage(new String(message.getPayload()));
    }







    @Override
    public String getRefreshTopic(){
        // Same string as getOutgoingTopic and getOtaTopic. Because getIncomingTopics also
        // subscribes to it, messages published there, including this app's own commands, come back
        // through handleMqttMessage.
        return getDeviceId() + "/" + getMac();
    }

    @Override
    public List<String> getIncomingTopics() {
        List<String> list = new ArrayList<>();
        // Incoming topics put the MAC first, while outgoing ones put the device id first.
        list.add(getMac() + "/" + getDeviceId());
        list.add(getMac() + "/" +  getDeviceId() + "/" + "program");
        list.add(getRefreshTopic());        //i refresh topic se prati
        return list;
    }


    @Override
    protected String getOtaTopic() {
        return getDeviceId() + "/" + getMac();
    }

    @Override
    public String getOutgoingTopic() {
        return this.getDeviceId() + "/" + this.getMac();
    }

    @Override
    public MutableLiveData<State> getState() {
        return state;
    }

    /**
     * Also clears the flag the screens read, so a lost broker connection shows the device offline.
     */
    @Override
    public void setOffline() {
        isOnline = false;
        super.setOffline();
    }

    /**
     * Each send method follows the same pattern: a fresh builder, one setting, the thermostat id
     * when it is known, then sendParameter. The boolean result comes from sendParameter.
     */
    public boolean sendManualTemperature(float manualTemperature, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addWantedManualTemp(manualTemperature);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendEnabled(Context baseContext, boolean zeljenoStanje) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.setEnabled(zeljenoStanje);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendMode(Context baseContext, Mode zeljeniMode) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addMode(zeljeniMode);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendWorkingMode(Context baseContext, DeviceWorkingMode workingMode) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addWorkingMode(workingMode);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendCom(Context baseContext,float zeljenaTemperatura) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addCom(zeljenaTemperatura);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendEco(Context baseContext,float zeljenaTemperatura) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addEco(zeljenaTemperatura);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendProgramForDay(Context baseContext, int danOd0Do6, boolean[] raspored) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();
        // Day index 7 stands for every day, and raspored is then sent as one schedule for all of
        // them. Values 0 to 6 send a single day.
        if (danOd0Do6 == 7) {
            messageBuilder.addAllDays(raspored);
        } else {
            messageBuilder.addDay(danOd0Do6, raspored);
        }

        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }
    public boolean sendCertainDays(Context baseContext, Integer[] daysZaSlati, boolean[][] raspored) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        // Days and schedules are paired by position, not by day number. For example days {0, 4}
        // take raspored[0] and raspored[1], so raspored needs at least as many rows as
        // daysZaSlati.
        for (int i = 0; i < daysZaSlati.length; i++) {
            messageBuilder.addDay(daysZaSlati[i], raspored[i]);
        }

        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    /**
     * Sends a payload that holds nothing beyond the thermostat id, when one is known.
     */
    public boolean sendRefreshRequest(Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendAntifrost(boolean newValue, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addAntifrost(newValue);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendBeep(boolean newValue, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addBeep(newValue);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    /**
     * Unlike most send methods, this payload never carries the thermostat id.
     */
    public boolean sendAntifrostTemperature(float newValue, Context baseContext) {
        FTWIFIMessageBuilder ftwifiMessageBuilder = new FTWIFIMessageBuilder();

        ftwifiMessageBuilder.addAntifrostTemperature(newValue);

        return FTWIFI.sendParameter(this, ftwifiMessageBuilder.build(), baseContext);
    }

    public boolean sendWindow(boolean zeljenaVrijednost, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addWindow(zeljenaVrijednost);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendAdaptiveMinutes(int adaptiveMinutes, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addAdaptiveAutomaticProgram(adaptiveMinutes);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendOverheatTemperature(int overheatTemperature, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addOverheatTemperature(overheatTemperature);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendTemperatureCalibration(float calibration, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addTemperatureCalibration(calibration);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendHysteresis(float novaHisterezaVeCumulus, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addHysteresis(novaHisterezaVeCumulus);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendUpdate(String newUpdateFile, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addUpdateLink(newUpdateFile);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendUpdateRec(String newUpdateFileRec, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addUpdateLinkRec(newUpdateFileRec);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendBacklight(boolean newValue, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addBacklight(newValue);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendChildLock(boolean newValue, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addChildLock(newValue);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendSummerMode(boolean newValue, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addSummerMode(newValue);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }
    public boolean sendWaterTemp(int waterTemp, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addWaterTemperature(waterTemp);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendPower(int power, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addCurrentPower(power);
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    /**
     * The parameter name and value are passed to the builder as given. No thermostat id is added.
     */
    public boolean sendParametarsForPelet(Integer value, String param, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.sendSetParamerarsPelet(value, param);

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    /**
     * This payload, like the turn-on, turn-off and factory-reset ones below, never carries the
     * thermostat id.
     */
    public boolean sendClenAlarms(boolean clean, Context baseContext){
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addCleanAlarms(clean);

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);

    }

    public boolean sendTurnOn(boolean turnOn, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addTurnOn(turnOn);

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendTurnOff(boolean turnOff, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addTurnOff(turnOff);

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean sendImIn(Context baseContext){
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();

        messageBuilder.addImIn();
        if(uniqueThermostatID != null) {
            messageBuilder.addUniqueThermostatID(uniqueThermostatID);
        }

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    public boolean factoryReset(Boolean factory, Context baseContext) {
        FTWIFIMessageBuilder messageBuilder = new FTWIFIMessageBuilder();
        messageBuilder.factoryReset(factory);

        return FTWIFI.sendParameter(this, messageBuilder.build(), baseContext);
    }

    /**
     * Returns false only when sendMessageToDevice throws. True means the message was handed over
     * without an exception, not that the device applied it.
     */
    private static boolean sendParameter(FTWIFI device, String message, Context baseContext){
        try {
            DeviceManager.getInstance().sendMessageToDevice(device, message);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isEnabled() {
        return enabled;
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

    public float getComfortTemperature() {
        return comfortTemperature;
    }

    public float getEcoTemperature() {
        return ecoTemperature;
    }

    public Float getHysteresis() {
        return hysteresis;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Returns the stored array itself, so writes by the caller change this device's program until
     * the next PROGRAM message overwrites it.
     */
    public boolean[][] getProgram() {
        return program;
    }

    public Boolean[] getTriacArray() {
        return triacArray;
    }

    /**
     * MANUAL returns the manually set temperature. AUTO, or a mode that has not been reported yet,
     * returns the schedule temperature.
     */
    public float getWantedTemperature() {
        if(mode == Mode.MANUAL) {
            return manualTemperature;
        }

        return programTemperature;
    }
    public int getSensorOverheat() {
        return sensorOverheat;
    }

    public boolean isSensorRoomTemperature() {
        return sensorRoomTemperature;
    }

    public boolean  isBeep() {
        return beep;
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


    public boolean isChildLock() {
        return childLock;
    }

    public boolean isFreezingProtection() {
        return freezingProtection;
    }

    public Float getTemperatureCalibration() {
        return temperatureCalibration;
    }

    public Integer getBatteryPercentage() {
        return batteryPercentage;
    }

    public ANTIFROST_STATE getAntifrostState() {
        return antifrostState;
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

    public Integer getUniqueThermostatID() {
        return uniqueThermostatID;
    }

    public Float getAntifrostTemperature() {
        return antifrostTemperature;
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

    public DeviceWorkingMode getWorkingMode() {
        return workingMode;
    }

    /**
     * Lower bound for temperature pickers: 5.0 for the listed types and 7.0 for every other type.
     */
    public float getMinTemperature() {
        switch (getType()) {
            case TPELET:
            case FTWIFI:
            case FTWIFI32:
            case FTWIFI32V2:
            case EAT3Xv2:
                return 5.0F;
            default:
                return 7.0F;
        }
    }

    /**
     * Every branch returns 35.0, so the upper bound does not depend on the type.
     */
    public float getMaxTemperature() {
        switch (getType()) {
            case TPELET:
                return 35.0F;
            default:
                return 35.0F;
            case FTWIFI:
            case FTWIFI32:
            case FTWIFI32V2:
                return 35.0F;
        }
    }

    public Boolean getSummerMode() {
        return summerMode;
    }

    /**
     * Picker step size. For example, a range of 5.0 to 35.0 at a 0.5 step gives 61 selectable
     * values, while EAT3Xv2 uses 0.1 steps.
     */
    public float getStepTemp(){
        if (getType() == DeviceTypes.EAT3Xv2){
            return 0.1F;
        } else {
            return 0.5F;
        }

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
    /**
     * The value passed to setValues by the parser. The notification check instead reads its own
     * copy from rawData.
     */
    public int getAlarms() {
        return alarms;
    }
    public boolean isRwmsStatus() {
        return rwmsStatus;
    }

    public Boolean getFactoryRes() {
        return factoryRes;
    }
}
