/*
 * Feeds raw JSON text to FTWIFIMQTTParser's constructor and reads its getters back, pinning the
 * mapping from wire values to the enums, arrays and boxed values the screens use. The wire values
 * covered are text flags, mode letters, numeric codes, a triac digit string and half-hour day
 * strings. Messages are built from REQUIRED, so a test changes one key by string replace. The
 * tests cover a full parameters message, one with only the required keys, a program message, and
 * inputs that make the constructor throw JSONException.
 */
package ba.flink.ekona.Devices.FTWIFI;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ba.flink.ekona.Devices.FTWIFI.FTWIFIMQTTParser.MessageType;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ba.flink.ekona.Devices.FTWIFI.enums.ANTIFROST_STATE;
import ba.flink.ekona.Devices.FTWIFI.enums.DeviceWorkingMode;
import ba.flink.ekona.Devices.FTWIFI.enums.WindowDetection;

/** How a device's message becomes the values the screens show. */
@RunWith(RobolectricTestRunner.class)
public class FTWIFIMQTTParserTest {
    /** The 13 keys every parameters message has; the device sends its flags as "1"/"0" text. */
    static final String REQUIRED = "\"enabled\":\"1\",\"mode\":\"P\",\"trenutnaT\":21.5,\"manuelnaT\":22,\"programT\":18,\"sensorRoom\":\"1\","
            + "\"com\":22,\"eco\":18,\"grijanje\":\"1\",\"wifi\":2,\"adaptive\":30,\"version\":105,\"lock\":\"1\"";

    @Test
    public void parametersMessage() throws Exception {
        // rawData carries escaped JSON, which getRawData returns unparsed as a string.
        FTWIFIMQTTParser p = new FTWIFIMQTTParser("{" + REQUIRED + ",\"overheat\":85,\"freezing\":2,\"receiver\":false,\"cal\":-0.5,"
                + "\"hys\":0.3,\"battery\":0,\"backlight\":true,\"open\":2,\"uniqueID\":2,\"summer\":false,\"triac\":\"1010\",\"antifrost\":7,"
                + "\"controlledDeviceType\":0,\"factory\":true,\"version_r\":106,\"modelId\":12,\"modelPower\":25,\"rawData\":\"{\\\"alarms\\\":3}\"}");
        assertEquals(MessageType.PARAMETERS, p.getMessageType());
        // Text flags "1" read as true, and a parameters message counts as online.
        assertTrue(p.isOnline() && p.isEnabled() && p.isSensorRoom() && p.isGrijanjeOnOff() && p.isChildLock());
        // Mode letter "P" maps to AUTO.
        assertEquals(FTWIFI.Mode.AUTO, p.getMode());
        assertEquals(21.5f, p.getCurrentTemperature(), 0);
        assertEquals(18f, p.getProgramTemperature(), 0);
        assertEquals(85, p.getOverheatTemperature());
        // antifrost 7 reads as ACTIVATED, while freezing 2 reads as no freezing protection.
        assertEquals(ANTIFROST_STATE.ACTIVATED, p.getAntifrostState());
        assertFalse(p.isFreezingProtection());
        // open 2 gives WINDOW_OPEN, and controlledDeviceType 0 gives COOLING.
        assertEquals(WindowDetection.WINDOW_OPEN, p.getWindowDetection());
        assertEquals(DeviceWorkingMode.COOLING, p.getWorkingMode());
        // Each character of "1010" becomes one Boolean, in order.
        assertArrayEquals(new Boolean[]{true, false, true, false}, p.getTriacArray());
        // An explicit false comes back as Boolean.FALSE rather than null, so an absent key and a
        // false value stay distinct.
        assertEquals(Boolean.FALSE, p.getRecieverConnection());
        assertEquals(-0.5f, p.getTemperatureCalibraion(), 0);
        assertEquals(Integer.valueOf(0), p.getBatteryPercentage());
        assertEquals(Integer.valueOf(2), p.getUniqueThermostatID());
        assertEquals(Boolean.TRUE, p.getFactoryRes());
        assertEquals(Integer.valueOf(106), p.getSoftwareVersion_r());
        assertEquals("{\"alarms\":3}", p.getRawData());
    }

    @Test
    public void keysADeviceDoesNotHaveStayUnreportedAndAnOldDeviceSendsFreezingAsBoolean() throws Exception {
        // Any mode letter other than "P" ("X" here) gives MANUAL, and an older device's boolean
        // freezing true still reads as protection on.
        FTWIFIMQTTParser p = new FTWIFIMQTTParser("{" + REQUIRED.replace("\"P\"", "\"X\"") + ",\"freezing\":true}");
        assertEquals(FTWIFI.Mode.MANUAL, p.getMode());
        assertEquals(ANTIFROST_STATE.NOT_SUPPORTED, p.getAntifrostState());
        assertTrue(p.isFreezingProtection());
        assertEquals(WindowDetection.NOT_SUPPORTED, p.getWindowDetection());
        // A missing overheat reads as primitive 0, the boxed getters return null, and rawData
        // returns an empty string.
        assertEquals(0, p.getOverheatTemperature());
        assertNull(p.getTemperatureCalibraion());
        assertNull(p.getHysteresis());
        assertNull(p.getBatteryPercentage());
        assertNull(p.getBacklight());
        assertNull(p.getRecieverConnection());
        assertNull(p.getUniqueThermostatID());
        assertNull(p.getTriacArray());
        assertNull(p.getWorkingMode());
        assertNull(p.getSoftwareVersion_r());
        assertEquals("", p.getRawData());
        // controlledDeviceType 5 gives NOT_SUPPORTED, while an absent key gives null.
        assertEquals(DeviceWorkingMode.NOT_SUPPORTED, new FTWIFIMQTTParser("{" + REQUIRED + ",\"controlledDeviceType\":5}").getWorkingMode());
    }

    @Test
    public void programMessageFillsTheWeekInHalfHours() throws Exception {
        // monday is 14 ones then 34 zeros, exactly 48 half hours; longDay runs 12 characters past
        // a day.
        String monday = "1".repeat(14) + "0".repeat(34), longDay = "1".repeat(60);
        FTWIFIMQTTParser p = new FTWIFIMQTTParser("{\"day1\":\"" + monday + "\",\"day2\":\"11\",\"day3\":\"" + longDay
                + "\",\"day4\":\"\",\"day5\":\"\",\"day6\":\"\",\"day7\":\"0001\"}");
        assertEquals(MessageType.PROGRAM, p.getMessageType());
        assertFalse(p.isOnline());
        boolean[][] week = p.getProgram();
        // Slot 13 is the last one set, and slot 14 is the first one clear.
        assertTrue(week[0][13] && !week[0][14]);
        // A two-character day fills slots 0 and 1, and every later slot stays false.
        assertTrue(week[1][1] && !week[1][2] && !week[1][47]);
        // The 60-character day still sets slot 47.
        assertTrue(week[2][47]);
        // "0001" sets slot 3 and leaves slot 2 clear.
        assertTrue(week[6][3] && !week[6][2]);
        // When the required keys are present, a day key does not turn the message into a program.
        assertEquals(MessageType.PARAMETERS, new FTWIFIMQTTParser("{" + REQUIRED + ",\"day1\":\"1\"}").getMessageType());
    }

    @Test
    public void anyOtherMessageMeansOffline() throws Exception {
        // An empty object parses as a parameters message, but an offline one.
        FTWIFIMQTTParser empty = new FTWIFIMQTTParser("{}");
        assertEquals(MessageType.PARAMETERS, empty.getMessageType());
        assertFalse(empty.isOnline());
        // Non-JSON text throws, and so does a parameters message missing mode or a lone day1 key.
        assertThrows(JSONException.class, () -> new FTWIFIMQTTParser("offline"));
        assertThrows(JSONException.class, () -> new FTWIFIMQTTParser("{" + REQUIRED.replace("\"mode\":\"P\",", "") + "}"));
        assertThrows(JSONException.class, () -> new FTWIFIMQTTParser("{\"day1\":\"1\"}"));
    }
}
