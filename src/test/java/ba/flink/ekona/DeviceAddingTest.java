/*
 * Walks each way of adding a device, plus a Wi-Fi change, from the central screen down to the
 * server's record. phone() prepares permissions, GPS and a connected Wi-Fi, and creates the
 * account whose token central() stores to skip login. StandIns.device sets up or reads the devices
 * the app finds, and listed() confirms the server linked them to the account. Screens are followed
 * with awaitNext and dialogs with dialog(), which poll because answers come from other threads.
 * disconnect() closes the broker connection and clears the timeout property after each test.
 */
package ba.flink.ekona;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Locale;

import ba.flink.ekona.Activity.ActivityAddDeviceOptions;
import ba.flink.ekona.Activity.ActivityBluetoothConnectFifthStep;
import ba.flink.ekona.Activity.ActivityBluetoothConnectFourthStep;
import ba.flink.ekona.Activity.ActivityChangeWifi;
import ba.flink.ekona.Activity.ActivityChooseBluetoothAddingType;
import ba.flink.ekona.Activity.ActivityQRFinishing;
import ba.flink.ekona.Activity.ActivitySmartConfig;
import ba.flink.ekona.Activity.termostat.ActivityBluetoothConnectSecondStepThermostat;
import ba.flink.ekona.MQTT.MqttManager;

/** Issue 6: adding devices over Bluetooth, SmartConfig and QR, and changing a device's Wi-Fi, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddingTest {
    /**
     * The password for every account made here.
     */
    private static final String PASSWORD = "secret12";
    /**
     * The token of the account created in phone(); central() stores it and listed() sends it.
     */
    private String token;

    @Before
    public void phone() throws Exception {
        Screens.newProcess();
        // Grants location and Bluetooth and enables GPS up front, so the adding screens don't stop
        // to ask.
        shadowOf((android.app.Application) Screens.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) Screens.app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // 2437 MHz is in the 2.4 GHz band; the thermostat test switches to 5 GHz to get refused.
        wifi("Home", 2437);
        token = StandIns.token(StandIns.user(PASSWORD), PASSWORD);
    }

    @After
    public void disconnect() {
        MqttManager.getInstance(Screens.app()).disconnect();
        // The SmartConfig tests shorten this timeout, and clearing it keeps that from reaching the
        // next test.
        System.clearProperty("ekona.esptouch.timeout");
    }

    /** The phone is on the Wi-Fi {@code ssid} at {@code mhz}. */
    private static void wifi(String ssid, int mhz) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo s = shadowOf(info);
        s.setSSID(ssid);
        s.setBSSID("aa:bb:cc:dd:ee:01");
        s.setFrequency(mhz);
        // A COMPLETED supplicant state together with CONNECTED network info makes the phone look
        // joined to ssid.
        s.setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) Screens.app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The new user, logged in by the splash with a stored token, on the central screen with MQTT up. */
    private Activity central() throws Exception {
        // With the token stored, the splash goes straight to the central screen; 20 s covers the
        // login round trip.
        UserAccount.saveTokenToMemory(Screens.app(), token);
        Activity central = Screens.awaitNext(Screens.launch(), 20000);
        // Adding flows use the broker, so this waits for the connection.
        assertTrue(Screens.await(() -> MqttManager.getInstance(Screens.app()).isConnected(), 15000));
        return central;
    }

    private static Intent started(Activity from) throws Exception {
        Intent[] intent = new Intent[1];
        // Polls until some screen has been started from this one.
        assertTrue("no screen opened from " + from, Screens.await(() -> (intent[0] = Screens.nextIntent(from)) != null, 20000));
        return intent[0];
    }

    private static Activity click(Activity screen, int id) throws Exception {
        // performClick returns true only when a click listener is set.
        assertTrue(screen.findViewById(id).performClick());
        return Screens.awaitNext(screen, 20000);
    }

    /** The row at {@code position} of a list once its items arrived. */
    private static View row(Activity screen, int position) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits until the adapter holds more than position items; for example, position 1 needs at
        // least 2.
        assertTrue(Screens.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position, 10000));
        // A measure and layout pass at 1080 by 4000 makes the RecyclerView bind its rows; without
        // it findViewHolderForAdapterPosition finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The dialog on top, once it shows {@code text}. */
    private static Dialog dialog(String text) throws Exception {
        Dialog[] d = new Dialog[1];
        // Up to 60 s, since SmartConfig rounds take a while. A dialog counts only when it is
        // showing and holds the text.
        assertTrue("no dialog " + text, Screens.await(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing()
                && shows(d[0].getWindow().getDecorView(), text), 60000));
        return d[0];
    }

    private static boolean shows(View view, String text) {
        // Matches only visible views with exactly this text.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static JSONObject device(String mac) throws Exception {
        // Reads the device's state as StandIns.device reports it.
        return new JSONObject(StandIns.device("/state?mac=" + mac));
    }

    private String listed() throws Exception {
        // The server's device list for this account.
        return StandIns.call("GET", StandIns.SERVER + "api/get_devices", token);
    }

    @Test
    public void addDeviceChooserOffersEachWay() throws Exception {
        Activity options = click(central(), R.id.imgBtnAddDev2);
        assertTrue(options instanceof ActivityAddDeviceOptions);
        assertTrue(click(options, R.id.button_bluetooth) instanceof ActivityChooseBluetoothAddingType);
        // Each option is clicked on the same chooser and must open its own screen.
        assertTrue(click(options, R.id.button_smart_config) instanceof ActivitySmartConfig);
        options.findViewById(R.id.button_scan_qr).performClick();
        // QR opens an external scanner, so only the started intent's action is checked.
        assertEquals("com.google.zxing.client.android.SCAN", started(options).getAction());
    }

    @Test
    public void addStoveOverBluetooth() throws Exception {
        // Takes the other device offline so that only the stove with mac e001 and type 6969 is
        // found.
        StandIns.device("/offline?mac=a4cf12b7e002");
        StandIns.device("/add?mac=a4cf12b7e001&type=6969");
        Activity choose = click(click(central(), R.id.imgBtnAddDev2), R.id.button_bluetooth);
        try (AutoCloseable silent = StandIns.silentNetwork()) {
            // With no network the manufacturer list never arrives and a toast reports it.
            Activity unanswered = click(choose, R.id.kotao_option_view);
            assertTrue(Screens.await(() -> unanswered.getString(R.string.unknown_err_later).equals(ShadowToast.getTextOfLatestToast()), 15000));
        }
        // A second try from the same chooser, now with the network answering.
        Activity manufacturers = click(choose, R.id.kotao_option_view);
        assertTrue(row(manufacturers, 0).performClick());
        Activity models = Screens.awaitNext(manufacturers, 20000);
        View model = row(models, 0);
        assertEquals("Pelet Classic", text(model, R.id.item_manufacturer_model_name_value));
        assertTrue(model.findViewById(R.id.item_manufacturer_model_choose_button).performClick());
        Activity powers = Screens.awaitNext(models, 20000);
        // The title shows the chosen model in capitals.
        assertEquals(powers.getString(R.string.choose_power, "PELET CLASSIC"), text(powers.getWindow().getDecorView(), R.id.title));
        // Row 1 is the 25 power.
        View power = row(powers, 1);
        assertEquals("25", text(power, R.id.item_manufacturer_power_value));
        assertTrue(power.performClick());
        Activity wifi = Screens.awaitNext(powers, 20000);
        // The phone is on Wi-Fi, so the network name is taken from it and its field is hidden.
        assertEquals(View.GONE, wifi.findViewById(R.id.wifi_name_view).getVisibility());
        ((EditText) wifi.findViewById(R.id.wifi_password_view)).setText("homepass1");
        Activity fifth = click(wifi, R.id.button5);
        // The fifth step shows this once the device is online.
        Dialog done = dialog(fifth.getString(R.string.successfully_added_device));
        JSONObject stove = device("a4cf12b7e001");
        assertTrue(stove.getBoolean("online"));
        assertEquals("Home", stove.getString("ssid"));
        // The chosen model and power reached the device's params.
        assertEquals(12, stove.getJSONObject("params").getInt("modelId"));
        assertEquals(25, stove.getJSONObject("params").getInt("modelPower"));
        assertTrue(listed().contains(stove.getString("id")));
        ((AlertDialog) done).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView list = Screens.awaitNext(fifth, 20000).findViewById(R.id.listviewDevices);
        // After OK, the device list holds exactly one entry and DeviceManager knows its id.
        assertTrue(Screens.await(() -> list.getAdapter().getCount() == 1 && DeviceManager.getInstance().getDeviceById(stove.optString("id")) != null, 10000));
    }

    @Test
    public void addThermostatOverBluetooth() throws Exception {
        // Takes the stove offline so that only the thermostat is found.
        StandIns.device("/offline?mac=a4cf12b7e001");
        StandIns.device("/add?mac=a4cf12b7e002&type=7000&props=4"); // its characteristic takes writes without response only
        // A 5 GHz network; the band check must refuse it.
        wifi("Kuca 5G", 5180);
        Activity choose = click(click(central(), R.id.imgBtnAddDev2), R.id.button_bluetooth);
        Activity band = click(choose, R.id.termostat_option_view);
        View next = band.findViewById(R.id.btnNextWifiBandCheck);
        // Next stays hidden until the band switch is turned on.
        assertEquals(View.INVISIBLE, next.getVisibility());
        band.findViewById(R.id.swWifiBandCheck).performClick();
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        // Still on 5 GHz, so there is a toast and no next screen.
        assertEquals(band.getString(R.string.please_use_24), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextIntent(band));
        // 2412 MHz is 2.4 GHz, so Next now moves on.
        wifi("Kuca 2", 2412);
        Activity animation = click(band, R.id.btnNextWifiBandCheck);
        animation.findViewById(R.id.enter_settings_menu_switch).performClick();
        Activity wifi = click(animation, R.id.button_next);
        assertTrue(wifi instanceof ActivityBluetoothConnectSecondStepThermostat);
        ((EditText) wifi.findViewById(R.id.wifi_password_view)).setText("pa\"ss\\1");
        Activity fifth = click(wifi, R.id.button5);
        dialog(fifth.getString(R.string.successfully_added_device));
        JSONObject thermostat = device("a4cf12b7e002");
        assertTrue(thermostat.getBoolean("online"));
        assertEquals("Kuca 2", thermostat.getString("ssid"));
        assertTrue(listed().contains(thermostat.getString("id")));
    }

    @Test
    public void routerManualsOpenInAViewer() throws Exception {
        Activity choose = click(click(central(), R.id.imgBtnAddDev2), R.id.button_bluetooth);
        // Opens the screen of router manuals from the band-check screen.
        Activity manuals = click(click(choose, R.id.termostat_option_view), R.id.txtViewLinkToRouterConfig);
        int[] views = {R.id.btnViewAsus, R.id.txtViewDlink, R.id.txtViewNest, R.id.txtViewNetgear, R.id.txtViewTplink};
        String[] names = {"asus", "dlink", "nest", "netgear", "tplink"};
        for (String language : new String[]{"en", "de"}) {
            // The default locale picks the manual: "_de" is added for German, and English has no
            // suffix.
            Locale.setDefault(new Locale(language));
            for (int i = 0; i < views.length; i++) {
                manuals.findViewById(views[i]).performClick();
                Intent viewer = Screens.nextIntent(manuals);
                assertEquals(Intent.ACTION_VIEW, viewer.getAction());
                assertEquals("http://203.0.113.10:29178/api/file/downloadManual/" + names[i] + (language.equals("de") ? "_de" : "") + ".pdf", viewer.getDataString());
            }
        }
    }

    /** Types the password into the prompt for the Wi-Fi {@code ssid} and connects. */
    private static void password(String ssid, String password) throws Exception {
        // The prompt shows please_enter_password, a line break and the quoted ssid, for example
        // Home becomes "Home" on the second line.
        Dialog prompt = dialog(Screens.app().getString(R.string.please_enter_password) + "\n\"" + ssid + "\"");
        ((EditText) prompt.findViewById(R.id.editTextReqPassword)).setText(password);
        prompt.findViewById(R.id.btnReqConnect).performClick();
    }

    @Test
    public void smartConfigAddsEachDeviceFoundAndOffersTryAgain() throws Exception {
        StandIns.device("/offline?mac=a4cf12b7e003");
        StandIns.device("/offline?mac=a4cf12b7e004");
        // A 4 s timeout with no devices online makes the first round fail quickly.
        System.setProperty("ekona.esptouch.timeout", "4000");
        Activity smart = click(click(central(), R.id.imgBtnAddDev2), R.id.button_smart_config);
        smart.findViewById(R.id.btnStartSmartConfiguration).performClick();
        password("Home", "homepass1");
        ProgressDialog progress = (ProgressDialog) dialog(smart.getString(R.string.smartconfig_failed));
        // The failure dialog's body shows sc_failed.
        assertTrue(shows(progress.getWindow().getDecorView(), smart.getString(R.string.sc_failed)));
        // Both devices come online with their own addresses before the retry, which gets 60 s.
        StandIns.device("/add?mac=a4cf12b7e003&type=1011&ip=127.0.0.2");
        StandIns.device("/add?mac=a4cf12b7e004&type=1012&ip=127.0.0.3");
        System.setProperty("ekona.esptouch.timeout", "60000");
        // The positive button tries again and asks for the password once more.
        progress.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        password("Home", "homepass1");
        // The count is appended directly: found_devices followed by 2.
        dialog(smart.getString(R.string.found_devices) + 2);
        // Gives the app 10 s to add both devices before the success dialog is checked.
        Screens.idle(10000);
        dialog(smart.getString(R.string.suc_add) + " 2 " + smart.getString(R.string.devices_mul) + "!");
        for (String mac : new String[]{"a4cf12b7e003", "a4cf12b7e004"}) {
            JSONObject added = device(mac);
            assertTrue(added.getBoolean("online"));
            assertEquals("Home", added.getString("ssid"));
            assertTrue(listed().contains(added.getString("id")));
        }
    }

    /** Scans {@code text} as a QR code from the add-device chooser; returns the screen that follows. */
    private static Activity scan(Activity options, String text) throws Exception {
        options.findViewById(R.id.button_scan_qr).performClick();
        // Sends the scanner's result back, with the QR text as the SCAN_RESULT extra.
        shadowOf(options).receiveResult(started(options), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        return Screens.awaitNext(options, 20000);
    }

    @Test
    public void sharedDeviceIsAttachedByItsQrCodeOnce() throws Exception {
        // A second account owns the device, so this user attaches it only through the code.
        String id = StandIns.ownDevice(StandIns.token(StandIns.user(PASSWORD), PASSWORD), "a4cf12b7e0f1", 1011);
        Activity options = click(central(), R.id.imgBtnAddDev2);
        Activity finishing = scan(options, "{\"code\":\"" + id + "\"}");
        assertTrue(finishing instanceof ActivityQRFinishing);
        Dialog added = dialog(finishing.getString(R.string.device_added));
        assertTrue(listed().contains(id));
        assertTrue(Screens.await(() -> DeviceManager.getInstance().getDeviceById(id) != null, 10000));
        ((AlertDialog) added).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK finishes the finishing screen.
        assertTrue(Screens.await(finishing::isFinishing, 1000));
        Activity again = scan(options, "{\"code\":\"" + id + "\"}");
        // A second scan of the same code is refused as already attached.
        dialog(again.getString(R.string.already_attached_mess));

        // no answer: the error dialog; a screen that goes meanwhile takes its overlay along
        try (AutoCloseable silent = StandIns.silentNetwork()) {
            // No answer leads to the error dialog.
            Activity timedOut = scan(options, "{\"code\":\"" + id + "\"}");
            dialog(timedOut.getString(R.string.unknown_err_later));
            ActivityController<ActivityQRFinishing> turned = Robolectric.buildActivity(ActivityQRFinishing.class,
                    new Intent(Screens.app(), ActivityQRFinishing.class).putExtra("id", id)).setup();
            Screens.idle(100);
            PopupWindow overlay = shadowOf((Application) Screens.app()).getLatestPopupWindow();
            assertTrue(overlay.isShowing());
            turned.pause().stop().destroy();
            assertFalse(overlay.isShowing());
        }
    }

    @Test
    public void changeWifiGivesTheDeviceItsNewNetwork() throws Exception {
        // The device belongs to this account and is online under the same id.
        String id = StandIns.ownDevice(token, "a4cf12b7e003", 1011);
        StandIns.device("/add?mac=a4cf12b7e003&type=1011&ip=127.0.0.2&id=" + id);
        // The phone now sits on Office, the network the device has to move to.
        wifi("Office", 2462);
        Activity central = central();
        ListView list = central.findViewById(R.id.listviewDevices);
        assertTrue(Screens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000));
        // Builds row 0 and taps its image to open the device's screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.imagepozadinaFTWIFI).performClick();
        Activity deviceScreen = Screens.awaitNext(central, 20000);
        assertTrue(shadowOf(deviceScreen).clickMenuItem(R.id.changeWifiFTWIFIMenuItem));
        Activity change = Screens.awaitNext(deviceScreen, 20000);
        assertTrue(change instanceof ActivityChangeWifi);
        // The device is offline, so the first SmartConfig round fails.
        StandIns.device("/offline?mac=a4cf12b7e003");
        System.setProperty("ekona.esptouch.timeout", "4000");
        change.findViewById(R.id.btnStartSmartConfiguration).performClick();
        password("Office", "officepass");
        ProgressDialog progress = (ProgressDialog) dialog(change.getString(R.string.smartconfig_failed));
        // After the failure the info layout is visible.
        assertEquals(View.VISIBLE, change.findViewById(R.id.lazoutChangeWifiInfo).getVisibility());
        // The device comes back with the same id before the retry.
        StandIns.device("/add?mac=a4cf12b7e003&type=1011&ip=127.0.0.2&id=" + id);
        System.setProperty("ekona.esptouch.timeout", "60000");
        progress.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        password("Office", "officepass");
        Dialog done = dialog(change.getString(R.string.wifi_change_succes));
        JSONObject state = device("a4cf12b7e003");
        assertEquals("Office", state.getString("ssid"));
        // The device kept its id and now reports the Office network.
        assertEquals(id, state.getString("id"));
        assertTrue(state.getBoolean("online"));
        ((AlertDialog) done).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.await(change::isFinishing, 1000));
    }

    @Test
    public void stoveWifiFormChecksPasswordAndName() throws Exception {
        // Wi-Fi is disconnected, so the form must show the network name field.
        shadowOf((ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Starts the fourth step directly with the extras it reads.
        Activity form = Screens.start(new Intent(Screens.app(), ActivityBluetoothConnectFourthStep.class)
                .putExtra("commands", "{}").putExtra("manufacturerModelId", "12").putExtra("powerVal", "25"));
        EditText name = form.findViewById(R.id.wifi_name_view), password = form.findViewById(R.id.wifi_password_view);
        assertEquals(View.VISIBLE, name.getVisibility());
        // Each row holds a password, a name and the resource name of the expected toast: a
        // 65-character password, a 6-character password, then a 33-character name.
        String[][] refused = {{"x".repeat(65), "Home", "name_max_pas_con"}, {"abcdef", "Home", "car_not_7_ore_0"}, {"abcdefg", "x".repeat(33), "max_ssid"}};
        for (String[] c : refused) {
            password.setText(c[0]);
            name.setText(c[1]);
            form.findViewById(R.id.button5).performClick();
            // The resource name is resolved to its id so that the toast text can be compared.
            assertEquals(form.getString(form.getResources().getIdentifier(c[2], "string", form.getPackageName())), ShadowToast.getTextOfLatestToast());
            assertNull(Screens.nextIntent(form));
        }
        // An empty password and a 32-character name pass, where 33 characters were refused.
        password.setText("");
        name.setText("x".repeat(32));
        form.findViewById(R.id.button5).performClick();
        Intent next = Screens.nextIntent(form);
        assertEquals(ActivityBluetoothConnectFifthStep.class.getName(), next.getComponent().getClassName());
        // The typed name goes on as ssid, and powerVal is passed through unchanged.
        assertEquals("x".repeat(32), next.getStringExtra("ssid"));
        assertEquals("", next.getStringExtra("password"));
        assertEquals("25", next.getStringExtra("powerVal"));
    }
}
