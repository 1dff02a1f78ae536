/*
 * Checks how DeviceManager routes broker messages to two FTWIFI devices that share one MAC and
 * differ only in device ID. Routing is exercised through onMessageRecieved with topics shaped like
 * mac/deviceID, mac/deviceID/program and malformed variants, and each test then asserts on the
 * device objects themselves. setUp resets the app's static singletons through Screens.newProcess
 * before each test and then installs the two devices as the manager's list. Later tests follow the
 * same data further: parsing an account's device list, a live broker connection, notifications
 * raised while a parameters message is handled, and the list rows FTWIFIController draws from a
 * device's state.
 */
package ba.flink.ekona;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;

import ba.flink.ekona.Controllers.FTWIFIController;
import ba.flink.ekona.Devices.Device;
import ba.flink.ekona.Devices.DeviceTypes;
import ba.flink.ekona.Devices.FTWIFI.FTWIFI;
import ba.flink.ekona.MQTT.MqttManager;

/** Which device a broker message reaches, when a device counts as online, and the alerts on the way. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {
    /**
     * Both IDs are 32 characters long, and both devices use this one MAC, so only the second topic
     * segment tells them apart.
     */
    static final String MAC = "a4cf12b7e0f1", ID_A = "A".repeat(31) + "1", ID_B = "B".repeat(31) + "2";
    /**
     * Holds the 13 keys the parser requires, plus battery, freezing and open; manuelnaT is 22,
     * which the offline test reads back after the device is lost.
     */
    static final String PARAMS = "{\"enabled\":\"1\",\"mode\":\"M\",\"trenutnaT\":21.5,\"manuelnaT\":22,\"programT\":21,\"sensorRoom\":\"1\",\"com\":22,"
            + "\"eco\":18,\"grijanje\":\"0\",\"wifi\":3,\"adaptive\":0,\"version\":100,\"lock\":\"0\",\"battery\":80,\"freezing\":1,\"open\":1}";
    /**
     * This is initialized when the test object is built, before setUp calls Screens.newProcess, so
     * the tests below call getInstance() themselves instead of using it.
     */
    final DeviceManager manager = DeviceManager.getInstance();
    FTWIFI a, b;

    @Before
    public void setUp() throws Exception {
        // This has to run first, because it clears the static singleton fields and grants
        // POST_NOTIFICATIONS before any device is made.
        Screens.newProcess();
        // The two devices differ in type (FTWIFI32 and TPELET) but share MAC.
        a = new FTWIFI(ID_A, MAC, "Hall", DeviceTypes.FTWIFI32);
        b = new FTWIFI(ID_B, MAC, "Stove", DeviceTypes.TPELET);
        // This list is how the messages below reach a and b.
        DeviceManager.getInstance().getDevices().setValue(new ArrayList<>(Arrays.asList(a, b)));
    }

    static MqttMessage message(String text) {
        // getBytes uses the platform default charset, which is harmless here because every message
        // is ASCII.
        return new MqttMessage(text.getBytes());
    }

    @Test
    public void aMessageReachesOnlyTheDeviceItsTopicNames() {
        DeviceManager m = DeviceManager.getInstance();
        // The exact topic mac/ID_A brings a online and leaves b untouched.
        m.onMessageRecieved(MAC + "/" + ID_A, message(PARAMS));
        assertTrue(a.isOnline());
        assertFalse(b.isOnline());
        // The "/program" suffix sends a week schedule to a only; day1 "1" sets Monday's first half
        // hour, and b, which received nothing, keeps a null program.
        m.onMessageRecieved(MAC + "/" + ID_A + "/program", message("{\"day1\":\"1\",\"day2\":\"\",\"day3\":\"\",\"day4\":\"\",\"day5\":\"\",\"day6\":\"\",\"day7\":\"\"}"));
        assertTrue(a.getProgram()[0][0]);
        assertNull(b.getProgram());
        // None of these three topics may bring b online: the segments are swapped, the "/time"
        // suffix is unhandled, and the MAC's last hex digit differs.
        m.onMessageRecieved(ID_B + "/" + MAC, message(PARAMS));
        m.onMessageRecieved(MAC + "/" + ID_B + "/time", message(PARAMS));
        m.onMessageRecieved("a4cf12b7e0f2/" + ID_B, message(PARAMS));
        assertFalse(b.isOnline());
        m.onMessageRecieved(MAC + "/" + ID_B, message(PARAMS));
        assertTrue(b.isOnline());
    }

    @Test
    public void onlineUntilTheDeviceOrTheBrokerIsLost() {
        DeviceManager m = DeviceManager.getInstance();
        // Both plain text "offline" and an empty JSON object take the device offline.
        for (String lost : new String[]{"offline", "{}"}) {
            m.onMessageRecieved(MAC + "/" + ID_A, message(PARAMS));
            assertTrue(a.isOnline());
            m.onMessageRecieved(MAC + "/" + ID_A, message(lost));
            assertFalse(a.isOnline());
            // Going offline keeps the last known values, so the manual temperature stays 22 from
            // PARAMS.
            assertEquals(22f, a.getManualTemperature(), 0);
        }
        m.onMessageRecieved(MAC + "/" + ID_A, message(PARAMS));
        // Losing the broker connection takes known devices offline; idling the main looper for
        // zero milliseconds runs the posted work before the checks.
        m.mqttDisconnected();
        Screens.idle(0);
        assertFalse(a.isOnline());
        // The device flag and the state value it publishes must both turn false.
        assertFalse(a.getState().getValue().isOnline());
    }

    @Test
    public void theAccountsListKeepsTheTypesTheAppKnows() throws Exception {
        // Type 7000 maps to EAT3Xv2, while type 5 is dropped, which leaves one entry.
        ArrayList<Device> list = DeviceManager.getInstance().parseDeviceList(new JSONArray("[{\"deviceID\":\"" + ID_A + "\",\"mac\":\"" + MAC
                + "\",\"name\":\"Hall\",\"deviceType\":7000},{\"deviceID\":\"" + ID_B + "\",\"mac\":\"" + MAC + "\",\"name\":\"X\",\"deviceType\":5}]"));
        assertEquals(1, list.size());
        assertEquals(DeviceTypes.EAT3Xv2, list.get(0).getType());
    }

    @Test
    public void theServersListIsSubscribedAtOnceAndComesOnline() throws Exception {
        // The MAC is the low 48 bits of System.nanoTime printed as 12 zero-padded hex digits, so
        // each run registers a new device.
        String token = StandIns.token(StandIns.user("secret1"), "secret1"), mac = String.format("%012x", System.nanoTime() & 0xffffffffffffL);
        String id = StandIns.ownDevice(token, mac, 1011);
        StandIns.device("/add?mac=" + mac + "&type=1011&id=" + id);
        UserAccount.saveTokenToMemory(Screens.app(), token);
        MqttManager mqtt = MqttManager.getInstance(Screens.app());
        DeviceManager m = DeviceManager.getInstance();
        m.setMqttManager(mqtt);
        mqtt.myConnect();
        // await pumps the main looper every 20 ms until the client connects or 10 seconds pass.
        assertTrue(Screens.await(mqtt::isConnected, 10000));
        // The condition never holds, so this only pumps the looper for one more second.
        Screens.await(() -> false, 1000);
        m.refreshDeviceList(Screens.app());
        // This passes only once the fetched list holds id and its published state is online, with
        // no further call after refreshDeviceList.
        assertTrue(Screens.await(() -> m.getDeviceById(id) != null && m.getDeviceById(id).getState().getValue().isOnline(), 10000));
    }

    @Test
    public void alertsNeverTakeTheDeviceOffline() {
        // no splash in this process: the device list brings the notification manager
        DeviceManager.getInstance().refreshDeviceList(RuntimeEnvironment.getApplication());
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // A battery of 80 followed by 0 yields exactly one notification across both messages, and
        // the device stays online.
        a.handleStringMessage(PARAMS);
        a.handleStringMessage(PARAMS.replace("\"battery\":80", "\"battery\":0"));
        assertTrue(a.isOnline());
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        // With POST_NOTIFICATIONS denied, an open change from 1 to 2 posts nothing new, and the
        // refused alert must not stop the message from being applied.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        a.handleStringMessage(PARAMS.replace("\"open\":1", "\"open\":2"));
        assertTrue(a.isOnline());
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void listRowOfAThermostatWithItsOwnNumberShowsNameAndNumber() {
        // Replacing "}" appends uniqueID 2, since PARAMS contains a single closing brace.
        a.handleStringMessage(PARAMS.replace("}", ",\"uniqueID\":2}"));
        // This runs pending main-looper work before the row is drawn.
        Screens.idle(0);
        // Passing a null convertView makes the controller inflate a fresh row.
        View row = new FTWIFIController(a, Screens.app()).populateConvertView(null, LayoutInflater.from(Screens.app()));
        assertEquals("Hall - 2", ((TextView) row.findViewById(R.id.textViewFTWIFIName)).getText().toString());
    }

    @Test
    public void listRowShowsTheWantedTenthAndAMissingRoomSensor() {
        FTWIFI eat = new FTWIFI(ID_B, MAC, "Eat", DeviceTypes.EAT3Xv2);
        // A wanted temperature of 21.1 shows its tenth in its own view, as the locale's decimal
        // separator followed by "1".
        eat.handleStringMessage(PARAMS.replace("\"manuelnaT\":22", "\"manuelnaT\":21.1"));
        View row = new FTWIFIController(eat, Screens.app()).populateConvertView(null, LayoutInflater.from(Screens.app()));
        assertEquals(DecimalFormatSymbols.getInstance().getDecimalSeparator() + "1", ((TextView) row.findViewById(R.id.textViewFTWIFIDecimala)).getText().toString());

        // a row last drawn offline, now for a thermostat whose room sensor is gone
        row = new FTWIFIController(a, Screens.app()).populateConvertView(null, LayoutInflater.from(Screens.app()));
        // sensorRoom "0" marks the room sensor as gone; the next call reuses the offline row as
        // its convertView.
        a.handleStringMessage(PARAMS.replace("\"sensorRoom\":\"1\"", "\"sensorRoom\":\"0\""));
        row = new FTWIFIController(a, Screens.app()).populateConvertView(row, LayoutInflater.from(Screens.app()));
        // The reused row has to turn imgFtwifiCardBattery visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgFtwifiCardBattery).getVisibility());
    }
}
