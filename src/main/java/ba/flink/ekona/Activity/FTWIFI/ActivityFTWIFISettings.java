/*
 * Shows and edits the settings of one thermostat-family device taken from the launching intent,
 * and hides each row whose value the device reports as null or unsupported. Every edit goes
 * through an ftwifi send method. When a send is accepted, a full-screen please-wait popup appears
 * and a 7-second timeout is posted. The next emission of the device state LiveData dismisses the
 * popup, cancels the timeout and redraws everything through showValues; if the timeout fires
 * first, the popup is removed with a failure toast and the last value dialog is shown again.
 * Observers are attached in onResume and removed in onPause, the screen closes whenever the device
 * is offline or MQTT is disconnected, and two firmware checks query an update server over Volley
 * to enable update buttons.
 */
package ba.flink.ekona.Activity.FTWIFI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import ba.flink.ekona.BuildConfig;
import ba.flink.ekona.CustomDialogs.EcoComDialog;
import ba.flink.ekona.CustomDialogs.WorkingModePickerDialog;
import ba.flink.ekona.Devices.Device;
import ba.flink.ekona.Devices.DeviceTypes;
import ba.flink.ekona.Devices.FTWIFI.FTWIFI;
import ba.flink.ekona.Devices.FTWIFI.enums.ANTIFROST_STATE;
import ba.flink.ekona.Devices.FTWIFI.enums.DeviceWorkingMode;
import ba.flink.ekona.Devices.states.State;
import ba.flink.ekona.MQTT.MqttManager;
import ba.flink.ekona.Observer.IMqttObserver;
import ba.flink.ekona.R;
import ba.flink.ekona.api_acces_layer.CustomStringGetRequest;
import ba.flink.ekona.api_acces_layer.RQSingleton;
import ba.flink.ekona.helper.IntentHelper;
import ba.flink.ekona.helper.RepeatListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Locale;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Acts as the LiveData observer of the device state and as an MQTT connection observer; only state
 * emissions and disconnects change anything here.
 */
public class ActivityFTWIFISettings extends AppCompatActivity implements Observer<State>, IMqttObserver {
    /**
     * Set once in onCreate from the intent. Every other method assumes it is non-null, which holds
     * because finishing inside onCreate skips onResume and no click handler can run.
     */
    FTWIFI ftwifi;
    /**
     * Full-screen overlay shown while a sent setting waits for confirmation. Its isShowing state
     * is the flag that onChanged, saveTimeOut and onBackPressed use to tell whether a save is
     * pending.
     */
    PopupWindow pleaseWaitPopup;
    /**
     * Most recent value dialog. It is kept after a successful save (hidden, not dismissed) so
     * saveTimeOut can show it again, and it is cleared on cancel or when a state emission confirms
     * the save.
     */
    EcoComDialog currentDialog = null;
    /**
     * Milliseconds an accepted send may wait for a state emission before it is reported as failed.
     */
    final int SAVE_TIME_OUT = 7000;
    /**
     * Created on the main thread in onCreate, so the timeout runs on the UI thread. It only ever
     * receives the timeout runnable, which is why clearing all of its callbacks cancels exactly
     * that timeout.
     */
    Handler handler;
    Runnable runnable;
    /**
     * Anchor view used to show the popup over the whole activity at position 0,0.
     */
    View mDrawerLayout;


    ConstraintLayout layoutAntifrost;
    ConstraintLayout layoutBacklight;
    ConstraintLayout layoutControlledTriacs;
    ConstraintLayout layoutSummerMode;
    ConstraintLayout layoutWindow;

    Button btnUpdate;
    Button btnUpdatePellet;
    /**
     * Download address of the main firmware. It is empty when there is no update or the check
     * failed, and sendUpdate returns at once while it is empty.
     */
    String updateLink = "";
    String updateLinkPellet = "";
    /**
     * Stays true until a version check gets a reply. Since showValues runs on every state change,
     * the server is queried again after an error but not after a success.
     */
    boolean needsToCheckUpdate = true;
    boolean needsToCheckUpdatePellet = true;

    TextView txtAdaptive, txtHis, txtCalib;
    Switch antifrostSwitch, backlightSwitch;
    Switch switchSummerMode, switchWindow;
    TextView txtControlledTriacs;


    TextView txtEcoTemp;
    TextView txtComTemp;
    TextView txtProgHiddenButton;
    TextView txtUpToDate;
    TextView txtUpToDatePellet;
    TextView txtVersion;
    TextView txtUpDateVersion;
    Switch childLockSwitch;
    TextView txtRoomSensor;
    TextView txtReciever;
    ConstraintLayout layoutCalib, layoutHys;
    ConstraintLayout layoutReciever;
    ConstraintLayout consFtwifiUpdatePellet;
    ConstraintLayout layoutAntiFrostTemp;
    TextView txtAntiFrostTemperature;
    ConstraintLayout layoutFactory;
    TextView txtFactory;
    ImageView imageFactoryReset;
    ConstraintLayout layoutWorkingMode;
    TextView txtWorkingMode;
    ImageView imageViewWorkingMode;
    ConstraintLayout thermostat;
    TextView txtUpdateForBaza;
    TextView txtUpdateForHub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftwifisettings);
        txtComTemp = findViewById(R.id.txtFTWIFICom);
        txtEcoTemp = findViewById(R.id.txtFTWIFIEco);
        txtRoomSensor = findViewById(R.id.textViewFTWIFIRoomSensor);
        txtAdaptive = findViewById(R.id.txtThermotexAdaptive);
        txtProgHiddenButton = findViewById(R.id.txtHiddenFTWIFI);
        txtVersion = findViewById(R.id.textViewEldomVersion);
        btnUpdate = findViewById(R.id.btnEldomUpdate);
        txtUpToDate = findViewById(R.id.txtEldomUpToDate);
        layoutCalib = findViewById(R.id.consFTWIFICalib);
        layoutHys = findViewById(R.id.consFTWIFIHis);
        txtCalib = findViewById(R.id.txtFTWIFICalib);
        txtHis = findViewById(R.id.txtFTWIFIHis);
        antifrostSwitch = findViewById(R.id.switchFTWIFIAntifrost);
        layoutAntifrost = findViewById(R.id.consFtwifiAntifrost);
        childLockSwitch = findViewById(R.id.switchFTWIFIChildLock);
        layoutReciever = findViewById(R.id.consFtwifiReciever);
        txtReciever = findViewById(R.id.textViewFTWIFIReciever);
        layoutBacklight = findViewById(R.id.consBacklight);
        backlightSwitch = findViewById(R.id.switchBacklight);
        layoutControlledTriacs = findViewById(R.id.consTriacInfo);
        txtControlledTriacs = findViewById(R.id.txtControlledTriacs);
        switchSummerMode = findViewById(R.id.switchSummerMode);
        layoutSummerMode = findViewById(R.id.consSummerMode);
        switchWindow = findViewById(R.id.swicthWindow);
        layoutWindow = findViewById(R.id.consWindowOpen);
        layoutAntiFrostTemp = findViewById(R.id.consFTWIFIAntifrostTemperature);
        txtAntiFrostTemperature = findViewById(R.id.txtFTWIFIAntifrostTemp);
        layoutWorkingMode = findViewById(R.id.consFTWIFISettingsWorkingMode);
        txtWorkingMode = findViewById(R.id.txtFTWIFISettingsWorkingMode);
        imageViewWorkingMode = findViewById(R.id.imgFTWIFISettingsWorkingMode);
        consFtwifiUpdatePellet = findViewById(R.id.consFtwifiUpdatePellet);
        btnUpdatePellet = findViewById(R.id.btnEldomUpdatePellet);
        txtUpToDatePellet = findViewById(R.id.txtEldomUpToDatePellet);
        txtUpDateVersion = findViewById(R.id.textViewEldomVersionPellet);
        layoutFactory = findViewById(R.id.factoryReset);
        txtFactory = findViewById(R.id.textFactoryReset);
        imageFactoryReset = findViewById(R.id.imageFactoryReset);
        thermostat = findViewById(R.id.thermostat);
        txtUpdateForBaza = findViewById(R.id.textView9Pellet);
        txtUpdateForHub = findViewById(R.id.textView9);

        // Long presses on the hidden label reach showHiddenMenu through hiddenListener, a field
        // initialised before onCreate runs.
        txtProgHiddenButton.setOnTouchListener(hiddenListener);

        Device device = IntentHelper.getDeviceFromIntent(getIntent());

        // Without a device, or with a device that is not an FTWIFI, the screen closes at once;
        // returning here keeps the rest of onCreate from using a null or wrongly cast device.
        if (device == null) {
            Toast.makeText(this, "No device selected.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        if (!(device instanceof FTWIFI)) {
            Toast.makeText(this, R.string.wrong_device_type, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        ftwifi = (FTWIFI) device;


        // The please-wait overlay is inflated once and reused for every save. It is not focusable
        // and fills the screen in both directions when shown.
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup container = (ViewGroup) inflater.inflate(R.layout.faderegister, null);
        pleaseWaitPopup = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        pleaseWaitPopup.setAnimationStyle(R.style.PauseDialogAnimation);
        mDrawerLayout = findViewById(R.id.activity_ftwifi_settings);
        // This runnable is the timeout posted after every accepted send.
        runnable = new Runnable() {
            public void run() {
                saveTimeOut(getApplicationContext());
            }
        };
        handler = new Handler();

        // Each switch consumes all touch events by returning true, so it never toggles itself. On
        // finger up the handler sends the opposite of the current checked state, and the switch
        // only changes when showValues reads the confirmed value back from the device.
        switchSummerMode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // A false return means the command was not sent, so no wait is started and an
                    // error dialog is shown instead.
                    if (ftwifi.sendSummerMode(!switchSummerMode.isChecked(), getBaseContext())) {
                        pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                        handler.postDelayed(runnable, SAVE_TIME_OUT);
                    } else {
                        showDialog(getString(R.string.error), getString(R.string.did_not_new_settings));
                    }
                }
                return true;
            }
        });
        childLockSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    onChildLockChange.onClick(view);
                }
                return true;
            }
        });
        antifrostSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    onAntifrostChange.onClick(view);
                }
                return true;
            }
        });
        backlightSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    onBacklightClicked();
                }
                return true;
            }
        });
        switchWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    onWindowSwitchClick();
                }
                return true;
            }
        });

        // Fills the views from the device right away, before any state emission arrives.
        showValues();
    }

    /**
     * Sends the inverted backlight flag and starts the wait. The switch itself is updated later by
     * showValues, once the device confirms.
     */
    private void onBacklightClicked() {
        if (ftwifi.sendBacklight(!backlightSwitch.isChecked(), getBaseContext())) {
            pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
            handler.postDelayed(runnable, SAVE_TIME_OUT);
        } else {
            showDialog(getString(R.string.error), getString(R.string.did_not_new_settings));
        }
    }

    /**
     * Same flow as the backlight switch, for window-open detection.
     */
    private void onWindowSwitchClick() {
        if (ftwifi.sendWindow(!switchWindow.isChecked(), getBaseContext())) {
            pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
            handler.postDelayed(runnable, SAVE_TIME_OUT);
        } else {
            showDialog(getString(R.string.error), getString(R.string.did_not_new_settings));
        }
    }


    /**
     * Redraws every row from the current device fields, and runs on creation and on every state
     * emission. An offline device closes the screen instead. Rows backed by a null value or an
     * unsupported state are hidden, so a field the device does not report never shows a value.
     */
    private void showValues() {
        if (ftwifi.isOnline()) {
            // Formats one decimal in the default locale; for example, 21.5 becomes "21.5 °".
            txtComTemp.setText(String.format("%3.1f °", ftwifi.getComfortTemperature()));
            txtEcoTemp.setText(String.format("%3.1f °", ftwifi.getEcoTemperature()));
            childLockSwitch.setChecked(ftwifi.isChildLock());
            // Called on every redraw, but returns at once after a successful check because
            // needsToCheckUpdate is false by then.
            checkIfUpdateIsNecessary();
            // The second firmware row is shown only for TPELET devices that report a second
            // software version.
            if(ftwifi.getType() == DeviceTypes.TPELET && ftwifi.getSoftwareVersion_r() != null){
                consFtwifiUpdatePellet.setVisibility(View.VISIBLE);
                checkIfUpdateIsNecessaryPellet();
            }else {
                consFtwifiUpdatePellet.setVisibility(View.GONE);
            }
            // TPELET devices hide the thermostat block and relabel the two firmware rows.
            if(ftwifi.getType() == DeviceTypes.TPELET){
                thermostat.setVisibility(View.GONE);
                txtUpdateForBaza.setText(R.string.software_version_pellet_for_pellet);
                txtUpdateForHub.setText(R.string.software_version_for_pellet);
            }
            txtRoomSensor.setTextColor(ftwifi.isSensorRoomTemperature() ? getResources().getColor(R.color.colorGreenActive) : getResources().getColor(R.color.colorRedError));
            txtRoomSensor.setText(ftwifi.isSensorRoomTemperature() ? getString(R.string.active_sens) : getString(R.string.not_detected));

            // Window detection is never shown for TPELET. Otherwise both window states mean the
            // feature is on, DISABLED means off, and any other value hides the row.
            if(ftwifi.getType() != DeviceTypes.TPELET){
                switch (ftwifi.getWindowDetection()){
                    case WINDOW_CLOSED:
                    case WINDOW_OPEN:
                        switchWindow.setChecked(true);
                        layoutWindow.setVisibility(View.VISIBLE);
                        break;
                    case DISABLED:
                        switchWindow.setChecked(false);
                        layoutWindow.setVisibility(View.VISIBLE);
                        break;
                    default:
                        layoutWindow.setVisibility(View.GONE);
                        break;
                }
            }else {
                layoutWindow.setVisibility(View.GONE);
            }

            // getFactoryRes gives a Boolean, so the null check comes first to avoid unboxing null.
            if(ftwifi.getFactoryRes() != null && ftwifi.getFactoryRes()){
                layoutFactory.setVisibility(View.VISIBLE);
            }else {
                layoutFactory.setVisibility(View.GONE);
            }

            // Zero or a negative value displays OFF; a value of 15 displays "15 min".
            txtAdaptive.setText(ftwifi.getAdaptiveAutomaticProgram() > 0 ? ftwifi.getAdaptiveAutomaticProgram() + " min" : "OFF");

            if (ftwifi.getTemperatureCalibration() != null) {
                layoutCalib.setVisibility(View.VISIBLE);
                txtCalib.setText(String.format("%3.1f °", ftwifi.getTemperatureCalibration()));
            } else {
                layoutCalib.setVisibility(View.GONE);
            }

            if (ftwifi.getHysteresis() != null) {
                layoutHys.setVisibility(View.VISIBLE);
                txtHis.setText(String.format("%3.1f °", ftwifi.getHysteresis()));
            } else {
                layoutHys.setVisibility(View.GONE);
            }

            // The switch is on for every supported state except DISABLED.
            if (ftwifi.getAntifrostState() == ANTIFROST_STATE.NOT_SUPPORTED) {
                layoutAntifrost.setVisibility(View.GONE);
            } else {
                layoutAntifrost.setVisibility(View.VISIBLE);
                antifrostSwitch.setChecked(ftwifi.getAntifrostState() != ANTIFROST_STATE.DISABLED);
            }

            // A null receiver status hides the row. Otherwise true shows the active text in green
            // and false shows the not-detected text in red.
            if (ftwifi.getRecieverConnection() == null) {
                layoutReciever.setVisibility(View.GONE);
            } else {
                txtReciever.setTextColor(ftwifi.getRecieverConnection() ? getResources().getColor(R.color.colorGreenActive) : getResources().getColor(R.color.colorRedError));
                txtReciever.setText(ftwifi.getRecieverConnection() ? getString(R.string.active_sens) : getString(R.string.not_detected));
                layoutReciever.setVisibility(View.VISIBLE);
            }

            if (ftwifi.getBacklight() != null) {
                layoutBacklight.setVisibility(View.VISIBLE);
                backlightSwitch.setChecked(ftwifi.getBacklight());
            } else {
                layoutBacklight.setVisibility(View.GONE);
            }

            // Lists the indexes of the true entries. For [true, false, true] the loop builds " 0,
            // 2, " and the regex strips the trailing comma and space, giving " 0, 2". With no true
            // entries the text stays a single space.
            if (ftwifi.getTriacArray() == null) {
                layoutControlledTriacs.setVisibility(View.GONE);
            } else {
                String triacs = " ";
                for (int i = 0; i < ftwifi.getTriacArray().length; i++) {
                    if (ftwifi.getTriacArray()[i]) {
                        triacs = triacs + i + ", ";
                    }
                }
                triacs = triacs.replaceAll(", $", "");

                txtControlledTriacs.setText(triacs);
                layoutControlledTriacs.setVisibility(View.VISIBLE);
            }

            if (ftwifi.getSummerMode() != null) {
                layoutSummerMode.setVisibility(View.VISIBLE);
                switchSummerMode.setChecked(ftwifi.getSummerMode());
            } else {
                layoutSummerMode.setVisibility(View.GONE);
            }

            if (ftwifi.getAntifrostTemperature() != null) {
                txtAntiFrostTemperature.setText(String.format("%3.1f °", ftwifi.getAntifrostTemperature()));
                layoutAntiFrostTemp.setVisibility(View.VISIBLE);
            } else {
                // Uses INVISIBLE rather than GONE, so the hidden row still takes up its space in
                // the layout.
                layoutAntiFrostTemp.setVisibility(View.INVISIBLE);
            }

            // Only COOLING and HEATING set an icon and text. Any other supported mode shows the
            // row with whatever icon and text the views already hold.
            if (ftwifi.getWorkingMode() == null || ftwifi.getWorkingMode() == DeviceWorkingMode.NOT_SUPPORTED) {
                layoutWorkingMode.setVisibility(View.GONE);
            } else {
                switch (ftwifi.getWorkingMode()) {
                    case COOLING:
                        imageViewWorkingMode.setImageResource(R.drawable.snowflake_dark);
                        txtWorkingMode.setText(R.string.cooling);
                        break;
                    case HEATING:
                        imageViewWorkingMode.setImageResource(R.drawable.new_flame);
                        txtWorkingMode.setText(R.string.heating);
                        break;
                }
                layoutWorkingMode.setVisibility(View.VISIBLE);
            }

        } else {
            // Because showValues runs on every state change, this also closes the screen when the
            // device goes offline while it is open.
            this.finish();
        }
    }

    /**
     * Runs 7 seconds after an accepted send unless onChanged cancelled it first. A popup that is
     * still showing means no state emission arrived, so the popup is removed and a failure toast
     * appears. The hidden value dialog, if any, is shown again so the user can retry.
     */
    public void saveTimeOut(Context context) {
        if (pleaseWaitPopup.isShowing()) {
            pleaseWaitPopup.dismiss();
            Toast.makeText(this, getString(R.string.did_not_new_settings), Toast.LENGTH_LONG).show();
        }
        if (currentDialog != null) {
            currentDialog.show();
        }
    }

    /**
     * Value dialogs share one pattern. The dialog becomes currentDialog. Save sends the value; on
     * success it hides the dialog, keeping it for saveTimeOut, and starts the wait, while on
     * failure it shows a toast and leaves the dialog open. Cancel dismisses the dialog and clears
     * currentDialog, so a later timeout does not reopen it.
     */
    public void onAntiFrostTempClicked(View view){
        final EcoComDialog dialog = new EcoComDialog(this, ftwifi.getAntifrostTemperature(), EcoComDialog.Tip.ANTIFROST_TEMP);
        currentDialog = dialog;
        dialog.show();
        dialog.setOnSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ftwifi.sendAntifrostTemperature(dialog.getValue(), getBaseContext())) {
                    pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                    handler.postDelayed(runnable, SAVE_TIME_OUT);
                    dialog.hide();
                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.did_not_new_settings), Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.setBtnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
            }
        });
    }

    /**
     * FTWIFI, FTWIFI32 and EAT3Xv2 use the ECO dialog type; every other device type uses ECO_3X.
     */
    public void onEcoClicked(View v) {
        final EcoComDialog dialog;

        switch (ftwifi.getType()) {
            case FTWIFI:
            case FTWIFI32:
                dialog = new EcoComDialog(this, ftwifi.getEcoTemperature(), EcoComDialog.Tip.ECO);
                break;
            case EAT3Xv2:
                dialog = new EcoComDialog(this, ftwifi.getEcoTemperature(), EcoComDialog.Tip.ECO);
                break;
            default:
                dialog = new EcoComDialog(this, ftwifi.getEcoTemperature(), EcoComDialog.Tip.ECO_3X);
                break;
        }
        currentDialog = dialog;
        dialog.show();
        dialog.setOnSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ftwifi.sendEco(getBaseContext(), dialog.getValue())) {
                    pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                    handler.postDelayed(runnable, SAVE_TIME_OUT);
                    dialog.hide();
                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.did_not_new_settings), Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.setBtnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
            }
        });
    }

    /**
     * Unlike the eco dialog, EAT3Xv2 falls to the default here and gets COM_3X; only FTWIFI and
     * FTWIFI32 use COM.
     */
    public void onComClicked(View v) {
        final EcoComDialog dialog;

        switch (ftwifi.getType()) {
            case FTWIFI:
            case FTWIFI32:
                dialog = new EcoComDialog(this, ftwifi.getComfortTemperature(), EcoComDialog.Tip.COM);
                break;
            default:
                dialog = new EcoComDialog(this, ftwifi.getComfortTemperature(), EcoComDialog.Tip.COM_3X);
                break;
        }
        currentDialog = dialog;
        dialog.show();
        dialog.setOnSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ftwifi.sendCom(getBaseContext(), dialog.getValue())) {
                    pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                    handler.postDelayed(runnable, SAVE_TIME_OUT);
                    dialog.hide();
                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.did_not_new_settings), Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.setBtnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
            }
        });
    }

    public void onCalibrationClicked(View view) {
        final EcoComDialog dialog = new EcoComDialog(this, ftwifi.getTemperatureCalibration(), EcoComDialog.Tip.KALIBRACIJA);
        currentDialog = dialog;
        dialog.show();
        dialog.setOnSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ftwifi.sendTemperatureCalibration(dialog.getValue(), getBaseContext())) {
                    pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                    handler.postDelayed(runnable, SAVE_TIME_OUT);
                    dialog.hide();
                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.did_not_new_settings), Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.setBtnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
            }
        });

    }

    public void onHysteresisClicked(View view) {
        final EcoComDialog dialog = new EcoComDialog(this, ftwifi.getHysteresis(), EcoComDialog.Tip.HISTERESYS);
        currentDialog = dialog;
        dialog.show();
        dialog.setOnSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ftwifi.sendHysteresis(dialog.getValue(), getBaseContext())) {
                    pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                    handler.postDelayed(runnable, SAVE_TIME_OUT);
                    dialog.hide();
                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.did_not_new_settings), Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.setBtnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
            }
        });
    }

    /**
     * The dialog value is cast to int before sending, so any fractional part is dropped; for
     * example, 15.7 is sent as 15 minutes.
     */
    public void onAdaptiveClicked(View view) {
        final EcoComDialog dialog = new EcoComDialog(this, ftwifi.getAdaptiveAutomaticProgram(), EcoComDialog.Tip.ADAPTIVE);

        currentDialog = dialog;
        dialog.show();
        dialog.setOnSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ftwifi.sendAdaptiveMinutes((int)dialog.getValue(), getBaseContext())) {
                    pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                    handler.postDelayed(runnable, SAVE_TIME_OUT);
                    dialog.hide();
                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.did_not_new_settings), Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.setBtnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
            }
        });
    }

    /**
     * Stored as a field so the child lock switch's touch handler can call it. It sends the inverse
     * of the state the switch currently shows.
     */
    View.OnClickListener onChildLockChange = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ftwifi.sendChildLock(!childLockSwitch.isChecked(), getBaseContext())) {
                pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                handler.postDelayed(runnable, SAVE_TIME_OUT);
            } else {
                showDialog(getString(R.string.error), getString(R.string.did_not_new_settings));
            }
        }
    };

    /**
     * Same flow as the child lock listener, for the antifrost flag.
     */
    View.OnClickListener onAntifrostChange = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ftwifi.sendAntifrost(!antifrostSwitch.isChecked(), getBaseContext())) {
                pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                handler.postDelayed(runnable, SAVE_TIME_OUT);
            } else {
                showDialog(getString(R.string.error), getString(R.string.did_not_new_settings));
            }
        }
    };

    /**
     * A disconnected MQTT client closes the screen before any observer is registered.
     * observeForever ignores the lifecycle, so the matching removeObserver in onPause is what
     * stops updates. If the LiveData already holds a value, it is delivered at once and redraws
     * the views.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!MqttManager.getInstance(getApplicationContext()).isConnected()) {
            this.finish();
            return;
        }
        MqttManager.getInstance(this).addObserver(this);
        ftwifi.getState().observeForever(this);
    }

    /**
     * Clearing the handler drops any pending timeout, so a save still waiting when the screen
     * pauses ends without a failure toast.
     */
    @Override
    protected void onPause() {
        ftwifi.getState().removeObserver(this);
        MqttManager.getInstance(this).removeObserver(this);
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Any emission that arrives while the popup is showing counts as confirmation of the pending
     * save: the popup and the timeout go, and the kept dialog is dismissed. Every emission redraws
     * the values.
     */
    @Override
    public void onChanged(State state) {
        if (pleaseWaitPopup.isShowing()) {
            pleaseWaitPopup.dismiss();
            showValues();
            handler.removeCallbacksAndMessages(null);
            if (currentDialog != null) {
                currentDialog.dismiss();
                currentDialog = null;
            }
        } else {
            showValues();
        }
    }

    /**
     * Losing the MQTT connection closes the screen; onPause then detaches both observers.
     */
    @Override
    public void mqttDisconnected() {
        this.finish();
    }

    /**
     * Raw messages are not used here; the screen reacts only to the device state LiveData.
     */
    @Override
    public void onMessageRecieved(String topic, MqttMessage message) {

    }

    /**
     * Click handler for a back view. It goes through onBackPressed so the pending-save check
     * applies.
     */
    public void onBackPressed(View view) {
        this.onBackPressed();
    }

    /**
     * Opens the calendar for the same device by passing its id under the DEVICE_ID extra.
     */
    public void onCalendarClicked(View view) {
        Intent mIntent = new Intent(this, ActivityFTWIFICalendar.class);
        mIntent.putExtra("DEVICE_ID", ftwifi.getDeviceId());
        startActivity(mIntent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Asks for confirmation first. On confirm the reset command is sent and the usual wait and
     * timeout start; a false return shows nothing.
     */
    public void onFactoryReset(View view){

        new AlertDialog.Builder(this)
                .setTitle(R.string.factory_reset_naslov)
                .setMessage(R.string.factory_reset_opis)
                .setPositiveButton(R.string.dozvola,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if(ftwifi.factoryReset(true, getBaseContext())){
                                    pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                                    handler.postDelayed(runnable, SAVE_TIME_OUT);
                                }
                            }
                        }).setNegativeButton(getText(R.string.otkaži), null).setIcon(android.R.drawable.ic_dialog_alert).show();

    }

    /**
     * Back is ignored while the please-wait popup is showing, so the user stays on the screen
     * until the save is confirmed or times out.
     */
    @Override
    public void onBackPressed() {
        if (pleaseWaitPopup.isShowing()) {
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void mqttConnected() {

    }

    /**
     * Plain message dialog. Its OK handler is empty because the button closes the dialog by
     * itself.
     */
    public void showDialog(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Flipped by each trigger of hiddenListener and reset to false by its second listener.
     */
    boolean keepingDown = false;
    /**
     * Same save pattern as the other value dialogs, for the overheat temperature; the value is
     * cast to int before sending.
     */
    public void showHiddenMenu() {
        final EcoComDialog dialog = new EcoComDialog(this, ftwifi.getOverheatTemperature(), EcoComDialog.Tip.HIDDEN_OVERHEAT);
        currentDialog = dialog;
        dialog.show();
        dialog.setOnSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ftwifi.sendOverheatTemperature((int)dialog.getValue(), getBaseContext())) {
                    pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                    handler.postDelayed(runnable, SAVE_TIME_OUT);
                    dialog.hide();
                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.did_not_new_settings), Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.setBtnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentDialog = null;
            }
        });
    }

    // The hidden overheat menu opens on every second repeat trigger of the hidden button
    RepeatListener hiddenListener = new RepeatListener(20000, 50000, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(keepingDown) {
                showHiddenMenu();
            }
            keepingDown = !keepingDown;
        }
    }, new View.OnClickListener() {
        // Resets the toggle, so the next sequence again needs two triggers before the dialog
        // opens.
        @Override
        public void onClick(View v) {
            keepingDown = false;
        }
    });


    /**
     * Asks the update server whether newer main firmware exists. The URL joins the server base,
     * the check path, the type name and the raw version with slashes. An empty reply means up to
     * date; any other reply is a file path that is appended to the download base and enables the
     * update button. Only a reply clears needsToCheckUpdate, so a failed check is repeated on the
     * next redraw.
     */
    public void checkIfUpdateIsNecessary() {
        if (!needsToCheckUpdate) return;
        txtVersion.setText("...");
        btnUpdate.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.GONE);
        String url = BuildConfig.UDMS_URL + getString(R.string.path_check_version) + "/" + ftwifi.getType().getName() + "/" + ftwifi.getSoftwareVersion();
        CustomStringGetRequest stringRequest = new CustomStringGetRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        needsToCheckUpdate = false;
                        if (response.equals("")) {
                            // The raw version is shown divided by 100 with two decimals and
                            // English formatting; for example, 123 shows as " 1.23 ".
                            txtVersion.setText(String.format(Locale.ENGLISH," %.2f ", ftwifi.getSoftwareVersion()/100.f));
                            updateLink = "";
                            btnUpdate.setVisibility(View.GONE);
                            txtUpToDate.setVisibility(View.VISIBLE);
                        } else {
                            txtVersion.setText(String.format(Locale.ENGLISH, " %.2f ", ftwifi.getSoftwareVersion()/100.f));
                            updateLink = BuildConfig.UDMS_URL + getString(R.string.path_file_download) + response;

                            btnUpdate.setVisibility(View.VISIBLE);
                            txtUpToDate.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                txtVersion.setText(" -" + getString(R.string.error) + "-");
                btnUpdate.setVisibility(View.GONE);
                txtUpToDate.setVisibility(View.GONE);
                updateLink = "";
                error.printStackTrace();
            }
        });

        // The request runs asynchronously through the shared Volley queue, whose listeners run on
        // the main thread and update the views directly.
        RQSingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }

    /**
     * Does nothing until a check has produced a download link. On confirmation the link is sent to
     * the device and needsToCheckUpdate is set, so the version is checked again on the next
     * redraw. No timeout is posted here, so the popup stays until the next state emission.
     */
    @SuppressLint("ResourceType")
    public void sendUpdate(View view){

        if (updateLink.equals("")) return;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityFTWIFISettings.this);
        alertDialog.setTitle(R.string.dev_update);
        alertDialog.setMessage(R.string.updt_msg);
        Activity activity = ActivityFTWIFISettings.this;
        alertDialog.setPositiveButton(getString(R.string.proced), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (ftwifi.sendUpdate(updateLink, activity)) {
                    pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                    needsToCheckUpdate = true;
                } else {
                    Toast.makeText(activity, activity.getString(R.string.did_not_new_settings), Toast.LENGTH_LONG).show();
                }
            }
        });
        alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDialog.show();
    }






    /**
     * Same check as the main firmware, for the second version of TPELET devices. The type name
     * gets an _R suffix and the second version number, and the results go to the pellet row and
     * its own flag and link.
     */
    public void checkIfUpdateIsNecessaryPellet() {
        if (!needsToCheckUpdatePellet) return;
        txtUpDateVersion.setText("...");
        btnUpdatePellet.setVisibility(View.GONE);
        btnUpdatePellet.setVisibility(View.GONE);
        String url = BuildConfig.UDMS_URL + getString(R.string.path_check_version) + "/" + ftwifi.getType().getName() + "_R" + "/" + ftwifi.getSoftwareVersion_r();
        CustomStringGetRequest stringRequest = new CustomStringGetRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        needsToCheckUpdatePellet = false;
                        if (response.equals("")) {
                            txtUpDateVersion.setText(String.format(Locale.ENGLISH," %.2f ", ftwifi.getSoftwareVersion_r()/100.f));
                            updateLinkPellet = "";
                            btnUpdatePellet.setVisibility(View.GONE);
                            txtUpToDatePellet.setVisibility(View.VISIBLE);
                        } else {
                            txtUpDateVersion.setText(String.format(Locale.ENGLISH, " %.2f ", ftwifi.getSoftwareVersion_r()/100.f));
                            updateLinkPellet = BuildConfig.UDMS_URL + getString(R.string.path_file_download) + response;

                            btnUpdatePellet.setVisibility(View.VISIBLE);
                            txtUpToDatePellet.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                txtUpDateVersion.setText(" -" + getString(R.string.error) + "-");
                btnUpdatePellet.setVisibility(View.GONE);
                txtUpToDatePellet.setVisibility(View.GONE);
                updateLinkPellet = "";
                error.printStackTrace();
            }
        });

        RQSingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }


    /**
     * Same flow as sendUpdate, but sends the pellet link through sendUpdateRec and re-arms the
     * pellet check flag.
     */
    @SuppressLint("ResourceType")
    public void sendUpdatePellet(View view){

        if (updateLinkPellet.equals("")) return;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityFTWIFISettings.this);
        alertDialog.setTitle(R.string.dev_update);
        alertDialog.setMessage(R.string.updt_msg);
        Activity activity = ActivityFTWIFISettings.this;
        alertDialog.setPositiveButton(getString(R.string.proced), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (ftwifi.sendUpdateRec(updateLinkPellet, activity)) {
                    pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                    needsToCheckUpdatePellet = true;
                } else {
                    Toast.makeText(activity, activity.getString(R.string.did_not_new_settings), Toast.LENGTH_LONG).show();
                }
            }
        });
        alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDialog.show();
    }

    /**
     * The picker is never stored in currentDialog, so a timeout does not reopen it, and its cancel
     * handler clears whatever dialog currentDialog still held. Save sends the chosen mode and
     * starts the usual wait.
     */
    public  void onWorkingModeClick(View view){
        WorkingModePickerDialog workingModePickerDialog = new WorkingModePickerDialog(this, ftwifi);
        workingModePickerDialog.show();
        workingModePickerDialog.setOnSaveListener(button -> {
            if(ftwifi.sendWorkingMode(getBaseContext(), workingModePickerDialog.getWorkingMode())){
                pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                handler.postDelayed(runnable, SAVE_TIME_OUT);
                workingModePickerDialog.hide();
            }else {
                Toast.makeText(getBaseContext(), getString(R.string.did_not_new_settings), Toast.LENGTH_LONG).show();
            }

        });
        workingModePickerDialog.setOnCancelListner(view1 -> {
            workingModePickerDialog.dismiss();
            currentDialog = null;
        });


    }
}
