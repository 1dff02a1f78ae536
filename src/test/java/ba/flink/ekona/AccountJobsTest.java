/*
 * Drives the account and profile flows through Robolectric screens, always starting from the
 * splash. Screens launches the app, runs the looper and polls conditions, and StandIns creates
 * accounts and calls the server directly so results can be checked outside the UI. Server answers
 * arrive asynchronously, so most checks poll with Screens.await up to a timeout instead of
 * asserting at once. The helpers at the bottom build on each other: loginScreen leads to login or
 * central, central leads to profile, and each step waits for the state the next one needs.
 */
package ba.flink.ekona;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTabHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ba.flink.ekona.Activity.ActivityCentral;
import ba.flink.ekona.Activity.ActivityForgotPassword;
import ba.flink.ekona.Activity.ActivityLogin;
import ba.flink.ekona.Activity.ActivityRegister;
import ba.flink.ekona.MQTT.MqttManager;

/** Each account and profile job from the app's start, against the server stand-in and the broker. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The password for every account the tests create and for every login typed through central().
     * At 7 characters it passes the register form's length check.
     */
    static final String PW = "secret1";

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from a new Screens.newProcess() instead of
        // from what the previous test left behind.
        Screens.newProcess();
    }

    // job 1
    @Test
    public void registerShowsSuccessThenTakenEmailAndUsernameOnTheirFields() throws Exception {
        // open clicks the button that shows the register text and returns the screen that opens
        // next.
        Activity reg = open(loginScreen(), R.string.layout_register);
        assertTrue(reg instanceof ActivityRegister);
        // A fresh username keeps reruns from hitting names that are already taken; the mail is
        // built from the same name.
        String name = StandIns.unique("reg"), mail = name + "@mail.example";
        fill(reg, "Ana", "Kovac", mail, mail, name, PW, PW);
        click(reg, R.string.layout_register);
        assertTrue(Screens.await(() -> message(reg, R.string.succesful_registration), 10000));

        // The same mail with a different username makes the mail the only taken value, so the
        // error must appear on et_email.
        fill(reg, "Ana", "Kovac", mail, mail, name + "x", PW, PW);
        // Gives the screen a second after the previous answer before the next submit.
        Screens.idle(1000);
        click(reg, R.string.layout_register);
        assertTrue(Screens.await(() -> error(reg, R.id.et_email) != null, 10000));
        assertEquals(reg.getString(R.string.email_taken), error(reg, R.id.et_email));

        // The "b" prefix makes the mail new while the username stays taken, so this time only
        // et_username must get the error.
        fill(reg, "Ana", "Kovac", "b" + mail, "b" + mail, name, PW, PW);
        Screens.idle(1000);
        click(reg, R.string.layout_register);
        assertTrue(Screens.await(() -> error(reg, R.id.et_username) != null, 10000));
        assertEquals(reg.getString(R.string.username_taken), error(reg, R.id.et_username));

        // no answer at all: the error dialog
        try (AutoCloseable silent = StandIns.silentNetwork()) {
            // The network is silent, so no answer comes back; the new "c" mail and "y" username
            // rule out a taken-value answer. The 15 s wait is longer than the others because the
            // app has to time out first.
            fill(reg, "Ana", "Kovac", "c" + mail, "c" + mail, name + "y", PW, PW);
            Screens.idle(1000);
            click(reg, R.string.layout_register);
            assertTrue(Screens.await(() -> message(reg, R.string.unknown_taken), 15000));
        }
    }

    // job 1: the form's checks; nothing is sent while one fails
    @Test
    public void registerFormChecksEveryField() throws Exception {
        Activity reg = open(loginScreen(), R.string.layout_register);
        // Each value breaks one rule: "Al" has 2 letters, the 18-letter surname is too long,
        // "ana@" is not an address, the confirm mail differs, "1ana" starts with a digit, "12345"
        // is 5 characters, and "123456" does not match it.
        fill(reg, "Al", "Kovacevickovacevic", "ana@", "ana@x.example", "1ana", "12345", "123456");
        click(reg, R.string.layout_register);
        assertEquals(reg.getString(R.string.at_least_3), error(reg, R.id.et_name));
        assertEquals(reg.getString(R.string.name_max_len), error(reg, R.id.et_surname));
        assertEquals(reg.getString(R.string.valid_email_address), error(reg, R.id.et_email));
        assertEquals(reg.getString(R.string.email_se_ne_poklapa), error(reg, R.id.et_confirm_mail));
        assertEquals(reg.getString(R.string.doesnt_start_with_letter), error(reg, R.id.et_username));
        assertEquals(reg.getString(R.string.between_4_10), error(reg, R.id.et_password));
        assertEquals(reg.getString(R.string.password_do_not_match), error(reg, R.id.et_confirm_password));

        // Second pass: "Ana1" contains a digit, "an-a" contains a hyphen, and the password has 21
        // characters but matches its confirmation. The surname and both mails are now valid.
        fill(reg, "Ana1", "Kovac", "ana@x.example", "ana@x.example", "an-a", "123456789012345678901", "123456789012345678901");
        Screens.idle(1000);
        click(reg, R.string.layout_register);
        assertEquals(reg.getString(R.string.not_letters), error(reg, R.id.et_name));
        // fill cleared every error, so a null here means the field passed on this submit.
        assertNull(error(reg, R.id.et_surname));
        assertNull(error(reg, R.id.et_email));
        assertNull(error(reg, R.id.et_confirm_mail));
        assertEquals(reg.getString(R.string.not_letters_numbers_underscores), error(reg, R.id.et_username));
        assertEquals(reg.getString(R.string.between_4_10), error(reg, R.id.et_password));
        assertNull(error(reg, R.id.et_confirm_password));
        // While a check fails nothing is sent, so no answer dialog appears within the second.
        assertFalse(Screens.await(() -> ShadowDialog.getLatestDialog() != null, 1000));
    }

    // job 2
    @Test
    public void loginOpensCentralAndWrongPasswordIsRefused() throws Exception {
        // StandIns.user makes an account with this password that can log in and returns its
        // username.
        String user = StandIns.user(PW);
        Activity login = login(user, "wrong1");
        assertTrue(Screens.await(() -> message(login, R.string.invalid_login_credentials), 10000));
        // awaitNext returns the screen that the login screen opens within 10 s.
        assertTrue(Screens.awaitNext(login(user, PW), 10000) instanceof ActivityCentral);
    }

    // jobs 2 and 3: an account not yet activated gets the dialog whose "resend" mails the link again
    @Test
    public void notActivatedLoginOffersResendWhichMailsAgain() throws Exception {
        String user = StandIns.unique("new"), mail = user + "@mail.example";
        // The account is registered straight on the server and never activated, unlike those from
        // StandIns.user.
        StandIns.call("POST", StandIns.SERVER + "api/register", null, "Username", user, "Password", PW, "Email", mail,
                "FirstName", "Ana", "LastName", "Kovac");
        // The starting count, so the check below expects exactly one more mail after resend.
        long mails = mailsTo(mail);
        Activity login = login(user, PW);
        assertTrue(Screens.await(() -> message(login, R.string.acc_not_app_message), 10000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.resend), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The dialog's negative button is the resend action checked just above.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(Screens.await(() -> mailsTo(mail) == mails + 1, 10000));
    }

    // job 4
    @Test
    public void showPasswordTogglesMasking() throws Exception {
        Activity login = loginScreen();
        EditText password = login.findViewById(R.id.etPassword);
        TextView toggle = login.findViewById(R.id.showpassword);
        toggle.performClick();
        // A null transformation method means the password is shown as plain text.
        assertNull(password.getTransformationMethod());
        assertEquals(login.getString(R.string.hide_password), toggle.getText().toString());
        toggle.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(login.getString(R.string.show_password), toggle.getText().toString());
    }

    // job 5
    @Test
    public void forgotPasswordKnownMailSucceedsUnknownIsNotFound() throws Exception {
        String user = StandIns.user(PW);
        Activity forgot = open(loginScreen(), R.string.layout_forgot_password);
        assertTrue(forgot instanceof ActivityForgotPassword);
        EditText email = forgot.findViewById(R.id.forgot_email);
        // Prefixing "nobody" gives an address that the server has no account for.
        email.setText("nobody" + user + "@mail.example");
        click(forgot, R.string.layout_send);
        // An unknown mail is reported as an error on the field, not in a dialog.
        assertTrue(Screens.await(() -> email.getError() != null, 10000));
        assertEquals(forgot.getString(R.string.no_meil_database), email.getError().toString());

        email.setText(user + "@mail.example");
        click(forgot, R.string.layout_send);
        assertTrue(Screens.await(() -> message(forgot, R.string.successfully_reset_password), 10000));
    }

    // job 6
    @Test
    public void storedTokenLogsInAndARefusedOneLeadsToLogin() throws Exception {
        String user = StandIns.user(PW);
        // The direct login answer is the account JSON, which carries the token.
        String account = StandIns.call("POST", StandIns.SERVER + "api/login", null, "Username", user, "Password", PW);
        UserAccount.saveUsernameToMemory(Screens.app(), user);
        // Keeps only the token's value: for example, {"token":"abc123",...} becomes abc123. The
        // pattern matches only word characters.
        UserAccount.saveTokenToMemory(Screens.app(), account.replaceAll(".*\"token\":\"(\\w+)\".*", "$1"));
        // With a username and a token stored, the splash goes straight to the central screen
        // without showing login.
        assertTrue(Screens.awaitNext(Screens.launch(), 10000) instanceof ActivityCentral);

        // A token the server refuses; the splash has to fall back to the login screen.
        UserAccount.saveTokenToMemory(Screens.app(), "refused");
        Activity splash = Screens.launch();
        // A refused token is cleared to the empty string in memory.
        assertTrue(Screens.await(() -> "".equals(UserAccount.retrieveTokenFromMemory(Screens.app())), 10000));
        // The same 3 s that loginScreen waits for the splash to move on.
        Screens.idle(3000);
        Activity login = Screens.next(splash);
        assertTrue(login instanceof ActivityLogin);
        // The login screen fills in the username that is still stored.
        assertEquals(user, ((EditText) login.findViewById(R.id.etUsername)).getText().toString());
    }

    // job 7
    @Test
    public void tabsSwitchAndProfileShowsNameAndUsername() throws Exception {
        String user = StandIns.user(PW);
        Activity central = central(user).get();
        FragmentTabHost tabs = central.findViewById(R.id.tabHost);
        // Tab index 1 is Profile and 0 is Devices, as the two assertions show.
        central.findViewById(R.id.consLayProfile).performClick();
        Screens.idle(100);
        assertEquals(1, tabs.getCurrentTab());
        // The expected name is what StandIns.user gives each new account.
        assertEquals("Ana Kovac", text(central, R.id.textViewProfileName));
        assertEquals(user, text(central, R.id.textViewProfileUsername));
        central.findViewById(R.id.consLayDevices).performClick();
        assertEquals(0, tabs.getCurrentTab());
    }

    // job 8
    @Test
    public void editNameSavesOnServerAndShowsOnProfile() throws Exception {
        String user = StandIns.user(PW);
        Activity central = profile(user);
        central.findViewById(R.id.btnEditPersonaInfo).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.editTextPersonalName);
        // "Al" is below the 3-letter minimum, so the dialog stays open with an error instead of
        // sending.
        name.setText("Al");
        ((EditText) dialog.findViewById(R.id.editTextPersonalSurname)).setText("Petric");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(central.getString(R.string.at_least_3), name.getError().toString());
        name.setText("Mara");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The profile text changes only after the server answers, so this polls.
        assertTrue(Screens.await(() -> "Mara Petric".equals(text(central, R.id.textViewProfileName)), 10000));
        // Logging in again returns the account JSON, which shows that the server stored the new
        // names.
        assertTrue(StandIns.call("POST", StandIns.SERVER + "api/login", null, "Username", user, "Password", PW)
                .contains("\"firstName\":\"Mara\",\"lastName\":\"Petric\""));
    }

    // job 9
    @Test
    public void changePasswordNewLogsInOldDoesNot() throws Exception {
        String user = StandIns.user(PW);
        Activity central = profile(user);
        // Tries a wrong old password first; the server must refuse it.
        changePassword(central, "wrong12", "newpass1");
        assertTrue(Screens.await(() -> message(central, R.string.change_password_error), 10000));
        changePassword(central, PW, "newpass1");
        assertTrue(Screens.await(() -> message(central, R.string.password_changed), 10000));
        // Must not throw, because the new password now logs in.
        StandIns.call("POST", StandIns.SERVER + "api/login", null, "Username", user, "Password", "newpass1");
        try {
            // The old password is expected to fail, and StandIns.call reports a failure by
            // throwing IllegalStateException with the server's error in its message.
            StandIns.call("POST", StandIns.SERVER + "api/login", null, "Username", user, "Password", PW);
            fail("old password still logs in");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("INVALID_LOGIN"));
        }
    }

    // job 10
    @Test
    public void languageChoiceShowsOnTheScreen() throws Exception {
        Activity central = profile(StandIns.user(PW));
        // Each pair holds the list position to tap and the devices label that textView15 must show
        // in that language.
        String[][] choices = {{"0", "Geräte"}, {"1", "Devices"}, {"2", "Uređaji"}};
        for (String[] choice : choices) {
            // buttonBosnian opens the language list, whichever language is active.
            central.findViewById(R.id.buttonBosnian).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            int item = Integer.parseInt(choice[0]);
            // The position doubles as the item id.
            dialog.getListView().performItemClick(dialog.getListView().getChildAt(item), item, item);
            confirm();
            // A language change finishes the current screen and starts a new one.
            assertTrue(central.isFinishing());
            Activity old = central;
            // The new screen replaces central, so the next round works on it.
            central = Screens.next(central);
            assertEquals(choice[1], text(central, R.id.textView15));
            // The old screen goes only after the new one is up; the connection stays.
            new Instrumentation().callActivityOnDestroy(old);
            // The condition is never true, so this simply waits 300 ms and its result is ignored.
            Screens.await(() -> false, 300);
            // The broker connection must survive the old screen's onDestroy.
            assertTrue(MqttManager.getInstance(central).isConnected());
            // Returns to the Profile tab so that the next round can reach the language button.
            central.findViewById(R.id.consLayProfile).performClick();
            Screens.idle(100);
        }
    }

    // job 11: after tab switches and a log-out, logging in again reaches the connected central screen
    @Test
    public void logOutOpensLoginAndForgetsToken() throws Exception {
        String user = StandIns.user(PW);
        Activity central = profile(user);
        // Switches tabs back and forth first, so the log-out comes after tab changes.
        central.findViewById(R.id.consLayDevices).performClick();
        central.findViewById(R.id.consLayProfile).performClick();
        Screens.idle(100);
        central.findViewById(R.id.btnLogOut).performClick();
        // Confirms the log-out dialog.
        confirm();
        Activity login = Screens.next(central);
        assertTrue(login instanceof ActivityLogin);
        // Log-out clears the stored token to the empty string.
        assertEquals("", UserAccount.retrieveTokenFromMemory(Screens.app()));
        // The old screen is destroyed before the next login, so its teardown must not break the
        // connection made after it.
        new Instrumentation().callActivityOnDestroy(central);
        // Logs in on the login screen that the log-out opened, not on a new launch.
        Activity again = central(user, login).get();
        assertTrue(Screens.await(() -> MqttManager.getInstance(again).isConnected(), 10000));
        Screens.idle(100);
    }

    // job 12
    @Test
    public void deleteAccountIsForgottenByServerAndOpensLogin() throws Exception {
        String user = StandIns.user(PW);
        Activity central = profile(user);
        central.findViewById(R.id.btnDelAcc).performClick();
        // Confirms the delete dialog; the login screen should follow within 10 s.
        confirm();
        assertTrue(Screens.awaitNext(central, 10000) instanceof ActivityLogin);
        try {
            StandIns.call("POST", StandIns.SERVER + "api/login", null, "Username", user, "Password", PW);
            fail("deleted account still logs in");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("INVALID_LOGIN"));
        }
    }

    // job 13: notification permission at the splash
    @Test
    public void splashAsksForNotificationsAndToastsTheAnswer() throws Exception {
        // The permission starts out denied, so the splash has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity splash = Screens.launch();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked[0]);
        int code = shadowOf(splash).getLastRequestedPermission().requestCode;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The result callback is called directly, first with granted and then with denied, and
        // each answer must produce its own toast.
        splash.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Notification permission granted", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked);
        splash.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Notification permission denied", ShadowToast.getTextOfLatestToast());
    }

    // job 13: exact alarms not allowed -> the dialog and no connection; allowed -> connected on resume
    @Test
    public void exactAlarmDialogUntilAllowedThenMqttConnects() throws Exception {
        // Exact alarms start out not allowed; the login screen already shows the dialog about it.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        String user = StandIns.user(PW);
        Activity login = loginScreen();
        assertTrue(message(login, R.string.exact_alarm_dialog_message));
        // Dismissed so that the next message() check sees the central screen's own dialog.
        ShadowDialog.getLatestDialog().dismiss();
        ActivityController<ActivityCentral> controller = central(user, login);
        Activity central = controller.get();
        assertTrue(message(central, R.string.exact_alarm_dialog_message));
        confirm();
        // Confirming sends the user to the system screen that allows exact alarms.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Screens.nextIntent(central).getAction());
        Screens.idle(1000);
        // After a second there is still no connection, since alarms are still not allowed.
        assertFalse(MqttManager.getInstance(central).isConnected());

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The permission is checked again on resume, and now the connection comes up.
        controller.pause().resume();
        assertTrue(Screens.await(() -> MqttManager.getInstance(central).isConnected(), 10000));

        // Android 12 (SDK 31) asks too
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        // Disconnects so that the next resume has to check again.
        MqttManager.getInstance(central).disconnect();
        assertTrue(Screens.await(() -> !MqttManager.getInstance(central).isConnected(), 10000));
        int sdk = Build.VERSION.SDK_INT;
        // Pretends to run on SDK 31; the finally block restores the real value so later code sees
        // it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 31);
        try {
            controller.pause().resume();
            assertTrue(message(central, R.string.exact_alarm_dialog_message));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    // job 14
    @Test
    public void backGoesToDevicesThenNeedsASecondPressWithinTwoSeconds() throws Exception {
        Activity central = profile(StandIns.user(PW));
        FragmentTabHost tabs = central.findViewById(R.id.tabHost);
        // Back on the Profile tab switches to Devices instead of leaving.
        central.onBackPressed();
        assertEquals(0, tabs.getCurrentTab());
        // Devices gets the active background and Profile the off one.
        assertEquals(R.drawable.button_3d, shadowOf(central.findViewById(R.id.consLayDevices).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.button_3d_indicator_off, shadowOf(central.findViewById(R.id.consLayProfile).getBackground()).getCreatedFromResId());
        assertFalse(central.isFinishing());
        // No screen or home intent was started.
        assertNull(Screens.nextIntent(central));

        // On Devices, the first back press only shows the click_again toast.
        central.onBackPressed();
        assertEquals(central.getString(R.string.click_again), ShadowToast.getTextOfLatestToast());
        // 2.1 s is past the two-second window, so the next press counts as a first press again.
        Screens.idle(2100);
        central.onBackPressed();
        assertNull(Screens.nextIntent(central));
        // This press comes 1 s after the previous one, inside the window, so it sends the home
        // intent.
        Screens.idle(1000);
        central.onBackPressed();
        Intent home = Screens.nextIntent(central);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Going home leaves the central screen running instead of finishing it.
        assertFalse(central.isFinishing());
    }

    // --- helpers ---

    static Activity loginScreen() throws Exception {
        // The splash moves on after about 3 s of looper time, and the next screen is login when no
        // token is stored.
        Activity splash = Screens.launch();
        Screens.idle(3000);
        return Screens.next(splash);
    }

    /**
     * Returns the login screen itself, not the screen it opens, so callers can check its dialog or
     * wait with awaitNext.
     */
    static Activity login(String user, String password) throws Exception {
        Activity login = loginScreen();
        ((EditText) login.findViewById(R.id.etUsername)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        click(login, R.string.layout_login);
        return login;
    }

    static ActivityController<ActivityCentral> central(String user) throws Exception {
        return central(user, loginScreen());
    }

    /** Logs in on the given login screen; the central screen it opens, started for real. */
    static ActivityController<ActivityCentral> central(String user, Activity login) throws Exception {
        ((EditText) login.findViewById(R.id.etUsername)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(PW);
        // Polls until the login screen has started an intent with a component; the array lets the
        // lambda keep that intent. setup() then takes the central screen through create, start and
        // resume.
        click(login, R.string.layout_login);
        Intent[] next = new Intent[1];
        assertTrue(Screens.await(() -> (next[0] = Screens.nextIntent(login)) != null && next[0].getComponent() != null, 10000));
        return Robolectric.buildActivity(ActivityCentral.class, next[0]).setup();
    }

    /** The central screen on its Profile tab, once the broker connection that the profile actions need is up. */
    static Activity profile(String user) throws Exception {
        Activity central = central(user).get();
        // Profile actions need the broker connection, so this waits up to 10 s for it before
        // switching tabs.
        assertTrue(Screens.await(() -> MqttManager.getInstance(central).isConnected(), 10000));
        central.findViewById(R.id.consLayProfile).performClick();
        Screens.idle(100);
        return central;
    }

    /** Taps the latest dialog's positive button; its listener runs from the main looper. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the listener run on the looper before confirm returns.
        Screens.idle(10);
    }

    static Activity open(Activity from, int button) throws Exception {
        click(from, button);
        return Screens.next(from);
    }

    static void click(Activity a, int text) {
        // Searches the whole window by visible text, so buttons are found without their ids.
        View v = find(a.getWindow().getDecorView(), a.getString(text));
        // The assertion message is the searched text, which names the missing button when it
        // fails.
        assertNotNull(a.getString(text), v);
        v.performClick();
    }

    static View find(View v, String text) {
        // Depth-first search that returns the first TextView, including buttons, whose text equals
        // the given string. contentEquals also works on styled text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // The loop test checks for ViewGroup first, so leaf views have no children to search.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void fill(Activity reg, String... values) {
        // values follow this order: name, surname, mail, confirm mail, username, password, confirm
        // password. Fewer than 7 values throws.
        int[] ids = {R.id.et_name, R.id.et_surname, R.id.et_email, R.id.et_confirm_mail, R.id.et_username, R.id.et_password, R.id.et_confirm_password};
        for (int i = 0; i < ids.length; i++) {
            EditText field = reg.findViewById(ids[i]);
            field.setText(values[i]);
            // Clears old errors, so only errors from the next submit are seen.
            field.setError(null);
        }
    }

    static String error(Activity a, int id) {
        CharSequence error = ((EditText) a.findViewById(id)).getError();
        // Null when the field shows no error.
        return error == null ? null : error.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether the latest dialog is showing with the given message. */
    static boolean message(Activity a, int text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A missing or hidden dialog counts as no message; android.R.id.message is the alert's
        // text view.
        TextView m = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return m != null && a.getString(text).contentEquals(m.getText());
    }

    static void changePassword(Activity central, String old, String neu) {
        // button5 opens the change-password dialog.
        central.findViewById(R.id.button5).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.changePassOld)).setText(old);
        ((EditText) dialog.findViewById(R.id.changePassNew)).setText(neu);
        ((EditText) dialog.findViewById(R.id.changePassNewRet)).setText(neu);
        // The new password and its repeat always match here, so only the old password decides the
        // result.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Mails that the server stand-in sent to this address. */
    static long mailsTo(String mail) {
        try {
            // The answer has one line per mail, so its line count is the number of mails. An error
            // answer counts as none; other failures are wrapped because the method is called from
            // lambdas.
            return StandIns.call("GET", StandIns.SERVER + "admin/mail?to=" + mail, null).lines().count();
        } catch (IllegalStateException noMail) {
            return 0;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
