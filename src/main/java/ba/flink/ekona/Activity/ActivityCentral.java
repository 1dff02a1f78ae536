package ba.flink.ekona.Activity;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;

import ba.flink.ekona.DeviceManager;
import ba.flink.ekona.MQTT.MqttManager;
import ba.flink.ekona.R;
import ba.flink.ekona.UserAccount;
import ba.flink.ekona.api_acces_layer.ChangePasswordRequest;
import ba.flink.ekona.api_acces_layer.DeleteAccount;
import ba.flink.ekona.api_acces_layer.EditPersonalInfoRequest;
import ba.flink.ekona.api_acces_layer.RQSingleton;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Locale;

/**
 * ActivityCentral je glavna aktivnost u aplikaciji nakon što je korisnik uspješno prijavljen. Aktivnost
 * nudi izbor između funkcija glavnog kućnog dijela i funkcija vezanih za korisnikov profil. Iz nje je sadžaj
 * za jezik i odjavu.
 **/
public class ActivityCentral extends FragmentActivity {

    //xml resursi
    private FragmentTabHost mTabHost; // prilgodba FragmentTabHost objekta
    View mDrawerLayout;
    PopupWindow pleaseWaitPopup;
    ConstraintLayout btnDevices, btnProfile;
    ImageView imgDevices, imgProfile;

    private ImageButton btnAddDevice;
    private static final int REQUEST_ALARM_PERMISSION = 1054;
    // Central screens alive; a language change starts the new one before the old one is destroyed.
    private static int openScreens = 0;
    DeviceManager deviceManager = DeviceManager.getInstance();
    PorterDuffColorFilter porterDuffColorFilter;
    boolean doubleBackToExitPressedOnce = false;

    // Jezici
    final CharSequence[] items = {"Deutsch", "English","Srpski"};
    int chosen = 0;

    /**
     * Konstruktor klase. Nudi mogućnost prella putem ikona donjeg indikatora. Povezan-o je s DevicesFragment-om i ProfileFragment-om.
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openScreens++;
        setContentView(R.layout.activity_central);

        // Postavljanja za Toolbar, gdje je upravljanje distaljalim uređajima
        btnAddDevice = findViewById(R.id.imgBtnAddDev2);

        // One filter tints the add button and both tab icons with the same white.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(getResources().getColor(R.color.colorPrimaryWhite), PorterDuff.Mode.SRC_ATOP);
        btnAddDevice.setColorFilter(filter);

        //set tab host
        btnDevices = findViewById(R.id.consLayDevices);
        btnProfile = findViewById(R.id.consLayProfile);
        imgDevices = findViewById(R.id.imgViewDev);
        imgProfile = findViewById(R.id.imgViewProf);

        imgDevices.setColorFilter(filter);
        imgProfile.setColorFilter(filter);

        mTabHost = findViewById(R.id.tabHost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        // Dodavanje taba s custom indikatorom
        View devicesIndicator = LayoutInflater.from(this).inflate(R.layout.indicator_devices, null);
        // The order of these addTab calls fixes the indices that onDevicesButtonClicked,
        // onProfileButtonClicked and onBackPressed pass to setCurrentTab.
        mTabHost.addTab(mTabHost.newTabSpec("DEVICES").setIndicator(devicesIndicator),
                DevicesFragment.class, null);

        // Dodavanje drugog taba s custom indikatorom
        View profileIndicator = LayoutInflater.from(this).inflate(R.layout.indicator_profile, null);
        mTabHost.addTab(mTabHost.newTabSpec("PROFILE").setIndicator(profileIndicator),
                ProfileFragment.class, null);

        LayoutInflater inflater = (LayoutInflater)
                this.getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup container = (ViewGroup) inflater.inflate(R.layout.faderegister, null);

        // The last argument makes the popup non-focusable. It is created once here and reused by
        // every server request.
        pleaseWaitPopup = new PopupWindow(
                container,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                false
        );
        pleaseWaitPopup.setAnimationStyle(R.style.PauseDialogAnimation);

        // This view is the anchor that showAtLocation needs to center the please-wait popup.
        mDrawerLayout = findViewById(R.id.activity_central_1);

        // The device manager gets the MQTT singleton here, before onResume tries to connect and
        // refresh the device list.
        MqttManager mqttManager = MqttManager.getInstance(getApplicationContext());
        deviceManager.setMqttManager(mqttManager);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last central screen disconnects. A failure while disconnecting is logged rather
        // than thrown, so activity teardown always completes.
        if (--openScreens > 0) return;
        try {
            MqttManager.getInstance(getApplicationContext()).disconnect();
        } catch (Exception ex) {
            Log.e("ActivityCentral", "Error during MQTT disconnect in onDestroy", ex);
        }
    }

    public boolean isAlarmPermissionEnabled() {
        AlarmManager alarmManager = getSystemService(AlarmManager.class);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // canScheduleExactAlarms exists only from SDK 31, so older versions always report
            // true.
            return alarmManager.canScheduleExactAlarms();
        } else {
            return true; // Android 11 and lower doesn't need this permission
        }
    }

    public void requestAlarmPermission() {
        // Exact alarms need this access from SDK 31 upward, so the >= 31 check below always holds
        // once this point is passed.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.exact_alarm_dialog_title)
                    .setMessage(R.string.exact_alarm_dialog_message)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // If the user pressed cancel, don't connect to MQTT
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1054 is this activity's own request code, and results for any other code are ignored. A
        // denial shows the settings dialog again.
        if (requestCode == REQUEST_ALARM_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, proceed with MQTT connection
                MqttManager.getInstance(getApplicationContext()).myConnect();
                deviceManager.refreshDeviceList(this);
            } else {
                // Handle the case when the user denies the permission or cancels the request
                requestAlarmPermission();
            }
        }
    }


    /**
     * Metoda za postavljanje taba.
     * @param v trenutna view
     */
    public void onDevicesButtonClicked(View v) {
        // Each tab button shows the active background on itself and the off background on the
        // other, so exactly one looks pressed.
        mTabHost.setCurrentTab(0);
        btnDevices.setBackground(getDrawable(R.drawable.button_3d));
        btnProfile.setBackground(getDrawable(R.drawable.button_3d_indicator_off));
    }

    /**
     * Metoda za postavljanje tabe.
     * @param v trenutna view
     */
    public void onProfileButtonClicked(View v) {
        mTabHost.setCurrentTab(1);
        btnProfile.setBackground(getDrawable(R.drawable.button_3d));
        btnDevices.setBackground(getDrawable(R.drawable.button_3d_indicator_off));
    }

    /**
     * Metoda koja se poziva pri pritisku "Back" dugmeta. Ako je korisnik dva puta u razmaku od dvije sekunde kliknuo na Back dugme, aplikacija se zatvara.
     * Ako korisnik na nekojem djelu aplikacije klikne Back dugme, prelazi na početni tab.
     */
    @Override
    public void onBackPressed() {
        // While the please-wait popup is up, a server request is in flight, and the press does
        // nothing further here.
        if (pleaseWaitPopup.isShowing()) {
            return;
        }
        // Tab 0 is DEVICES and tab 1 is PROFILE, which follows from the order of the addTab calls
        // in onCreate.
        int tabInd = mTabHost.getCurrentTab();
        if (tabInd > 0) {
            onDevicesButtonClicked(null);// Switch to tab 0, as a tap on Devices does
            return;
        }

        // A second press within 2000 ms of the first sends the user to the home screen instead of
        // finishing this activity. The flag is still set again below, so the timer restarts after
        // that.
        if (doubleBackToExitPressedOnce) {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getString(R.string.click_again), Toast.LENGTH_SHORT).show();
        // This clears the flag after 2000 ms, so two presses three seconds apart count as two
        // first presses.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only do this from onResume when we are not already connected.
        if (!MqttManager.getInstance(getApplicationContext()).isConnected()) {
            // From Android 12 the connection and device refresh wait for the exact alarm
            // permission. Without it, only the dialog is shown and no connection is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12
                // Also check the exact alarm permission
                if (isAlarmPermissionEnabled()) {
                    // Permission already granted, proceed with MQTT connection
                    MqttManager.getInstance(getApplicationContext()).myConnect();
                    deviceManager.refreshDeviceList(this);
                } else {
                    // If not, request it
                    requestAlarmPermission();
                }
            } else { // Android 11 or lower
                MqttManager.getInstance(getApplicationContext()).myConnect();
                deviceManager.refreshDeviceList(this);
            }
        }
    }

    /**
     * Metoda koja se poziva pri pritisku na "Plus" dugme za dodavanje uređaja.
     * U slučaju da je uređaj odspojen, u "Toast" će prikazati poruku da korisnik nije online.
     * U protivnom, otvara se aktivnost ActivityAddDeviceOptions.
     * @param v trenutna view
     */
    public void onAddDevice(View v) {

        // Adding a device requires a live MQTT connection. Otherwise the user is told they are
        // offline.
        if(!MqttManager.getInstance(this).isConnected()){
            Toast.makeText(getApplicationContext(),
                    getApplicationContext().getString(R.string.not_online), Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent(this, ActivityAddDeviceOptions.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Metoda za promjenu postojeće lozinke. Konstrukcija dialoga za unos nove lozinke.
     * @param v trenutna view
     */
    public void onChangePassword(View v) {

        // Without an MQTT connection this returns silently, and no dialog opens.
        if(!MqttManager.getInstance(this).isConnected()){
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View alertView = inflater.inflate(R.layout.dialog_change_password, null);

        final EditText passwordOld = alertView.findViewById(R.id.changePassOld);
        final EditText passwordNew = alertView.findViewById(R.id.changePassNew);
        final EditText passwordNewRet = alertView.findViewById(R.id.changePassNewRet);

        final AlertDialog alertD = new AlertDialog.Builder(this)
                .setView(alertView)
                .setTitle(R.string.change_pass)
                .setPositiveButton(getApplicationContext().getResources().getString(R.string.save), null)
                .setNegativeButton(getApplicationContext().getResources().getString(R.string.canel), null)
                .show();

        // The click listener is attached to the button after show(), because getButton returns
        // null before the dialog is shown. Replacing the listener also keeps the dialog open while
        // the input is invalid, since it is closed only by the explicit dismiss below.
        Button buttonPositive = alertD.getButton(AlertDialog.BUTTON_POSITIVE);
            buttonPositive.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    boolean allValid = true;

                    String oldPassword = passwordOld.getText().toString();
                    String newPassword = passwordNew.getText().toString();
                    String retypedPassword = passwordNewRet.getText().toString();

                    // The old password must be at least 6 characters long. The new one must be 6
                    // to 20 characters inclusive, so "abc12" (5) fails and a 20-character value
                    // passes. The retyped value must equal the new one exactly.
                    if(oldPassword.length() < 6) {
                        passwordOld.setError(getResources().getString(R.string.oldpass));
                        allValid = false;
                    } else {
                        // Each field's error is cleared when it becomes valid, so errors from an
                        // earlier press do not remain.
                        passwordOld.setError(null);
                    }

                    if(newPassword.length() < 6 || newPassword.length() > 20) {
                        passwordNew.setError(getResources().getString(R.string.between_4_10));
                        allValid = false;
                    } else {
                        passwordNew.setError(null);
                    }

                    if (!retypedPassword.equals(newPassword)) {
                        passwordNewRet.setError(getResources().getString(R.string.password_do_not_match));
                        allValid = false;
                    } else {
                        passwordNewRet.setError(null);
                    }

                    if (allValid) {
                        // The dialog closes before the request is sent, and the result is reported
                        // in a separate dialog from setNewPassword.
                        alertD.dismiss();
                        setNewPassword(oldPassword, newPassword);
                    }

                }
            });
    }

    /**
     * Metoda za odjavljiviljanje korisnika sa servisa. Javljuje "Alert" dijalog za potvrdu korisnikove odluke za
     * odjavu. Briše se "Token" iz memorije, vraća se login ekran.
     * @param v trenutna view
     */
    public void onLogOut(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(true);
        builder.setTitle(getResources().getText(R.string.log_out));
        builder.setMessage(R.string.check_log_out);
        builder.setPositiveButton(getResources().getText(R.string.log_out),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The order is local logout, then MQTT disconnect, then clearing the
                        // stored token. finish() after starting the login screen means Back cannot
                        // return here.
                        UserAccount.logout();

                        //Disconnect from MQTT server
                        MqttManager.getInstance(getApplicationContext()).disconnect();

                        //Delete "token" from memory
                        UserAccount.saveTokenToMemory(getApplicationContext(), "");

                        //Return to login
                        Intent intent = new Intent(getApplicationContext(), ActivityLogin.class);
                        startActivity(intent);
                        finish();
                    }
                });
        builder.setNegativeButton(getResources().getText(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //nothing is needed, user clicked on cancel
                    }
                });
        builder.create().show();
    }

    /**
     * Metoda za brisanje korisnima i sa servera. Javlja se "Alert" dijalog za potvrdu korisnikove odluke za brisanje naloga.
     * Kreiran je novi zahtjev za brisanje korisnika sa servera. Ako je zahtjev uspješan, vrši se odjava korisnika sa sistema.
     * @param view, trenutna view
     */
    public void onDeleteAccount(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(true);
        builder.setTitle(getResources().getText(R.string.del_acc));
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage(R.string.check_del_acc);
        builder.setPositiveButton(getResources().getText(R.string.delete),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        //Send ACC deletion
                        String URL_deleteAcc = "https://api.example:30001/" + getResources().getString(R.string.path_delete_acc);

                        // Logout happens only on a successful response. On error a dialog says so
                        // and the user stays logged in.
                        DeleteAccount delAccount = new DeleteAccount(URL_deleteAcc, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String responseString) {

                                // This uses the same sequence as onLogOut, but it runs only after
                                // the server confirms the deletion.
                                UserAccount.logout();

                                //Disconnect from MQTT server
                                MqttManager.getInstance(getApplicationContext()).disconnect();

                                //Delete "token" from memory
                                UserAccount.saveTokenToMemory(getApplicationContext(), "");

                                //Return to login
                                Intent intent = new Intent(getApplicationContext(), ActivityLogin.class);
                                startActivity(intent);
                                finish();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Error u aplikacionom programu
                                showDialog(getResources().getString(R.string.error), getResources().getString(R.string.unknown_taken));
                            }
                        });
                        // With caching turned off, Volley sends this request to the server every
                        // time instead of answering from its cache.
                        delAccount.setShouldCache(false);
                        RQSingleton.getInstance(getApplicationContext()).addToRequestQueue(delAccount);
                    }
                });
        builder.setNegativeButton(getResources().getText(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //nothing is needed here, dialog disappears
                    }
                });
        builder.create().show();
    }

    /**
     * Editovanje korisnika: ime i prezime.
     * @param v -> trenutna view
     */
    public void onPersonalEdit(View v) {
        // As in onChangePassword, no dialog opens while MQTT is disconnected.
        if(!MqttManager.getInstance(this).isConnected() ){
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View alertView = inflater.inflate(R.layout.dialog_edit_personal_info, null);

        final EditText editName = alertView.findViewById(R.id.editTextPersonalName);
        final EditText editSurname = alertView.findViewById(R.id.editTextPersonalSurname);

        editName.setText(UserAccount.getInstance().getName(), TextView.BufferType.EDITABLE);
        editSurname.setText(UserAccount.getInstance().getSurname(), TextView.BufferType.EDITABLE);

        final AlertDialog alertD = new AlertDialog.Builder(this)
                .setView(alertView)
                .setTitle(R.string.edit_info)
                .setPositiveButton(getText(R.string.save), null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();

        // The listener is set after show() for the same reason as in onChangePassword: invalid
        // input leaves the dialog open with the field errors visible.
        Button buttonPositive = alertD.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean allValid = true;

                String nameStr = editName.getText().toString();
                String surnameStr = editSurname.getText().toString();

                // Name and surname must each be 3 to 15 characters and ASCII letters only. "Ana"
                // passes, while "Al" or "Đorđe" fail. Only the first failing rule is shown for
                // each field.
                if (nameStr.isEmpty() || nameStr.length() < 3) {
                    editName.setError(getResources().getString(R.string.at_least_3));
                    allValid = false;
                } else if (nameStr.length() > 15) {
                    editName.setError(getResources().getString(R.string.name_max_len));
                    allValid = false;
                } else if (!isOnlyLetters(nameStr)) {
                    editName.setError(getResources().getString(R.string.not_letters));
                    allValid = false;
                } else {
                    editName.setError(null);
                }

                if (surnameStr.isEmpty() || surnameStr.length() < 3) {
                    editSurname.setError(getResources().getString(R.string.at_least_3));
                    allValid = false;
                } else if (surnameStr.length() > 15) {
                    editSurname.setError(getResources().getString(R.string.name_max_len));
                    allValid = false;
                } else if (!isOnlyLetters(surnameStr)) {
                    editSurname.setError(getResources().getString(R.string.not_letters));
                    allValid = false;
                } else {
                    editSurname.setError(null);
                }

                if (allValid) {
                    setNewNameAndSurname(nameStr, surnameStr);
                    alertD.dismiss();
                }
            }
        });
    }

    /**
     * Sending new name and new surname to server
     * @param newName - new name for user
     * @param newSurname - new surname for user
     */
    private void setNewNameAndSurname(final String newName, final String newSurname) {
        // This popup covers the screen until one of the two listeners dismisses it, and it blocks
        // onBackPressed handling meanwhile.
        pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.CENTER, 0, 0);
        String URL_editInfo = "https://api.example:30001/" + getResources().getString(R.string.path_edit_info);
        EditPersonalInfoRequest editReq = new EditPersonalInfoRequest(newName, newSurname,URL_editInfo,  new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                            // The local name and surname change only after the server accepts
                            // them. On error the old values stay, and the user sees an error
                            // dialog instead.
                            UserAccount.getInstance().setName(newName);
                            UserAccount.getInstance().setSurname(newSurname);

                        ProfileFragment.refreshNameAndUsername();
                            pleaseWaitPopup.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Error u aplikacionom programu

                showDialog(getResources().getString(R.string.error), getResources().getString(R.string.unknown_taken));
                pleaseWaitPopup.dismiss();
            }
        });
        RQSingleton.getInstance(this).addToRequestQueue(editReq);
    }

    /**
     * Sending new password to server
     * @param oldPassString - user's old password
     * @param newPassString - user's new password
     */
    private void setNewPassword(final String oldPassString, final String newPassString) {
        // Both outcomes dismiss the popup before showing the result dialog.
        pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.CENTER, 0, 0);
        String URL_pass_change = "https://api.example:30001/" + getResources().getString(R.string.path_change_password);
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(oldPassString, newPassString, URL_pass_change,
                new Response.Listener<String>() {
            @Override
            public void onResponse(String responseString) {

                pleaseWaitPopup.dismiss();
                showDialog(getString(R.string.success),getString(R.string.password_changed));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Error u aplikacionom programu
                pleaseWaitPopup.dismiss();
                showDialog(getResources().getString(R.string.error), getString(R.string.change_password_error));
            }
        });
        RQSingleton.getInstance(this).addToRequestQueue(changePasswordRequest);
    }

    /**
     * Provjerava da li uneseno ime/prezime sadrže brojeve ili specijalne karaktere
     * @param word - string to be tested
     * @return true for success, false if the test fails
     */
    public boolean isOnlyLetters(String word){
        // The pattern allows only A to Z in either case, with at least one character, so a space,
        // hyphen or accented letter fails.
        return  word.matches("[a-zA-Z]+");
    }

    public void showDialog(String title,String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // only closes the dialog
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Metoda koja setuje aktivni jezik na uređaju.
     * @param lang -> String koji sadrži željeni jezik
     */
    protected void setLanguage(String lang) {
        Configuration con = getBaseContext().getResources().getConfiguration();
        // Nothing happens when lang is empty or already matches the current configuration
        // language, which avoids a restart loop.
        if (!"".equals(lang) && !con.locale.getLanguage().equals(lang)) {
            Locale locale = new Locale(lang);
            forceLocale(this,lang);
            Configuration conf = new Configuration(con);
            conf.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
            // The "bocaLocale" key is what onLangSelect reads to preselect the current language.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("bocaLocale", lang).apply();
            Intent refresh = new Intent(this, ActivityCentral.class);
            // The activity restarts so its layouts are inflated again with the updated resources.
            finish();
            startActivity(refresh);
        }
    }

    /**
     * Dialog za izbor jezika. Povezana metoda setLanguage.
     * @param v -> trenutna view
     */
    public void onLangSelect (View v){
        // An unset or unknown value gives -1, so no item is preselected.
        String curentLanguage = PreferenceManager.getDefaultSharedPreferences(this).getString("bocaLocale", "");
        int chosedPreviously = -1;
        if(curentLanguage.equals("de")){chosedPreviously=0;}
        else if(curentLanguage.equals("en")){chosedPreviously=1;}
        else if(curentLanguage.equals("sr")){chosedPreviously=2;}
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.lang);
        chosen = -1;
        // The preselected item is only a visual check and does not fire this listener, so chosen
        // stays -1 until the user taps a row, and confirming without a tap leaves the language
        // unchanged.
        builder.setSingleChoiceItems(items, chosedPreviously, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                chosen = item;
            }
        });
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Indices 0, 1 and 2 must stay in the same order as the items array and as the
                // codes read back in onLangSelect: 0 is "de", 1 is "en" and 2 is "sr".
                if(chosen == 0){
                    setLanguage("de");
                } else if(chosen==1){
                    setLanguage("en");
                } else if(chosen ==2){
                    setLanguage("sr");
                }

            }
        });
        builder.setNegativeButton( getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //ništa se neće desiti
            }
        });
        builder.create().show();

    }

    /**
     * Forsiranje jezika
     * @param context
     * @param lang
     */
    public static void forceLocale(Context context, String lang) {
        // The code is lowercased first, so "DE" becomes "de".
        lang = lang.toLowerCase();
        Resources res = context.getApplicationContext().getResources();
        Configuration config = res.getConfiguration();
        Locale newLocale = new Locale(lang);
        // This changes the configuration object returned by the application resources.
        config.setLocale(newLocale);
        context.getApplicationContext().createConfigurationContext(config);
    }

}
