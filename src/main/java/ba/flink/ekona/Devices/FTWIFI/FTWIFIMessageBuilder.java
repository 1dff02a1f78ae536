/*
 * Collects thermostat settings into one JSON object and returns it as text from build. A caller
 * makes a builder, calls any mix of the add and set methods, then calls build. Each method writes
 * one key (addAllDays writes seven), and a key written again replaces its old value.
 * JSONExceptions are caught and printed, and addMode and addWorkingMode swallow any exception
 * silently, so a rejected value leaves its key unset instead of failing the build.
 */
package ba.flink.ekona.Devices.FTWIFI;

import ba.flink.ekona.Devices.FTWIFI.enums.ANTIFROST_STATE;
import ba.flink.ekona.Devices.FTWIFI.enums.DeviceWorkingMode;
import ba.flink.ekona.Devices.FTWIFI.enums.WindowDetection;

import org.json.JSONException;
import org.json.JSONObject;

public class FTWIFIMessageBuilder {

    /**
     * The one object every method writes into; build serialises it without clearing it, so keys
     * added after a build also appear in the next build.
     */
    JSONObject object = new JSONObject();


    public void addWantedManualTemp(float wantedManual) {
        try {
            // The float widens to double, and org.json rejects NaN and infinite doubles with
            // JSONException, so such a value is printed and the key stays unset; the same holds
            // for every float setter.
            object.put("manuelnaT", wantedManual);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setEnabled(boolean enabled) {
        try {
            // Sent as the strings "1"/"0", whereas addChildLock and the alarm and power flags send
            // integers 1/0, and addBacklight and addSummerMode send JSON booleans.
            object.put("enabled", enabled ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    public void addAntifrostTemperature(Float antifrostTemperature) {
        try {
            object.put("antifrost", antifrostTemperature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addEco(float eco) {
        try {
            object.put("eco", eco);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addHys(float hys) {
        try {
            object.put("hys", hys);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addCom(float com) {
        try {
            object.put("com", com);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addMode(FTWIFI.Mode mode){
        try {
            // Only MANUAL becomes "M"; every other value, null included, falls through to "P".
            if(mode== FTWIFI.Mode.MANUAL)
                object.put("mode","M");
            else
                object.put("mode", "P");
        } catch (Exception e){

        }
    }
    public void addWorkingMode(DeviceWorkingMode deviceWorkingMode){
        try {
            // A null argument throws NullPointerException here, which the catch absorbs, so the
            // key is not written.
            object.put("controlledDeviceType",deviceWorkingMode.getValue());
        } catch (Exception e) {

        }
    }
    /**
     * Turns raspored into 1/0 characters and pads with 0 up to 48; a longer array is kept whole
     * with no padding. Example: {true, false, true} gives "101" followed by 45 zeros. The key is
     * 1-based, so day 0 is written as day1.
     */
    public void addDay(int day, boolean[] raspored) {
        String odredjeniDan = "";
        int i;
        for (i = 0; i < raspored.length; i++) {
            odredjeniDan += raspored[i] ? "1" : "0";
        }
        while (i < 48) {
            odredjeniDan += "0";
            i++;
        }
        try {
            object.put("day" + (day + 1), odredjeniDan);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every day gets the same raspored, replacing any per-day pattern added earlier.
     */
    public void addAllDays(boolean[] raspored){//dodaj sve dane tako ze za sve pozovi add day
        for(int i=0;i<=6;i++){
            addDay(i,raspored);
        }
    }

    public void addTimeZone(String fromToZoneTime) {
        try {
            object.put("time", fromToZoneTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addBeep(boolean beepOnOff) {
        try {
            object.put("beep", beepOnOff ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addWindow(boolean onOff) {
        try {
            // true sends WINDOW_CLOSED's code 1 and false sends DISABLED's code 0, so WINDOW_OPEN
            // is never sent from here.
            object.put("open", onOff ? WindowDetection.WINDOW_CLOSED.getValue() : WindowDetection.DISABLED.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void addChildLock(boolean isLocked) {
        try {
            object.put("lock", isLocked ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addAdaptiveAutomaticProgram(int adaptive) {
        try {
            object.put("adaptive", adaptive);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addUpdateLink(String updateLink) {
        try {
            object.put("update", updateLink);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addUpdateLinkRec(String updateLinkRec) {
        try {
            object.put("update_r", updateLinkRec);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addOverheatTemperature(int overheatingTemperature) {
        try {
            object.put("overheat", overheatingTemperature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addTemperatureCalibration(float temperatureCalibration) {
        try {
            object.put("cal", temperatureCalibration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addHysteresis(float hysteresis) {
        // Math.round on a float returns an int, so this keeps two decimals: 0.456f gives 45.6,
        // rounds to 46, and 46.0 / 100 is 0.46. It writes the same hys key as addHys, so whichever
        // runs last wins.
        double roundOffHysteresis = (double) Math.round(hysteresis * 100) / 100;
        try {
            object.put("hys", roundOffHysteresis);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addAntifrost(boolean enabled) {
        try {
            // Sends code 1 for enabled and 0 otherwise; ACTIVATED is never sent from here.
            object.put("freezing", enabled ? ANTIFROST_STATE.ENABLED.getValue() : ANTIFROST_STATE.DISABLED.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addBacklight(boolean backlightOn) {
        try {
            object.put("backlight", backlightOn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addSummerMode(boolean summerMode) {
        try {
            object.put("summer", summerMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addUniqueThermostatID(int uniqueThermostatID) {
        try {
            object.put("uniqueID", uniqueThermostatID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String build() {
        return object.toString();
    }

    public void addWaterTemperature(int tepm) {

        try {
            object.put("maxWaterTemp", tepm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addCurrentPower(int power) {
        try {
            object.put("maxPower", power);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addCleanAlarms(boolean clearAlarms) {
        try {
            object.put("clearAlarms", clearAlarms?1:0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addTurnOn(boolean turnOn) {
        try {
            object.put("turnOn", turnOn ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addTurnOff(boolean turnOff) {
        try {
            object.put("turnOff", turnOff?1:0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addImIn() {
        try {
            object.put("appActive", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void factoryReset(Boolean factory) {
        try {
            // Unboxing a null factory throws NullPointerException, which this JSONException catch
            // does not handle, so it reaches the caller.
            object.put("factory", factory ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The key is chosen by the caller, so this can overwrite any key the other methods set.
     */
    public void sendSetParamerarsPelet(Integer value, String param) {
        try {
            object.put(param, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
