/*
 * Applies one FTWIFIMessageBuilder call at a time, parses the built text back with JSONObject, and
 * checks each key's value together with its JSON type. The sent helper also asserts that the
 * result has exactly one key, so a call cannot add stray keys unnoticed. A second test covers day
 * strings padded to 48 half hours and writing the whole week in one message.
 */
package ba.flink.ekona.Devices.FTWIFI;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import ba.flink.ekona.Devices.FTWIFI.enums.DeviceWorkingMode;

/** The commands as the device reads them: each key with its JSON type. */
@RunWith(RobolectricTestRunner.class)
public class FTWIFIMessageBuilderTest {
    /**
     * The builder call arrives as a Consumer, so each check below fits on one line.
     */
    static Object sent(Consumer<FTWIFIMessageBuilder> add, String key) throws Exception {
        FTWIFIMessageBuilder b = new FTWIFIMessageBuilder();
        add.accept(b);
        JSONObject o = new JSONObject(b.build());
        // Exactly one key proves the call wrote only its own key.
        assertEquals(1, o.length());
        // get returns the parsed Integer, Double, Boolean or String, and assertEquals compares
        // with equals, so "1" and 1 differ.
        return o.get(key);
    }

    @Test
    public void eachCommandCarriesTheTypeTheDeviceReads() throws Exception {
        // enabled and mode are sent as text, while lock, freezing, open and controlledDeviceType
        // are integers.
        assertEquals("1", sent(b -> b.setEnabled(true), "enabled"));
        assertEquals("0", sent(b -> b.setEnabled(false), "enabled"));
        assertEquals("M", sent(b -> b.addMode(FTWIFI.Mode.MANUAL), "mode"));
        assertEquals("P", sent(b -> b.addMode(FTWIFI.Mode.AUTO), "mode"));
        // 22.5 comes back as a Double.
        assertEquals(22.5, sent(b -> b.addWantedManualTemp(22.5f), "manuelnaT"));
        // COOLING is sent as 0 and HEATING as 1, matching how the parser reads them.
        assertEquals(0, sent(b -> b.addWorkingMode(DeviceWorkingMode.COOLING), "controlledDeviceType"));
        assertEquals(1, sent(b -> b.addWorkingMode(DeviceWorkingMode.HEATING), "controlledDeviceType"));
        assertEquals(1, sent(b -> b.addChildLock(true), "lock"));
        assertEquals(0, sent(b -> b.addAntifrost(false), "freezing"));
        assertEquals(1, sent(b -> b.addAntifrost(true), "freezing"));
        assertEquals(1, sent(b -> b.addWindow(true), "open"));
        assertEquals(0, sent(b -> b.addWindow(false), "open"));
        assertEquals(false, sent(b -> b.addBacklight(false), "backlight"));
        assertEquals(true, sent(b -> b.addSummerMode(true), "summer"));
        // 0.456 is rounded to two decimals, giving 0.46.
        assertEquals(0.46, sent(b -> b.addHysteresis(0.456f), "hys"));
        assertEquals(1, sent(b -> b.factoryReset(true), "factory"));
        assertEquals(1, sent(b -> b.addTurnOff(true), "turnOff"));
        assertEquals(1, sent(FTWIFIMessageBuilder::addImIn, "appActive"));
        // The string argument becomes the key itself.
        assertEquals(71, sent(b -> b.sendSetParamerarsPelet(71, "maxWaterTemp"), "maxWaterTemp"));
        assertEquals("http://127.0.0.1:29203/api/file_download/FT3X_102.bin",
                sent(b -> b.addUpdateLinkRec("http://127.0.0.1:29203/api/file_download/FT3X_102.bin"), "update_r"));
    }

    @Test
    public void daysArePaddedToFortyEightHalfHoursAndAllDaysGoInOneMessage() throws Exception {
        FTWIFIMessageBuilder b = new FTWIFIMessageBuilder();
        // Index 2 writes key "day3", and the three slots are padded with 45 zeros to 48
        // characters.
        b.addDay(2, new boolean[]{true, false, true});
        b.addUniqueThermostatID(2);
        JSONObject o = new JSONObject(b.build());
        assertEquals("101" + "0".repeat(45), o.get("day3"));
        assertEquals(2, o.get("uniqueID"));

        FTWIFIMessageBuilder all = new FTWIFIMessageBuilder();
        // One pattern fills all seven day keys, each padded to 48 characters.
        all.addAllDays(new boolean[]{false, true});
        JSONObject week = new JSONObject(all.build());
        assertEquals(7, week.length());
        for (int d = 1; d <= 7; d++) assertEquals("01" + "0".repeat(46), week.get("day" + d));
    }
}
