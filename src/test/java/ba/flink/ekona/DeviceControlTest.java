/*
 * Robolectric tests drive the app from launch through each user job: the device list, the
 * thermostat screen, settings, the weekly schedule, rename, share and delete, the stove tab, and
 * notifications. Each test first calls central(), which creates an account and devices through
 * StandIns, stores the token and launches the splash until ActivityCentral lists every device
 * online. The test then changes a device's report with set(), reads what the device received with
 * param() or program(), and polls the screen with check(). The fields token, macs and ids are
 * filled by central() and read by the helpers by device index.
 */
package ba.flink.ekona;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ba.flink.ekona.Activity.ActivityCentral;
import ba.flink.ekona.Activity.ActivityShareDeviceQR;
import ba.flink.ekona.Activity.EmptyHolderActivity;
import ba.flink.ekona.Activity.FTWIFI.ActivityFTWIFI;
import ba.flink.ekona.Activity.FTWIFI.ActivityFTWIFICalendar;
import ba.flink.ekona.Activity.FTWIFI.ActivityFTWIFISettings;
import ba.flink.ekona.Activity.FTWIFI.FTWIFIFragment;
import ba.flink.ekona.Activity.FTWIFI.TPeletFragment;
import ba.flink.ekona.Devices.Device;
import ba.flink.ekona.Devices.FTWIFI.FTWIFI;
import ba.flink.ekona.MQTT.MqttManager;
import ba.flink.ekona.notifications.MqttForegroundService;

/** Each device-control job from the app's start, against the broker, the server stand-in and the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlTest {
    /**
     * Type codes passed to StandIns.ownDevice and the /add request; central() registers one device
     * for each code it is given.
     */
    static final int THERMOSTAT = 1011, STOVE = 6969;
    /**
     * Token of the account made by the latest central() call, used for direct server API calls
     * such as rename_device and get_devices.
     */
    String token;
    /**
     * Parallel lists filled in order by central(): entry i of macs and entry i of ids belong to
     * the same device, and the helpers take that index i; JUnit makes a new instance for each
     * test, so both lists start empty every time.
     */
    final List<String> macs = new ArrayList<>(), ids = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from a fresh Screens.newProcess() before
        // central() builds its account.
        Screens.newProcess();
    }

    // job 1
    @Test
    public void deviceListShowsLiveStateRefreshesAndOfflineLook() throws Exception {
        // central() returns only after the single device is online and its row exists, so row 0
        // can be read at once.
        Activity central = central(THERMOSTAT);
        View row = row(central, 0);
        // The default name ends with the MAC's last four hex digits, because substring(8) of the
        // 12-character MAC keeps characters 8 to 11; for example "00001a2b3c4d" gives
        // "Device_3c4d".
        assertEquals("Device_" + macs.get(0).substring(8), text(row, R.id.textViewFTWIFIName));
        assertEquals("21.5°", text(row, R.id.textViewFTWIFICurrentTemperature));
        // The list row shows the wanted temperature with no decimal, while the device screen in
        // the next test shows "22.0°" for the same value.
        assertEquals("22", text(row, R.id.textViewFTWIFIWantedTemperature).trim());
        assertEquals(central.getString(R.string.heat_con_on), text(row, R.id.textViewFTWIFIStatus));
        assertTrue(row.findViewById(R.id.textViewFTWIFIHeating).isShown());
        // The battery icon's drawable level equals the reported percentage: 80 at first, then 15
        // after battery=15 is set below.
        assertEquals(80, ((ImageView) row.findViewById(R.id.imgFtwifiCardBattery)).getDrawable().getLevel());

        set(0, "trenutnaT", "23", "battery", "15");
        // The row is fetched again inside each probe through row(), which idles and looks it up
        // anew, instead of reusing the view held above; the set value "23" is shown as "23.0°".
        check(() -> text(row(central, 0), R.id.textViewFTWIFICurrentTemperature).equals("23.0°"));
        // Only trenutnaT and battery were set, yet the same report also turns the status to off
        // and hides the heating label.
        assertEquals(central.getString(R.string.heat_con_off), text(row(central, 0), R.id.textViewFTWIFIStatus));
        assertFalse(row(central, 0).findViewById(R.id.textViewFTWIFIHeating).isShown());
        assertEquals(15, ((ImageView) row(central, 0).findViewById(R.id.imgFtwifiCardBattery)).getDrawable().getLevel());

        // The rename goes straight to the server API and not through the screen, so only the
        // pull-to-refresh below can bring the new name into the list.
        StandIns.call("POST", StandIns.SERVER + "api/rename_device", token, "deviceId", ids.get(0), "newName", "Kitchen");
        pull(central.findViewById(R.id.swipeLayout));
        check(() -> text(row(central, 0), R.id.textViewFTWIFIName).equals("Kitchen"));
        // The refresh must also end by stopping the spinner, not only update the name.
        assertFalse(((SwipeRefreshLayout) central.findViewById(R.id.swipeLayout)).isRefreshing());

        // Once the device is marked offline, its row shows the offline status and "OFF" in place
        // of a wanted temperature.
        StandIns.device("/offline?mac=" + macs.get(0));
        check(() -> text(row(central, 0), R.id.textViewFTWIFIStatus).equals(central.getString(R.string.offline)));
        assertEquals("OFF", text(row(central, 0), R.id.textViewFTWIFIWantedTemperature));
    }

    // job 1
    @Test
    public void emptyListMqttBannerAndAddingRefusedWhileMqttIsDown() throws Exception {
        // With no type codes the account owns no devices, so central() waits until the list has
        // zero rows, and the empty-state button is shown.
        Activity central = central();
        // The MQTT banner must stay hidden while the singleton connection is up.
        check(() -> MqttManager.getInstance(central).isConnected() && !central.findViewById(R.id.groupMqttConn).isShown());
        assertTrue(central.findViewById(R.id.btnNoDevice).isShown());

        // After the connection is dropped, a refresh shows the banner.
        MqttManager.getInstance(central).disconnect();
        pull(central.findViewById(R.id.swipeLayout));
        check(() -> central.findViewById(R.id.groupMqttConn).isShown());
        // Adding a device while MQTT is down only shows the not_online toast; a null next intent
        // proves no screen was started.
        central.findViewById(R.id.buttonAddDevNestajuce).performClick();
        assertTrue(ShadowToast.showedToast(central.getString(R.string.not_online)));
        assertNull(Screens.nextIntent(central));
    }

    // job 2
    @Test
    public void openDeviceShowsLiveStateRefreshesAndGoesOffline() throws Exception {
        Activity device = open(central(THERMOSTAT), 0);
        // FTWIFIFragment holds the thermostat controls; requireView() throws if the fragment's
        // view was not yet created.
        View screen = fragment(device, FTWIFIFragment.class).requireView();
        // The toolbar name must match the model's name value, not a fixed text.
        assertEquals(device(0).getName().getValue(), text(device.findViewById(R.id.toolbarFTWIFI), R.id.textViewFTWIFIName));
        check(() -> text(screen, R.id.txtFTWIFICurrentTemp).equals("21.5°"));
        assertEquals("22.0°", text(screen, R.id.txtFTWIFIWantedTemp));

        set(0, "trenutnaT", "19.5");
        check(() -> text(screen, R.id.txtFTWIFICurrentTemp).equals("19.5°"));

        // The device screen has its own swipe layout, separate from the list's.
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeLayoutFTWIFI);
        pull(swipe);
        check(() -> !swipe.isRefreshing());

        // The settings item is kept so its enabled flag can be checked again after the device goes
        // offline.
        MenuItem settings = ((Toolbar) device.findViewById(R.id.toolbarFTWIFI)).getMenu().findItem(R.id.settingsFTWIFIMenuItem);
        assertTrue(settings.isEnabled());
        // Going offline shows dev_offline under the power control, shows "OFF" as the wanted
        // temperature, hides the + button and disables settings.
        StandIns.device("/offline?mac=" + macs.get(0));
        check(() -> text(screen, R.id.textviewUnderPower).equals(device.getString(R.string.dev_offline)));
        assertEquals("OFF", text(screen, R.id.txtFTWIFIWantedTemp));
        assertFalse(screen.findViewById(R.id.btnFTWIFIActInc).isShown());
        assertFalse(settings.isEnabled());

        // its last report still says online, but it no longer answers: the user is told
        DeviceManager.getInstance().onMessageRecieved(macs.get(0) + "/" + ids.get(0), new MqttMessage(param(0).toString().getBytes()));
        // The stale online report is fed straight to DeviceManager and not through the broker, so
        // the screen shows the device as online and the + button again, while the device is still
        // offline and will not answer.
        Screens.idle(0);
        // A tap, then two idles totalling five seconds, give the unanswered command time to end in
        // the dev_not_respond toast.
        press(screen.findViewById(R.id.btnFTWIFIActInc), 0);
        Screens.idle(1000);
        Screens.idle(4000);
        assertTrue(ShadowToast.showedToast(device.getString(R.string.dev_not_respond)));
    }

    // job 3
    @Test
    public void setTemperaturePowerProgramAndWorkingMode() throws Exception {
        Activity device = open(central(THERMOSTAT), 0);
        View screen = fragment(device, FTWIFIFragment.class).requireView();
        TextView wanted = screen.findViewById(R.id.txtFTWIFIWantedTemp), underPower = screen.findViewById(R.id.textviewUnderPower);

        // Two taps raise the wanted value from 22.0 to 23.0, so each tap steps 0.5.
        press(screen.findViewById(R.id.btnFTWIFIActInc), 0);
        press(screen.findViewById(R.id.btnFTWIFIActInc), 0);
        assertEquals("23.0°", wanted.getText().toString());
        set(0, "trenutnaT", "20");
        // A report that changes only the current temperature must arrive before any time passes,
        // while the new setpoint is still pending.
        check(() -> device(0).getCurrentTemperature() == 20f);
        Screens.idle(1000);
        // After a second the device holds manuelnaT 23.0, and the screen still shows 23.0 with no
        // no-response toast, so the unrelated report did not undo the edit.
        check(() -> param(0).optDouble("manuelnaT") == 23.0);
        check(() -> wanted.getText().toString().equals("23.0°") && !ShadowToast.showedToast(device.getString(R.string.dev_not_respond)));

        // A 650 ms hold is a long press: the first sends enabled "0" and shows OFF with the
        // hold-for-on hint, and the second turns the device back on.
        press(screen.findViewById(R.id.btnFTWIFIEnable), 650);
        check(() -> wanted.getText().toString().equals("OFF"));
        assertEquals("0", param(0).getString("enabled"));
        assertEquals(device.getString(R.string.hold_for_on), underPower.getText().toString());
        press(screen.findViewById(R.id.btnFTWIFIEnable), 650);
        check(() -> underPower.getText().toString().equals(device.getString(R.string.hold_for_off)));

        // Program mode sends mode "P" and hides the + button; the regex accepts a next change to
        // 22.0 or 18.0 at a time whose minutes are 00 or 30, for example "22.0° 14:30".
        screen.findViewById(R.id.buttonProgram).performClick();
        check(() -> text(screen, R.id.textViewProgramTurnedOn).equals(device.getString(R.string.program_is_turned_on)));
        assertEquals("P", param(0).getString("mode"));
        assertFalse(screen.findViewById(R.id.btnFTWIFIActInc).isShown());
        assertTrue(text(screen, R.id.txtFtwifiProgramNextChange), text(screen, R.id.txtFtwifiProgramNextChange).matches(".*(22|18)\\.0.* \\d\\d:[03]0.*"));
        // A second click leaves program mode, and the manual + button returns.
        screen.findViewById(R.id.buttonProgram).performClick();
        check(() -> screen.findViewById(R.id.btnFTWIFIActInc).isShown());

        // The shortcut opens settings; choosing cooling in the working-mode dialog and saving
        // sends controlledDeviceType 0 and changes the main screen's label to "HLAĐENJE".
        screen.findViewById(R.id.imgbtnFtwifiSettingsShortcut).performClick();
        Activity settings = Screens.next(device);
        settings.findViewById(R.id.consFTWIFISettingsWorkingMode).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.constraintLayoutWorkingModeCooling).performClick();
        picker.findViewById(R.id.btnWorkingModeSave).performClick();
        check(() -> text(settings.getWindow().getDecorView(), R.id.txtFTWIFISettingsWorkingMode).equals(settings.getString(R.string.cooling)));
        assertEquals(0, param(0).getInt("controlledDeviceType"));
        check(() -> text(screen, R.id.tekst_grijanje_hladzenje).equals("HLAĐENJE"));
    }

    // job 4
    @Test
    public void settingsValuesSwitchesFactoryResetInfoAndFirmware() throws Exception {
        // Two devices: index 0 is the thermostat and index 1 the stove, in the order the codes are
        // given.
        Activity central = central(THERMOSTAT, STOVE);
        Activity device = open(central, 0);
        shadowOf(device).clickMenuItem(R.id.settingsFTWIFIMenuItem);
        Activity s = Screens.next(device);
        assertTrue(s instanceof ActivityFTWIFISettings);
        View v = s.getWindow().getDecorView();
        assertEquals(s.getString(R.string.active_sens), text(v, R.id.textViewFTWIFIRoomSensor));
        assertEquals(s.getString(R.string.active_sens), text(v, R.id.textViewFTWIFIReciever));
        // The controlled-triac list is shown with a leading space before each entry.
        assertEquals(" 0, 2", text(v, R.id.txtControlledTriacs));

        // Each value() call opens a row's dialog, presses one button the given number of times,
        // saves, and waits for the row text; comfort goes one step up to 22.5, which factory reset
        // later returns to 22.0.
        value(s, R.id.constraintLayout2, R.id.btnThEcoPlus, 1, R.id.txtFTWIFICom, "22.5 °");
        value(s, R.id.constraintLayout3, R.id.btnThEcoMinus, 1, R.id.txtFTWIFIEco, "17.5 °");
        value(s, R.id.constraintLayout4, R.id.btnThEcoPlus, 5, R.id.txtThermotexAdaptive, "5 min");
        value(s, R.id.consFTWIFIHis, R.id.btnThEcoPlus, 1, R.id.txtFTWIFIHis, "0.4 °");
        value(s, R.id.consFTWIFICalib, R.id.btnThEcoMinus, 1, R.id.txtFTWIFICalib, "-0.5 °");
        value(s, R.id.consFTWIFIAntifrostTemperature, R.id.btnThEcoPlus, 2, R.id.txtFTWIFIAntifrostTemp, "9.0 °");
        // A 20-second hold on the hidden text opens an extra dialog; one plus and save send
        // overheat 81, and reopening it shows "81 °" before cancel closes it.
        press(v.findViewById(R.id.txtHiddenFTWIFI), 20000);
        Dialog hidden = ShadowDialog.getLatestDialog();
        hidden.findViewById(R.id.btnThEcoPlus).performClick();
        hidden.findViewById(R.id.btnThEcoSave).performClick();
        check(() -> param(0).optInt("overheat") == 81 && !hidden.isShowing());
        press(v.findViewById(R.id.txtHiddenFTWIFI), 20000);
        assertEquals("81 °", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtThEcoValue).trim());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnThEcoCancel).performClick();

        // The expected value sent differs by key: some switches send "0" or "1", others "true" or
        // "false".
        flip(v, R.id.switchFTWIFIAntifrost, "freezing", "0");
        flip(v, R.id.switchFTWIFIChildLock, "lock", "1");
        flip(v, R.id.switchBacklight, "backlight", "false");
        flip(v, R.id.switchSummerMode, "summer", "true");
        flip(v, R.id.swicthWindow, "open", "0");

        // The update button appears once version data arrives; settle() lets late answers land
        // before the update is confirmed, after which the version moves from 1.00 to 1.10 and the
        // up-to-date label replaces the button.
        check(() -> v.findViewById(R.id.btnEldomUpdate).isShown());
        assertEquals(" 1.00 ", text(v, R.id.textViewEldomVersion));
        settle();
        v.findViewById(R.id.btnEldomUpdate).performClick();
        positive();
        check(() -> text(v, R.id.textViewEldomVersion).equals(" 1.10 ") && v.findViewById(R.id.txtEldomUpToDate).isShown());
        assertFalse(v.findViewById(R.id.btnEldomUpdate).isShown());

        // Factory reset undoes earlier edits: comfort shows 22.0 again and the window switch,
        // flipped off above, is checked again.
        v.findViewById(R.id.factoryReset).performClick();
        positive();
        check(() -> text(v, R.id.txtFTWIFICom).equals("22.0 °") && ((Switch) v.findViewById(R.id.swicthWindow)).isChecked());

        // The stove's settings hide the thermostat section and have their own update controls,
        // moving from 1.00 to 1.06.
        Activity stove = open(central, 1);
        shadowOf(stove).clickMenuItem(R.id.settingsFTWIFIMenuItem);
        View p = Screens.next(stove).getWindow().getDecorView();
        assertFalse(p.findViewById(R.id.thermostat).isShown());
        check(() -> p.findViewById(R.id.btnEldomUpdatePellet).isShown());
        assertEquals(" 1.00 ", text(p, R.id.textViewEldomVersionPellet));
        settle();
        p.findViewById(R.id.btnEldomUpdatePellet).performClick();
        positive();
        check(() -> text(p, R.id.textViewEldomVersionPellet).equals(" 1.06 ") && p.findViewById(R.id.txtEldomUpToDatePellet).isShown());
    }

    // job 5
    @Test
    public void weeklyScheduleDayAllDaysAndLeavingWithUnsavedChanges() throws Exception {
        Activity device = open(central(THERMOSTAT), 0);
        shadowOf(device).clickMenuItem(R.id.settingsFTWIFIMenuItem);
        Activity settings = Screens.next(device);
        // This row opens the weekly schedule.
        settings.findViewById(R.id.constraintLayout6).performClick();
        Activity calendar = Screens.next(settings);
        assertTrue(calendar instanceof ActivityFTWIFICalendar);
        // page() finds a page by this day-name array, whose index is also the pager position;
        // position 7 is the all-days page.
        String[] days = calendar.getResources().getStringArray(R.array.dani);

        // Each day is a 48-character string with one character per slot; the view tagged "n" maps
        // to character n-1, so tapping tag "1" and saving makes day1 start with "1" and leaves
        // day2 unchanged.
        View monday = page(calendar, 0, days);
        monday.findViewWithTag("1").performClick();
        assertTrue(monday.findViewById(R.id.btnFTWIFIDaySave).isShown());
        monday.findViewById(R.id.btnFTWIFIDaySave).performClick();
        check(() -> program(1).startsWith("1") && !monday.findViewById(R.id.btnFTWIFIDaySave).isShown());
        // Alpha 1 marks a chosen slot.
        assertEquals(1f, monday.findViewWithTag("1").getAlpha(), 0);
        assertEquals("0", program(2).substring(0, 1));

        ViewPager pager = calendar.findViewById(R.id.pager);
        pager.setCurrentItem(7, false); // settles at once: Monday's view goes
        View all = page(calendar, 7, days);
        all.findViewWithTag("2").performClick();
        all.findViewById(R.id.btnFTWIFIDaySave).performClick();
        // Saving tag "2" on the all-days page writes the same string to every day, so Monday's
        // earlier "1" is cleared; the check also waits for the please-wait popup to close.
        String allDays = "01" + "0".repeat(46);
        check(() -> {
            for (int d = 1; d <= 7; d++) if (!program(d).equals(allDays)) return false;
            return !((ActivityFTWIFICalendar) calendar).pleaseWaitPopup.isShowing();
        });

        View again = page(calendar, 0, days);
        // Monday shows the all-days save.
        check(() -> again.findViewWithTag("2").getAlpha() == 1f);
        // This edit is not saved; the device report that arrives while the page is away must not
        // drop it.
        again.findViewWithTag("3").performClick();
        // away and back while the device reports: the unsaved edit stays
        pager.setCurrentItem(7, false);
        set(0, "trenutnaT", "20");
        check(() -> device(0).getCurrentTemperature() == 20f);
        page(calendar, 0, days);
        // Leaving with an unsaved edit opens a dialog, and its positive button saves: Monday
        // becomes "011" plus 45 zeros while Tuesday keeps the all-days string.
        calendar.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        positive();
        check(() -> calendar.isFinishing());
        assertEquals("011" + "0".repeat(45), program(1));
        assertEquals(allDays, program(2));

        // the screen turned: its pages save, and leaving asks about their edits
        settings.findViewById(R.id.constraintLayout6).performClick();
        // The calendar is relaunched from the intent settings just sent, then recreated as on
        // rotation, to test saving and leaving on the rebuilt pages.
        Activity turned = Robolectric.buildActivity(ActivityFTWIFICalendar.class, Screens.nextIntent(settings)).setup().recreate().get();
        View tuesday = page(turned, 1, days);
        tuesday.findViewWithTag("1").performClick();
        tuesday.findViewById(R.id.btnFTWIFIDaySave).performClick();
        // Tuesday was "01..." from the all-days save; tag "1" makes it "11", and the unsaved tag
        // "3" becomes "111" only through the leave dialog's positive button.
        check(() -> program(2).startsWith("11") && !tuesday.findViewById(R.id.btnFTWIFIDaySave).isShown());
        tuesday.findViewWithTag("3").performClick();
        turned.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        positive();
        check(() -> turned.isFinishing() && program(2).startsWith("111"));
    }

    // job 6
    @Test
    public void renameShareAsQrAndRemove() throws Exception {
        Activity central = central(THERMOSTAT);
        Activity device = open(central, 0);
        // "abc" is shorter than 6 characters and gets dev_name_short; "1boiler" has 7 but starts
        // with a digit and gets start_with_letter, matching the length test in the expected
        // message.
        for (String wrong : new String[]{"abc", "1boiler"}) {
            rename(device, wrong);
            AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(device.getString(wrong.length() < 6 ? R.string.dev_name_short : R.string.start_with_letter),
                    ((TextView) error.findViewById(android.R.id.message)).getText().toString());
            error.dismiss();
        }
        // A valid name shows a toast, updates the toolbar, and reaches the server's device list.
        rename(device, "Kitchen_1");
        check(() -> ShadowToast.showedToast(device.getString(R.string.dev_name_changed)));
        assertEquals("Kitchen_1", text(device.findViewById(R.id.toolbarFTWIFI), R.id.textViewFTWIFIName));
        assertTrue(StandIns.call("GET", StandIns.SERVER + "api/get_devices", token).contains("\"Kitchen_1\""));

        shadowOf(device).clickMenuItem(R.id.shareFTWIFIMenuItem);
        Activity share = Screens.next(device);
        assertTrue(share instanceof ActivityShareDeviceQR);
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.imageViewQRCode)).getDrawable()).getBitmap();
        // getPixels copies the bitmap row by row into ARGB ints, the layout RGBLuminanceSource
        // reads; ZXing then decodes the QR into JSON whose "code" is the device id.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(ids.get(0), new JSONObject(code).getString("code"));

        // Deleting after confirmation closes the device screen, shows the empty list, and leaves
        // the server list empty.
        shadowOf(device).clickMenuItem(R.id.deleteFTWIFIMenuItem);
        positive();
        check(() -> device.isFinishing());
        check(() -> central.findViewById(R.id.btnNoDevice).isShown());
        assertEquals("{\"devicesList\":[]}", StandIns.call("GET", StandIns.SERVER + "api/get_devices", token));
    }

    // job 7
    @Test
    public void stoveTabStatusAlarmsValuesPlusMinusPowerAndRefresh() throws Exception {
        Activity device = open(central(STOVE), 0);
        ((com.google.android.material.tabs.TabLayout) device.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 hosts the stove fragment; its view is the root searched by shows() and rowWith().
        TPeletFragment stove = fragment(device, TPeletFragment.class);
        View tab = stove.requireView();
        // shows() upper-cases the screen text, so status and value texts are compared in upper
        // case.
        check(() -> shows(tab, "WORKING") && shows(tab, "NO ALARM") && shows(tab, "65") && shows(tab, "70"));
        // an answer the screen does not know: loading, then asked again
        stove.setUpAdapters("{\"error\":\"Model not found\"}");
        // An answer the tab does not know leaves it loading with the progress bar and no status;
        // after 7 s of idling it has asked again and shows WORKING.
        assertTrue(tab.findViewById(R.id.prgBarActual).isShown());
        assertFalse(shows(tab, "WORKING"));
        Screens.idle(7000);
        check(() -> shows(tab, "WORKING"));
        View off = tab.findViewById(R.id.turnOf);
        assertTrue(off.isShown());
        assertFalse(tab.findViewById(R.id.turnOn).isShown());

        // settle() lets the tab's opening answers arrive so they do not overwrite the stepped
        // values: water setpoint 70 goes to 71, and power is stepped down to 2.
        settle();
        press(rowWith(tab, "Water temperature setpoint").findViewById(R.id.fragment_t_pelet_water_temp_view_plus_view), 0);
        Screens.idle(1000);
        check(() -> param(0).optInt("maxWaterTemp") == 71 && shows(tab, "71"));
        settle();
        press(rowWith(tab, "Power").findViewById(R.id.fragment_t_pelet_water_temp_view_minus_view), 0);
        Screens.idle(1000);
        check(() -> param(0).optInt("maxPower") == 2);

        // 650 ms holds switch the stove off, showing OFF and the on button, then on again, showing
        // IGNITION.
        press(off, 650);
        check(() -> tab.findViewById(R.id.turnOn).isShown() && shows(tab, "OFF"));
        press(tab.findViewById(R.id.turnOn), 650);
        check(() -> tab.findViewById(R.id.turnOf).isShown() && shows(tab, "IGNITION"));

        set(0, "alarms", "3");
        // An alarms report of 3 must show as WATER OVERHEATED.
        check(() -> shows(tab, "WATER OVERHEATED"));
        // The tab's root view is itself the SwipeRefreshLayout; the cast throws otherwise.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) tab;
        pull(swipe);
        check(() -> !swipe.isRefreshing());

        // the stove stops answering and the network too; the user leaves while both wait
        StandIns.device("/offline?mac=" + macs.get(0));
        check(() -> !device(0).isOnline());
        settle();
        // The last report, still saying online, is replayed while the network is silenced, so the
        // + press waits with the please-wait popup; removing the fragment must close that popup.
        String last = param(0).toString();
        try (AutoCloseable silent = StandIns.silentNetwork()) {
            DeviceManager.getInstance().onMessageRecieved(macs.get(0) + "/" + ids.get(0), new MqttMessage(last.getBytes()));
            Screens.idle(0);
            press(rowWith(tab, "Power").findViewById(R.id.fragment_t_pelet_water_temp_view_plus_view), 0);
            Screens.idle(1000);
            PopupWindow wait = (PopupWindow) Screens.field(TPeletFragment.class, "pleaseWaitPopup", stove);
            assertTrue(wait.isShowing());
            ((FragmentActivity) device).getSupportFragmentManager().beginTransaction().remove(stove).commitNow();
            assertFalse(wait.isShowing());
            check(() -> tab.findViewById(R.id.prgBarActual).getVisibility() == View.VISIBLE);
        }
        // Runs after the network is restored, letting the removed fragment's pending timers fire
        // before the test ends.
        Screens.idle(7000);
    }

    // job 8
    @Test
    public void connectedNotificationStopsAndDeviceAlertsOpenTheApp() throws Exception {
        central(THERMOSTAT, STOVE);
        // Robolectric only records a service start, so the service is built from that recorded
        // intent and started by hand.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MqttForegroundService.class.getName(), start.getComponent().getClassName());
        ServiceController<MqttForegroundService> service = Robolectric.buildService(MqttForegroundService.class, start).create().startCommand(0, 1);
        Notification connected = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(Screens.app().getString(R.string.foreground_service_message), connected.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's first action, sent back as a start command, stops foreground mode and
        // stops the service.
        service.withIntent(shadowOf(connected.actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // Each alert() sets one key and waits for a notification with that text; values are JSON
        // text, so "\"0\"" sends the string "0" and not a number.
        alert(0, R.string.bat_low, "battery", "0");
        alert(0, R.string.notif_therm_con_lost, "sensorRoom", "\"0\"");
        alert(0, R.string.notif_frost_act, "freezing", "2");
        alert(0, R.string.notif_open_window, "open", "2");
        // The stove's alarm uses the device name as title, and tapping it opens
        // EmptyHolderActivity, which finishes at once.
        Notification alarm = alert(1, R.string.notify_alarm, "alarms", "4");
        assertEquals(device(1).getName().getValue(), alarm.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(alarm.contentIntent).getSavedIntent();
        assertEquals(EmptyHolderActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(Screens.start(tap).isFinishing());
    }

    // ---- helpers

    /** A new account owning a device of each type, online on the device stand-in; the splash logs in with the stored token. */
    Activity central(int... types) throws Exception {
        String user = StandIns.user("secret1");
        token = StandIns.token(user, "secret1");
        for (int type : types) {
            // The low 48 bits of nanoTime printed as 12 zero-padded lowercase hex digits, for
            // example 0x1a2b3c4d5e6f gives "1a2b3c4d5e6f".
            String mac = String.format("%012x", System.nanoTime() & 0xffffffffffffL);
            macs.add(mac);
            ids.add(StandIns.ownDevice(token, mac, type));
            // The /add request uses the last id, the one just stored for this MAC.
            StandIns.device("/add?mac=" + mac + "&type=" + type + "&id=" + ids.get(ids.size() - 1));
        }
        // The token must be stored before launch so the splash finds it.
        UserAccount.saveTokenToMemory(Screens.app(), token);
        Activity splash = Screens.launch();
        Activity central = Screens.awaitNext(splash, 15000);
        assertTrue(central instanceof ActivityCentral);
        // Waits until DeviceManager holds exactly one device per type code, all online, and the
        // list has that many rows; with no codes this holds once the list is empty.
        check(() -> {
            List<Device> devices = DeviceManager.getInstance().getDevices().getValue();
            if (devices.size() != types.length) return false;
            for (Device d : devices) if (!d.getState().getValue().isOnline()) return false;
            return ((ListView) central.findViewById(R.id.listviewDevices)).getChildCount() == types.length;
        });
        return central;
    }

    /**
     * getChildAt counts only the rows on screen and returns null when i is out of range; the short
     * idle lets the list lay out first.
     */
    static View row(Activity central, int i) {
        Screens.idle(20);
        return ((ListView) central.findViewById(R.id.listviewDevices)).getChildAt(i);
    }

    /**
     * Both type codes are cast to FTWIFI here, the stove included.
     */
    FTWIFI device(int i) {
        return (FTWIFI) DeviceManager.getInstance().getDeviceById(ids.get(i));
    }

    /** Taps the device's card in the list. */
    static Activity open(Activity central, int i) throws Exception {
        // The card's background image takes the tap that opens the device screen.
        row(central, i).findViewById(R.id.imagepozadinaFTWIFI).performClick();
        Activity device = Screens.next(central);
        assertTrue(device instanceof ActivityFTWIFI);
        Screens.idle(20);
        return device;
    }

    static <T extends Fragment> T fragment(Activity a, Class<T> c) {
        // Only the activity's top-level fragments are searched, and the first match is returned.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** The calendar page that shows the day's name, after swiping to it. */
    static View page(Activity calendar, int day, String[] names) {
        ((ViewPager) calendar.findViewById(R.id.pager)).setCurrentItem(day);
        Screens.idle(20);
        // The pager keeps neighbouring pages alive, so the page is matched by its shown day name
        // and not by fragment order.
        for (Fragment f : ((FragmentActivity) calendar).getSupportFragmentManager().getFragments())
            if (f.getView() != null && text(f.getView(), R.id.txtFTWIFIDayName).equals(names[day])) return f.getView();
        throw new AssertionError("no page " + names[day]);
    }

    static String text(View parent, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** True when a shown text of the view tree is, in upper case, the given text. */
    static boolean shows(View v, String s) {
        // Only the screen text is upper-cased, so s must already be upper case; isShown() also
        // requires every ancestor to be visible.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().toUpperCase().equals(s)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    /** The stepper row of the stove tab with that label. */
    static View rowWith(View tab, String label) {
        // Searches the direct children of the buttons list and returns the first whose subtree
        // shows the label.
        ViewGroup list = tab.findViewById(R.id.fragment_t_pelet_setings_buttons);
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), label.toUpperCase())) return list.getChildAt(i);
        throw new AssertionError("no row " + label);
    }

    /** A finger on the view for that long, then lifted. */
    static void press(View v, long millis) {
        // A down event at time 0, idling, then an up event at time millis: 0 is a tap, while 650
        // and 20000 are holds.
        assertTrue(v.isShown());
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Screens.idle(millis);
        v.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The user pulls the list down: the layout shows its spinner and calls its listener. */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        // setRefreshing(true) only shows the spinner without calling the listener, so the private
        // mListener is fetched and called directly, as a real pull would.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) Screens.field(SwipeRefreshLayout.class, "mListener", swipe)).onRefresh();
    }

    /** Opens a settings value's dialog, steps it and saves; the row then shows the device's new value. */
    static void value(Activity s, int row, int button, int times, int shown, String expected) throws Exception {
        // The latest dialog is the one this click opened; the row and the closed dialog are
        // checked together.
        s.findViewById(row).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        for (int i = 0; i < times; i++) d.findViewById(button).performClick();
        d.findViewById(R.id.btnThEcoSave).performClick();
        check(() -> text(s.getWindow().getDecorView(), shown).equals(expected) && !d.isShowing());
    }

    /** Touches a settings switch; the device gets the key's new value and the switch follows its report. */
    void flip(View v, int id, String key, String sent) throws Exception {
        Switch s = v.findViewById(id);
        // The switch must change state, and the device must then hold the expected value for the
        // key.
        boolean was = s.isChecked();
        press(s, 0);
        check(() -> s.isChecked() != was);
        assertEquals(sent, param(0).get(key).toString());
    }

    /** Lets answers still on their way (a screen asks twice as it opens) arrive before the user acts. */
    static void settle() throws InterruptedException {
        // The condition is never true, so this idles for the full 1000 ms and its result is
        // ignored.
        Screens.await(() -> false, 1000);
    }

    static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
    }

    static void rename(Activity device, String name) {
        shadowOf(device).clickMenuItem(R.id.renameFTWIFIMenuItem);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText in the dialog's tree receives the name.
        find(d.getWindow().getDecorView(), EditText.class).setText(name);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
    }

    static <T extends View> T find(View v, Class<T> c) {
        // Depth-first search that checks the view itself first and returns null when nothing
        // matches.
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    /** The device reports the values (JSON) as its own; returns the alert the app raised with that text. */
    Notification alert(int device, int text, String key, String value) throws Exception {
        set(device, key, value);
        // Polls every posted notification until one has the expected text.
        NotificationManager nm = Screens.app().getSystemService(NotificationManager.class);
        String expected = Screens.app().getString(text);
        return await(() -> {
            for (Notification n : shadowOf(nm).getAllNotifications())
                if (expected.equals(n.extras.getString(Notification.EXTRA_TEXT))) return n;
            return null;
        });
    }

    void set(int device, String... keyValues) throws Exception {
        StringBuilder q = new StringBuilder("/set?mac=" + macs.get(device));
        // Arguments come in key/value pairs, and an odd count throws; only values are URL-encoded,
        // so set(0, "trenutnaT", "23") gives "/set?mac=<mac>&trenutnaT=23".
        for (int i = 0; i < keyValues.length; i += 2) q.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        StandIns.device(q.toString());
    }

    JSONObject param(int device) throws Exception {
        // Each call fetches the device's state anew.
        return new JSONObject(StandIns.device("/state?mac=" + macs.get(device))).getJSONObject("params");
    }

    String program(int day) throws Exception {
        // Reads days 1 to 7 of device 0's program only.
        return new JSONObject(StandIns.device("/state?mac=" + macs.get(0))).getJSONObject("program").getString("day" + day);
    }

    interface Probe {
        /**
         * Lets probes throw checked exceptions.
         */
        boolean holds() throws Exception;
    }

    static void check(Probe p) throws Exception {
        // Exceptions are wrapped so they escape Screens.await; after 15 s the assertion fails.
        assertTrue(Screens.await(() -> {
            try {
                return p.holds();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 15000));
    }

    static <T> T await(Callable<T> f) throws Exception {
        // A list holds the value because a lambda cannot assign a local variable; the first
        // non-null result is returned.
        List<T> got = new ArrayList<>();
        check(() -> {
            T t = f.call();
            if (t != null) got.add(t);
            return t != null;
        });
        return got.get(0);
    }
}
