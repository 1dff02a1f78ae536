/*
 * Shows one device, found through the DEVICE_ID argument, and lets the user control it: the screen
 * draws its current, wanted and battery values, toggles power, switches between AUTO and MANUAL,
 * picks heating or cooling and sets a manual temperature. Temperature edits from the gauge and the
 * +/- buttons are kept in temporaryWantedTemp, where -100f means nothing is pending, and
 * sendNewTemp sends them only after a 1000 ms pause. Each send shows a full-screen wait popup and
 * posts a 4000 ms timeout on the shared handler. The next State the device emits reaches
 * onChanged, and its redraw in refreshShowingValues closes the popup and cancels the timeouts.
 * onViewCreated must run first because it creates the handler, the popup and the runnables that
 * the other methods use, and the state is observed from onResume until onPause.
 */
package ba.flink.ekona.Activity.FTWIFI;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.flink.ekona.DeviceManager;
import ba.flink.ekona.Devices.DeviceTypes;
import ba.flink.ekona.Devices.FTWIFI.FTWIFI;
import ba.flink.ekona.Devices.FTWIFI.enums.DeviceWorkingMode;
import ba.flink.ekona.Devices.FTWIFI.enums.WindowDetection;
import ba.flink.ekona.Devices.states.State;
import ba.flink.ekona.R;
import ba.flink.ekona.helper.RepeatListener;

import com.tenclouds.gaugeseekbar.GaugeSeekBar;

import java.text.DecimalFormatSymbols;
import java.util.Calendar;

/**
 * Implements Observer<State> so the device's state stream can call onChanged directly; onResume
 * registers it with observeForever, not with a lifecycle owner.
 */
public class FTWIFIFragment extends Fragment implements Observer<State> {

    /*region Private variables*/

    private PopupWindow pleaseWaitPopup;
    /**
     * Anchor view for showing the wait popup: the fragment's root layout, found in onViewCreated.
     */
    private View mDrawerLayout;
    /**
     * Tap targets for the two working modes. refresh() swaps their backgrounds and tints to mark
     * the current one, and refreshShowingValues shows them only for EAT3Xv2 devices that report a
     * supported working mode.
     */
    private ConstraintLayout layoutgreanjec;
    private ConstraintLayout layouthladzenjec;
    private ImageView imgHeatingI;
    private ImageView imgCoolingI;
    private TextView txtHeatingT;
    private TextView txtCoolingT;

    private TextView btnProgram;

    private TextView textViewProgramNextChange;

    private ImageButton btnPower;
    private ImageView btnIncrease;
    private ImageView btnLower;
    private TextView textViewProgramTurnedOn;
    /**
     * Gauge control whose progress is a fraction of the device's min-to-max temperature range, as
     * every setProgress call here computes it.
     */
    private GaugeSeekBar seekBar;
    private TextView textViewWantedTemp;
    private TextView textViewCurrentTemp;
    private TextView textViewCurrentTemp1;
    private ImageView imgHeatingStatus;
    private TextView textViewUnderPower;
    private ImageView imgNoThermostat;
    /**
     * No-sensor indicator for every type except EAT3Xv2, which uses imgNoThermostat instead.
     */
    private ImageView imgNoThermostatFtwifiAcrForFT3X;
    private ImageButton imgbtnFtwifiSettingsShortcut;
    private ImageView imgWindow;
    /**
     * On EAT3Xv2 devices this view shows the Wi-Fi strength icon; other types use it for the flame
     * or snowflake of the working mode.
     */
    private ImageView imgWorkingMode;
    private TextView text_grijanje_h;
    private ImageView imgWifiSignalStrenght;
    private ImageView imgBattery;
    /**
     * Battery views come in two sets: the unsuffixed ones serve EAT3Xv2 and the ones ending in 1
     * serve other types. For the house icon and the current temperature it is the other way round:
     * the views ending in 1 serve EAT3Xv2.
     */
    private ImageView imgBattery1;
    private ImageView imgHouse1;


    private ImageView imgThermometer;
    private ImageView imgHouse;

    protected SwipeRefreshLayout swipeRefreshLayout;

    private MenuItem settingsItem;
    private TextView txtBatteryPercentage;
    private TextView txtBatteryPercentage1;

    /**
     * Milliseconds to wait for an answer to a working-mode, program-mode or refresh request before
     * the matching timeout runnable fires.
     */
    final int SAVE_TIME_OUT = 4000;
    /**
     * Wait for an answer to a power or temperature send; it is posted with runnableTempTimeout.
     */
    final int TEMP_TIME_OUT = 4000;
    /**
     * Debounce delay: a temperature is sent only after this many milliseconds pass with no further
     * gauge or button change.
     */
    final int TEMP_SEND = 1000;

    /**
     * Grey tint for inactive controls, such as the power button when offline or under freezing
     * protection, and the icon of the unselected mode.
     */
    private PorterDuffColorFilter filter;
    private PorterDuffColorFilter filterEkonaRed;
    private PorterDuffColorFilter filterWhite;


    /**
     * Main-thread handler shared by all delayed work. onViewCreated creates it before the first
     * refreshShowingValues, which already calls removeCallbacks on it.
     */
    private Handler handler;
    /**
     * runnable ends a refresh or heating-mode wait through sendingTimeOut, runnableTempTimeout
     * ends the other sends through tempSendTimeout, and runnableWaitBeforeSendingTemp is the
     * debounced sendNewTemp.
     */
    private Runnable runnable;
    private Runnable runnableTempTimeout;
    private Runnable runnableWaitBeforeSendingTemp;




    /**
     * Temperature the user is choosing but has not sent yet; -100f means none is pending. While a
     * value is pending, refreshShowingValues stops before redrawing, so device updates don't
     * overwrite the number being edited. sendNewTemp resets it to -100f.
     */
    float temporaryWantedTemp = -100f;

    /**
     * Device shown by this fragment, looked up by DEVICE_ID in onViewCreated; nearly every method
     * reads it without a null check.
     */
    FTWIFI ftwifi;

    /**
     * Mode picked in the mode dialogs or copied from the device for EAT3Xv2; refresh() styles the
     * two mode buttons from it. The dialogs set it as they open, before the user confirms.
     */
    private DeviceWorkingMode workingMode = DeviceWorkingMode.NOT_SUPPORTED;
    /*endregion*/

    /*region init*/
    private String thermoteBundleID = "";
    /**
     * Empty constructor for the fragment framework; newInstance is the path that also sets the
     * device id argument.
     */
    public FTWIFIFragment() {

    }

    /**
     * Stores the device id in the arguments bundle, which survives fragment re-creation, so
     * onViewCreated can look the device up again.
     */
    public static FTWIFIFragment newInstance(String deviceId) {
        Bundle args = new Bundle();
        args.putString("DEVICE_ID", deviceId);
        FTWIFIFragment fragment = new FTWIFIFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /*endregion*/

    /*region Animacije*/
    Animation anim = new AlphaAnimation(0.0f, 1.0f);
    /**
     * Blinks the no-receiver icon; onViewCreated configures it like anim, as a 0-to-1 alpha fade
     * that reverses forever.
     */
    Animation animationNoPrijemink = new AlphaAnimation(0.0f, 1.0f);
    /**
     * Maps integer seek-bar progress onto the device's range. With getMax 100, i 50, min 5 and max
     * 35 it yields 0.5 × 30 + 5 = 20.0.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            // Progress set from code arrives with b false and is ignored, so only user drags
            // change the pending temperature.
            if(!b)
                return;

            temporaryWantedTemp = (i / ((float)seekBar.getMax())) * (ftwifi.getMaxTemperature() - ftwifi.getMinTemperature()) + ftwifi.getMinTemperature();
            textViewWantedTemp.setText(String.format("%3.1f°", temporaryWantedTemp));
            adjustCircleToTemp(temporaryWantedTemp, true);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // postAtFrontOfQueue returns true once the runnable is queued, and removeCallbacks
            // then removes it along with any earlier delayed post. Only the new postDelayed is
            // left, so each release restarts the TEMP_SEND wait.
            if(handler.postAtFrontOfQueue(runnableWaitBeforeSendingTemp)) {
                handler.removeCallbacks(runnableWaitBeforeSendingTemp);
            }
            handler.postDelayed(runnableWaitBeforeSendingTemp, TEMP_SEND);
        }
    };
    /**
     * Forwards each click it reports to onIncreaseClick; the null view is never read there.
     */
    RepeatListener repeatListenerIncrease = new RepeatListener(1000, 200, new View.OnClickListener() {
        public void onClick(View v) {
            onIncreaseClick(null);
        }
    });
    RepeatListener repeatListenerDecrease = new RepeatListener(1000, 200, new View.OnClickListener() {
        public void onClick(View v) {
            onDecreaseClick(null);
        }
    });
    /**
     * Set by the first callback of holdDownPowerListener and cleared by its second. Power toggles
     * only when the first callback fires twice with no second callback in between.
     */
    boolean keepingDown = false;
    RepeatListener holdDownPowerListener = new RepeatListener(650, 50000, new View.OnClickListener() {
        public void onClick(View v) {

                // The first call only arms keepingDown; the next call while armed sends the toggle
                // and disarms it.
                if (keepingDown) {
                    onPowerClick(null);
                }

                keepingDown = !keepingDown;

        }
    }, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                // Resets the arming, so the next first callback starts over instead of toggling
                // power.
                keepingDown = false;
        }
    });
    /*endregion*/

    /*region Overrides*/

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments ftwifi stays null.
        if (getArguments() != null) {
            String deviceId = getArguments().getString("DEVICE_ID");
            ftwifi = (FTWIFI) DeviceManager.getInstance().getDeviceById(deviceId);
        }

        // SRC_ATOP tints keep each icon's shape and replace its colors with the given one.
        filter = new PorterDuffColorFilter(getResources().getColor(R.color.inactive_grey), PorterDuff.Mode.SRC_ATOP);
        filterEkonaRed = new PorterDuffColorFilter(getResources().getColor(R.color.colorEkonaPrimary), PorterDuff.Mode.SRC_ATOP);
        filterWhite = new PorterDuffColorFilter(getResources().getColor(R.color.colorPrimaryWhite), PorterDuff.Mode.SRC_ATOP);

        textViewWantedTemp = view.findViewById(R.id.txtFTWIFIWantedTemp);
        textViewCurrentTemp = view.findViewById(R.id.txtFTWIFICurrentTemp);
        textViewCurrentTemp1 = view.findViewById(R.id.txtFTWIFICurrentTemp1);


        textViewProgramTurnedOn = view.findViewById(R.id.textViewProgramTurnedOn);

        layoutgreanjec = view.findViewById(R.id.greanjec);
        layouthladzenjec = view.findViewById(R.id.hladzenjec);
        imgHeatingI = view.findViewById(R.id.grijanje);
        imgCoolingI = view.findViewById(R.id.hladzenje);
        txtHeatingT = view.findViewById(R.id.textView25);
        txtCoolingT = view.findViewById(R.id.textView24);

        btnPower = view.findViewById(R.id.btnFTWIFIEnable);
        btnIncrease = view.findViewById(R.id.btnFTWIFIActInc);
        btnLower = view.findViewById(R.id.btnFTWIFIActDec);
        btnProgram = view.findViewById(R.id.buttonProgram);
        swipeRefreshLayout = view.findViewById(R.id.swipeLayoutFTWIFI);
        textViewUnderPower = view.findViewById(R.id.textviewUnderPower);

        seekBar = view.findViewById(R.id.gaugeSeekBarFtwifi);

        // The gauge reports progress as a fraction of the range. This path disables
        // swipe-to-refresh until sendNewTemp re-enables it, so dragging doesn't start a pull
        // refresh.
        seekBar.setProgressChangedCallback(progress -> {

            swipeRefreshLayout.setEnabled(false);
            // Round the selected temperature down to a 0.5 step
            double progressTemp = progress * (ftwifi.getMaxTemperature() - ftwifi.getMinTemperature());
            // Example with min 5 and max 35: progress 0.52 gives 15.6; subtracting 15.6 % 0.5 =
            // 0.1 gives 15.5; adding 5 gives 20.5.
            temporaryWantedTemp = (float) (progressTemp - progressTemp % 0.5) + ftwifi.getMinTemperature();
            textViewWantedTemp.setText(String.format("%3.1f°", temporaryWantedTemp));
            adjustCircleToTemp(temporaryWantedTemp, true);
            // Same debounce as the seek-bar listener: each callback restarts the 1000 ms wait
            // before sendNewTemp.
            if(handler.postAtFrontOfQueue(runnableWaitBeforeSendingTemp)) {
                handler.removeCallbacks(runnableWaitBeforeSendingTemp);
            }
            handler.postDelayed(runnableWaitBeforeSendingTemp, TEMP_SEND);
            return null;
        });

        imgHeatingStatus = view.findViewById(R.id.imgFTWIFIActHeating);
        imgWifiSignalStrenght = view.findViewById(R.id.imgFTWIFIWifiStrenght);
        textViewProgramNextChange = view.findViewById(R.id.txtFtwifiProgramNextChange);
        imgThermometer = view.findViewById(R.id.imgFtwifiThermometer);
        imgbtnFtwifiSettingsShortcut = view.findViewById(R.id.imgbtnFtwifiSettingsShortcut);
        imgBattery = view.findViewById(R.id.imgViewFtwifiActBat);
        txtBatteryPercentage = view.findViewById(R.id.txtFtwifiActBat);
        imgBattery1 = view.findViewById(R.id.imgViewFtwifiActBat1);
        txtBatteryPercentage1 = view.findViewById(R.id.txtFtwifiActBat1);
        imgNoThermostat = view.findViewById(R.id.imgNoThermostatFtwifiAcr);
        imgNoThermostatFtwifiAcrForFT3X = view.findViewById(R.id.imgNoThermostatFtwifiAcrForFT3X);
        imgHouse = view.findViewById(R.id.imgFtwifiActHouse);
        imgHouse1 = view.findViewById(R.id.imgFtwifiActHouse1);
        imgHouse.setColorFilter(filterWhite);
        imgHouse1.setColorFilter(filterWhite);
        imgbtnFtwifiSettingsShortcut.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.colorPrimaryWhite), PorterDuff.Mode.SRC_ATOP));
        btnPower.setColorFilter(filterWhite);
        imgBattery.setColorFilter(filterWhite);
        imgBattery1.setColorFilter(filterWhite);
        imgWindow = view.findViewById(R.id.imgFtwifiActWindow);
        text_grijanje_h = view.findViewById(R.id.tekst_grijanje_hladzenje);

        imgWorkingMode = view.findViewById(R.id.imgWorkingModeFTWIFIActivity);

        // Power uses a touch listener, not a click listener, so a single tap does nothing and the
        // toggle only goes through holdDownPowerListener.
        btnPower.setOnTouchListener(holdDownPowerListener);


        btnIncrease.setOnTouchListener(repeatListenerIncrease);
        btnLower.setOnTouchListener(repeatListenerDecrease);



        layoutgreanjec.setOnClickListener(v -> greanje());
        layouthladzenjec.setOnClickListener(v -> hladzenje());
        btnProgram.setOnClickListener(onProgramListener);

        LayoutInflater layoutInflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The wait overlay fills the screen and is not focusable. It is shown over mDrawerLayout
        // while a send waits for an answer.
        ViewGroup container1 = (ViewGroup) layoutInflater.inflate(R.layout.faderegister, null);
        pleaseWaitPopup = new PopupWindow(container1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        pleaseWaitPopup.setAnimationStyle(R.style.PauseDialogAnimation);
        mDrawerLayout = view.findViewById(R.id.fragment_ftwifi_parent);

        // Each runnable is created once so removeCallbacks can find the same instance later; a
        // fresh lambda per post could not be cancelled this way.
        runnable = () -> sendingTimeOut(getContext());
        runnableTempTimeout = () -> tempSendTimeout();

        runnableWaitBeforeSendingTemp = () -> sendNewTemp();

        // Handler() binds to the current thread's looper, here the main thread, so every posted
        // runnable runs on the thread that owns the views.
        handler = new Handler();

        // Alpha 0 to 1 over 1000 ms, reversed without end, gives the blinking used for the
        // missing-sensor icons.
        anim.setDuration(1000); //You can manage the blinking time with this parameter
        anim.setStartOffset(100);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);


        animationNoPrijemink.setDuration(1000); //You can manage the blinking time with this parameter
        animationNoPrijemink.setStartOffset(100);
        animationNoPrijemink.setRepeatMode(Animation.REVERSE);
        animationNoPrijemink.setRepeatCount(Animation.INFINITE);



        // A pull on the swipe layout sends a refresh request to the device instead of only
        // redrawing cached values.
        swipeRefreshLayout.setOnRefreshListener(() -> myUpdateOperation());

        // Draws from the device's cached state first. refresh() then styles the mode buttons from
        // workingMode, which is still NOT_SUPPORTED unless refreshShowingValues copied an EAT3Xv2
        // device's mode.
        refreshShowingValues();
        refresh();
    }
    /*endregion*/

    /*region Promjena moda*/

    public DeviceWorkingMode getWorkingMode(){
        // Returns the fragment's local copy, not a value read from the device.
        return workingMode;
    }

    private void greanje() {
        // workingMode changes even if the dialog is then cancelled; the buttons change look only
        // when refresh() next runs.
        workingMode = DeviceWorkingMode.HEATING;
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.promjena_moda_naslov)
                .setMessage(R.string.promjena_moda_opis_grijanje)
                .setPositiveButton(R.string.dozvola, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // sendWorkingMode returns true when the request went out. Only then does
                        // the wait popup appear, with sendingTimeOut armed after 4000 ms.
                        if(ftwifi.sendWorkingMode(getContext(), workingMode)) {
                            pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                            handler.postDelayed(runnable, SAVE_TIME_OUT);
                            refresh();
                        }

                    }
                })
                .setNegativeButton(getText(R.string.otkaži),null)
                .show();

    }

    private void hladzenje() {
        workingMode = DeviceWorkingMode.COOLING;

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.promjena_moda_naslov)
                .setMessage(R.string.promjena_moda_opis_hladzenje)
                .setPositiveButton(R.string.dozvola, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if(ftwifi.sendWorkingMode(getContext(), workingMode)) {
                            pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
                            // This path arms tempSendTimeout rather than sendingTimeOut, and it
                            // calls refresh() whether or not the send went out.
                            handler.postDelayed(runnableTempTimeout, SAVE_TIME_OUT);
                        }
                        refresh();
                    }
                })
                .setNegativeButton(getText(R.string.otkaži),null)
                .show();


    }

    /**
     * Marks the active mode with a white background, dark text and an untinted icon, and greys the
     * other mode; any other mode value leaves both buttons as they were.
     */
    private void refresh() {

            if (workingMode == DeviceWorkingMode.COOLING) {
                layouthladzenjec.setBackgroundResource(R.drawable.button_3d_white);
                layoutgreanjec.setBackgroundResource(R.drawable.button_3d_blue_normal);
                txtCoolingT.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
                txtHeatingT.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryWhite));
                imgCoolingI.setColorFilter(null);
                imgHeatingI.setColorFilter(filter);
            } else if (workingMode == DeviceWorkingMode.HEATING) {
                layouthladzenjec.setBackgroundResource(R.drawable.button_3d_blue_normal);
                layoutgreanjec.setBackgroundResource(R.drawable.button_3d_white);
                txtCoolingT.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryWhite));
                txtHeatingT.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
                imgCoolingI.setColorFilter(filter);
                imgHeatingI.setColorFilter(null);
            } else {
                workingMode = this.getWorkingMode();
            }
    }

    /*endregion*/

    /*region Ostalo*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_ftwifi_new, container, false);
    }
    /**
     * Sends the opposite of the device's current enabled flag. When offline it shows a toast;
     * under freezing protection it returns without feedback.
     */
    public void onPowerClick(View view) {

        if (!ftwifi.isOnline()) {
            toastNotOnline();
            return;
        }
        if (ftwifi.isFreezingProtection()) {
            return;
        }

        boolean sending = ftwifi.sendEnabled(getContext(), !ftwifi.isEnabled());

        if (sending) {
            pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);

            // If no state update arrives within 4000 ms, tempSendTimeout shows the not-responding
            // toast.
            handler.postDelayed(runnableTempTimeout, TEMP_TIME_OUT);

        }
    }

    public void onIncreaseClick(View view) {
        if (!ftwifi.isOnline()) {
            toastNotOnline();
            return;
        }
        // In AUTO the program sets the temperature, and refreshShowingValues hides the +/-
        // controls, so a held button does nothing.
        if (ftwifi.getMode() == FTWIFI.Mode.AUTO) {
            return;
        }
        try {


            // Start from the pending value if the user is already stepping, otherwise from the
            // device's wanted temperature, so repeated presses add up before the debounced send.
            float temp = temporaryWantedTemp == -100f ? ftwifi.getWantedTemperature() : temporaryWantedTemp;

            // Example: wanted 21.0, step 0.5 and max 35 give 21.5. A second press within 1000 ms
            // starts from 21.5 and gives 22.0; at 35.0 the value stays 35.0.
            temporaryWantedTemp = Math.min(temp + ftwifi.getStepTemp(), ftwifi.getMaxTemperature());
            textViewWantedTemp.setText(String.format("%3.1f°", temporaryWantedTemp));
            // Converts back to the gauge's fraction: with min 5 and max 35, 22.0 gives 17 / 30 ≈
            // 0.567.
            seekBar.setProgress((temporaryWantedTemp - ftwifi.getMinTemperature()) / (ftwifi.getMaxTemperature() - ftwifi.getMinTemperature()));
            adjustCircleToTemp(temporaryWantedTemp, true);

            // Restarts the 1000 ms debounce, so only the last press in a burst is sent.
            if(handler.postAtFrontOfQueue(runnableWaitBeforeSendingTemp)) {
                Log.d("Tag", "Tagic3");
                handler.removeCallbacks(runnableWaitBeforeSendingTemp);
            }
            handler.postDelayed(runnableWaitBeforeSendingTemp, TEMP_SEND);
        } catch (Exception ex) {

        }
    }

    public void onDecreaseClick(View view) {
        if (!ftwifi.isOnline()) {
            toastNotOnline();
            return;
        }
        if (ftwifi.getMode() == FTWIFI.Mode.AUTO) {
            return;
        }
        try {

            float temp = temporaryWantedTemp == -100f? ftwifi.getWantedTemperature() : temporaryWantedTemp;
            // Clamped at the minimum just as increase clamps at the maximum: from 5.5 with step
            // 0.5 and min 5 it gives 5.0, and a further press stays at 5.0.
            temporaryWantedTemp = Math.max(temp - ftwifi.getStepTemp(), ftwifi.getMinTemperature());
            textViewWantedTemp.setText(String.format("%3.1f°", temporaryWantedTemp));
            seekBar.setProgress((temporaryWantedTemp - ftwifi.getMinTemperature()) / (ftwifi.getMaxTemperature() - ftwifi.getMinTemperature()));
            adjustCircleToTemp(temporaryWantedTemp, true);

            if(handler.postAtFrontOfQueue(runnableWaitBeforeSendingTemp)) {
                handler.removeCallbacks(runnableWaitBeforeSendingTemp);
            }
            handler.postDelayed(runnableWaitBeforeSendingTemp, TEMP_SEND);

        } catch (Exception ex) {

        }
    }


    /**
     * Runs when the debounce wait ends. It sends the pending temperature once and clears the
     * pending state, so the next device update redraws normally.
     */
    private void sendNewTemp() {
        try {
            Log.d("Tag", "Tagic1");
            // Re-enables the pull-to-refresh that the gauge callback disabled during the drag.
            swipeRefreshLayout.setEnabled(true);
            float temp = temporaryWantedTemp == -100f ? ftwifi.getWantedTemperature() : temporaryWantedTemp;
            // Cleared before the send, so refreshShowingValues no longer stops early when the
            // device's answer arrives.
            temporaryWantedTemp = -100f;

            // No send and no wait popup when the choice equals the device's current value, such as
            // a drag that ends where it began.
            if(ftwifi.getWantedTemperature() == temp)
                return;

            boolean sending = ftwifi.sendManualTemperature(temp, getContext());

            if (sending) {
                pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);

                // The device's state update normally arrives first and cancels this through
                // refreshShowingValues.
                handler.postDelayed(runnableTempTimeout, TEMP_TIME_OUT);
            }
        } catch (Exception x) {

        }
    }

    /**
     * Picks the thermometer drawable level from the temperature band; onOff false gives level 0
     * whatever the temperature. Example: 20.5 falls in [19, 26) and gives level 3.
     */
    private void adjustCircleToTemp(float temperature, boolean onOff) {
        if (!onOff) {
            imgThermometer.setImageLevel(0);
        } else {
            if (temperature < 12) { //[12, 19) [19, 26) [26, )
                imgThermometer.setImageLevel(1);
            } else if (temperature < 19) {
                imgThermometer.setImageLevel(2);
            } else if (temperature < 26) {
                imgThermometer.setImageLevel(3);
            } else { //26+
                imgThermometer.setImageLevel(4);
            }
        }


    }

    /**
     * A popup that is still showing means no state update dismissed it in time, so the
     * not-responding toast appears. The redraw then puts back the device's last known values.
     */
    private void tempSendTimeout() {
        Log.d("Tag", "Tagic2");
        if (pleaseWaitPopup != null && pleaseWaitPopup.isShowing()) {
            Toast.makeText(getContext(), getString(R.string.dev_not_respond), Toast.LENGTH_LONG).show();
            pleaseWaitPopup.dismiss();
        }
        refreshShowingValues();
    }

    /**
     * Redraws every control from the device's cached state. It also ends any wait: the spinner
     * stops, the popup closes and the send timeouts are cancelled. This is why onChanged calling
     * it counts as the device's answer.
     */
    public void refreshShowingValues() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if(pleaseWaitPopup.isShowing())
            pleaseWaitPopup.dismiss();
        // This drops the timeouts posted after a send, so a state update that arrives in time
        // suppresses the not-responding toast. A debounced sendNewTemp still fires.
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnableTempTimeout);

        // Stop here while the user has an unsent temperature, so incoming state does not reset the
        // gauge or number mid-edit. The dismissal and cancellation above still happen.
        if (temporaryWantedTemp != -100f) {
            return;
        }
        // The locale's decimal separator builds the '--.-' placeholder, matching the separator
        // that String.format uses for the shown temperatures.
        final char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        // EAT3Xv2 devices are driven by the heating/cooling buttons and have no power button;
        // every other type shows the power button and hides those buttons.
        if(ftwifi.getType() == DeviceTypes.EAT3Xv2){
            btnPower.setVisibility(View.GONE);
            textViewUnderPower.setVisibility(View.GONE);
            layouthladzenjec.setVisibility(View.VISIBLE);
            layoutgreanjec.setVisibility(View.VISIBLE);
            imgWorkingMode.setVisibility(View.GONE);
            text_grijanje_h.setVisibility(View.GONE);
        }
        else{
            layouthladzenjec.setVisibility(View.GONE);
            layoutgreanjec.setVisibility(View.GONE);
            btnPower.setVisibility(View.VISIBLE);
            btnPower.setImageResource(R.drawable.new_power_icon);
            btnPower.setColorFilter(filterWhite);
            textViewUnderPower.setVisibility(View.VISIBLE);
        }
        
        // Online: from here each view is set from live device values, while the offline branch
        // below hides nearly everything.
        if (ftwifi.isOnline()) {
            seekBar.setShowThumb(true);
            btnPower.setAlpha(1.0f);

            if (settingsItem != null)
                settingsItem.setEnabled(true);


            imgbtnFtwifiSettingsShortcut.setVisibility(View.VISIBLE);

            if(ftwifi.getType() == DeviceTypes.EAT3Xv2){
                imgWifiSignalStrenght.setVisibility(View.GONE);
                imgWorkingMode.setVisibility(View.VISIBLE);
            }
            else{
                imgWifiSignalStrenght.setVisibility(View.VISIBLE);
            }
            // A device with no working mode hides all mode controls, overriding what the type
            // check above showed.
            if (ftwifi.getWorkingMode() == null || ftwifi.getWorkingMode() == DeviceWorkingMode.NOT_SUPPORTED) {
                imgWorkingMode.setVisibility(View.GONE);
                text_grijanje_h.setVisibility(View.GONE);
                layouthladzenjec.setVisibility(View.GONE);
                layoutgreanjec.setVisibility(View.GONE);
            } else {
                if(ftwifi.getType() == DeviceTypes.EAT3Xv2){
                    // For EAT3Xv2 the device's mode becomes the local workingMode, and refresh()
                    // restyles the buttons to match.
                    workingMode = ftwifi.getWorkingMode();
                    refresh();
                    layouthladzenjec.setVisibility(View.VISIBLE);
                    layoutgreanjec.setVisibility(View.VISIBLE);
                    imgWorkingMode.setVisibility(View.VISIBLE);
                }
                else {
                    // Other types get a flame or snowflake with a matching label; any other mode
                    // value keeps the previous images and text.
                    switch (ftwifi.getWorkingMode()) {
                        case HEATING:
                            imgWorkingMode.setImageResource(R.drawable.new_flame);
                            imgHeatingStatus.setImageResource(R.drawable.new_flame);
                            text_grijanje_h.setText("GREANJE");
                            break;
                        case COOLING:
                            imgWorkingMode.setImageResource(R.drawable.snowflake);
                            imgHeatingStatus.setImageResource(R.drawable.snowflake_dark);
                            text_grijanje_h.setText("HLAĐENJE");
                            break;
                    }

                    imgWorkingMode.setVisibility(View.VISIBLE);
                    text_grijanje_h.setVisibility(View.VISIBLE);
                }
            }



            // A reported room temperature stops the no-sensor blink and shows the value. Without
            // one, the current temperature becomes '--.-°' and the no-sensor icon for this type
            // blinks.
            if (ftwifi.isSensorRoomTemperature()) {

                if(ftwifi.getType() != DeviceTypes.EAT3Xv2){
                    if (imgNoThermostatFtwifiAcrForFT3X.getAnimation() != null){
                        imgNoThermostatFtwifiAcrForFT3X.getAnimation().cancel();}
                }
                else{
                    if (imgNoThermostat.getAnimation() != null){
                        imgNoThermostat.getAnimation().cancel();}
                }

                imgNoThermostat.setVisibility(View.INVISIBLE);
                imgNoThermostatFtwifiAcrForFT3X.setVisibility(View.INVISIBLE);

                textViewCurrentTemp.setText(String.format("%3.1f°", ftwifi.getCurrentTemperature()));
                textViewCurrentTemp1.setText(String.format("%3.1f°", ftwifi.getCurrentTemperature()));
                if(ftwifi.getType() == DeviceTypes.EAT3Xv2){
                    // getBatteryPercentage can return null, and null hides the battery views
                    // instead of printing 'null%'.
                    if (ftwifi.getBatteryPercentage() != null) {
                        txtBatteryPercentage.setText(ftwifi.getBatteryPercentage() + "%");
                        imgBattery.setImageLevel(ftwifi.getBatteryPercentage());
                        txtBatteryPercentage.setVisibility(View.VISIBLE);
                        imgBattery.setVisibility(View.VISIBLE);
                    } else {
                        txtBatteryPercentage.setVisibility(View.INVISIBLE);
                        imgBattery.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    if (ftwifi.getBatteryPercentage() != null) {
                        txtBatteryPercentage1.setText(ftwifi.getBatteryPercentage() + "%");
                        imgBattery1.setImageLevel(ftwifi.getBatteryPercentage());
                        txtBatteryPercentage1.setVisibility(View.VISIBLE);
                        imgBattery1.setVisibility(View.VISIBLE);
                    } else {
                        txtBatteryPercentage1.setVisibility(View.INVISIBLE);
                        imgBattery1.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // With a comma as the separator this shows '--,-°'.
                textViewCurrentTemp.setText("--" + separator + "-°");
                textViewCurrentTemp1.setText("--" + separator + "-°");

                txtBatteryPercentage.setVisibility(View.INVISIBLE);
                imgBattery.setVisibility(View.INVISIBLE);
                txtBatteryPercentage1.setVisibility(View.INVISIBLE);
                imgBattery1.setVisibility(View.INVISIBLE);

                if(ftwifi.getType() == DeviceTypes.EAT3Xv2){
                    imgNoThermostat.setVisibility(View.VISIBLE);
                    imgNoThermostat.startAnimation(anim);
                }
                else {
                    imgNoThermostat.setVisibility(View.GONE);
                    imgNoThermostatFtwifiAcrForFT3X.setVisibility(View.VISIBLE);
                    imgNoThermostatFtwifiAcrForFT3X.startAnimation(anim);
                }
            }


            // For EAT3Xv2 this runs after the sensor block and overrides it. The percentage text
            // is cleared and the icon shows only below 40: 35 shows it at level 35, while 60 or
            // null hides it.
            if(ftwifi.getType() == DeviceTypes.EAT3Xv2){
                imgBattery1.setVisibility(View.GONE);
                txtBatteryPercentage1.setVisibility(View.GONE);
                txtBatteryPercentage.setText("");
                if (ftwifi.getBatteryPercentage() != null  && ftwifi.getBatteryPercentage() < 40) {
                    imgBattery.setImageLevel(ftwifi.getBatteryPercentage());
                    imgBattery.setVisibility(View.VISIBLE);
                    imgBattery.setImageResource(R.drawable.battery);
                } else {
                    if(imgBattery.getAnimation() != null){
                        imgBattery.getAnimation().cancel();
                    }
                    imgBattery.setVisibility(View.INVISIBLE);
                    imgBattery1.setVisibility(View.INVISIBLE);
                }
            }

            if(ftwifi.getType() == DeviceTypes.EAT3Xv2){
                imgHouse1.setVisibility(View.VISIBLE);
                textViewCurrentTemp1.setVisibility(View.VISIBLE);
            }
            else {
                imgHouse.setVisibility(View.VISIBLE);
                textViewCurrentTemp.setVisibility(View.VISIBLE);
            }

            // The thermometer shows the band of the wanted temperature while enabled and level 0
            // while off.
            adjustCircleToTemp(ftwifi.getWantedTemperature(), ftwifi.isEnabled());

            // Only an explicit false means the receiver is lost; null is treated like connected.
            if (ftwifi.getRecieverConnection() != null && ftwifi.getRecieverConnection() == false) {
                // FT3X gets a different receiver drawable from the other types; both blink with
                // animationNoPrijemink.
                if(ftwifi.getType() == DeviceTypes.FT3X) {
                    imgHeatingStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.prijemnik));
                    imgHeatingStatus.setVisibility(View.VISIBLE);
                    imgHeatingStatus.startAnimation(animationNoPrijemink);
                }
                else{
                    imgHeatingStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.prijemnik_w));
                    imgHeatingStatus.setVisibility(View.VISIBLE);
                    imgHeatingStatus.startAnimation(animationNoPrijemink);
                }
            } else {

                // Stops the receiver blink before the view is reused as the heating status icon.
                if (imgHeatingStatus.getAnimation() != null)
                    imgHeatingStatus.getAnimation().cancel();
                // Cooling shows a snowflake; heating, any other mode or no mode shows the flame.
                // isGrijanjeOnOff decides whether the icon is visible.
                if(ftwifi.getWorkingMode() != null) {
                    switch (ftwifi.getWorkingMode()) {
                        case COOLING:
                            imgHeatingStatus.setImageResource(R.drawable.snowflake_dark);
                            break;
                        default:
                            imgHeatingStatus.setImageResource(R.drawable.new_flame);
                            break;
                    }
                }
                else{
                    imgHeatingStatus.setImageResource(R.drawable.new_flame);
                }
                imgHeatingStatus.setVisibility(ftwifi.isGrijanjeOnOff() ? View.VISIBLE : View.GONE);
            }



            // TPELET has no window icon. For other types the image level is the WindowDetection
            // value, and NOT_SUPPORTED makes the icon invisible while it keeps its space.
            if( ftwifi.getType() != DeviceTypes.TPELET){
                imgWindow.setVisibility(ftwifi.getWindowDetection() == WindowDetection.NOT_SUPPORTED ? View.INVISIBLE : View.VISIBLE);
                imgWindow.setImageLevel(ftwifi.getWindowDetection().getValue());
            }
            else{
                imgWindow.setVisibility(View.GONE);
            }

            // Enabled: the power label offers turning off, and the mode decides which controls
            // show.
            if (ftwifi.isEnabled()) {
                btnPower.setColorFilter(filterWhite);

                textViewUnderPower.setText(getString(R.string.hold_for_off));

                btnProgram.setVisibility(View.VISIBLE);
                textViewWantedTemp.setText(String.format("%3.1f°", ftwifi.getWantedTemperature()));

                //Mode na Auto
                if (ftwifi.getMode() == FTWIFI.Mode.AUTO) {
                    // AUTO hides every manual control, makes the gauge non-interactive, then shows
                    // the text for the next program change.
                    btnLower.setVisibility(View.INVISIBLE);
                    btnIncrease.setVisibility(View.INVISIBLE);
                    seekBar.setVisibility(View.INVISIBLE);
                    seekBar.setInteractive(false);
                    btnProgram.setBackground(getResources().getDrawable(R.drawable.button_3d));
                    btnProgram.setTextColor(getResources().getColor(R.color.colorPrimary));
                    textViewProgramTurnedOn.setText(getString(R.string.program_is_turned_on));
                    textViewProgramTurnedOn.setVisibility(View.VISIBLE);
                    textViewProgramNextChange.setVisibility(View.VISIBLE);
                    textViewProgramNextChange.setText(this.getProgramNewEraString());
                }

                //Mode na Manual
                else if (ftwifi.getMode() == FTWIFI.Mode.MANUAL) {
                    // MANUAL shows the gauge at the fraction for the wanted temperature and dims
                    // whichever +/- button sits at a range limit to 0.6 alpha.
                    textViewProgramNextChange.setVisibility(View.GONE);
                    btnProgram.setBackground(getResources().getDrawable(R.drawable.button_3d_program));
                    btnProgram.setTextColor(getResources().getColor(R.color.colorEkonaPrimary));
                    btnLower.setVisibility(View.VISIBLE);
                    btnIncrease.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                    seekBar.setInteractive(true);
                    seekBar.setProgress((ftwifi.getWantedTemperature() - ftwifi.getMinTemperature()) / (ftwifi.getMaxTemperature() - ftwifi.getMinTemperature()));

                    textViewProgramTurnedOn.setVisibility(View.INVISIBLE);
                    // Example: manual 35 with max 35 dims increase, manual 5 with min 5 dims
                    // decrease, and any value between restores both to full alpha.
                    if (ftwifi.getManualTemperature() == ftwifi.getMaxTemperature()) {
                        btnIncrease.setAlpha(.6f);
                        btnLower.setAlpha(1f);
                    } else if (ftwifi.getManualTemperature() == ftwifi.getMinTemperature()) {
                        btnLower.setAlpha(.6f);
                        btnIncrease.setAlpha(1f);
                    } else {
                        btnIncrease.setAlpha(1f);
                        btnLower.setAlpha(1f);
                    }
                }

            } else { //"power off"!

                // Powered off: the program and manual controls are hidden, and the labels switch
                // to the off messages.
                textViewProgramNextChange.setVisibility(View.GONE);

                textViewUnderPower.setText(getString(R.string.hold_for_on));

                btnPower.setColorFilter(filterWhite);
                btnPower.setAlpha(1f);

                textViewWantedTemp.setText(String.format("OFF" , ftwifi.getWantedTemperature()));
                btnProgram.setBackground(getResources().getDrawable(R.drawable.button_3d_program));
                btnProgram.setTextColor(getResources().getColor(R.color.colorEkonaPrimary));
                seekBar.setVisibility(View.INVISIBLE);
                seekBar.setInteractive(false);
                btnLower.setVisibility(View.INVISIBLE);
                btnIncrease.setVisibility(View.INVISIBLE);
                textViewProgramTurnedOn.setText(getString(R.string.zastita_spremna));
                textViewProgramTurnedOn.setVisibility(View.VISIBLE);
                btnProgram.setVisibility(View.INVISIBLE);
            }

            // Applied after the enabled and mode layout so it can override it. NOT_SUPPORTED falls
            // back to isFreezingProtection, ENABLED and DISABLED only change the program text
            // while powered off, and ACTIVATED always shows the protection state.
            switch (ftwifi.getAntifrostState()) {
                case NOT_SUPPORTED: {
                    if (ftwifi.isFreezingProtection()) {
                        prikaziFreezingProtectionActivated();
                        break;
                    } else {
                        break;
                    }
                }
                case ENABLED: {
                    if(!ftwifi.isEnabled()){
                        textViewProgramTurnedOn.setVisibility(View.VISIBLE);
                    }

                    break;
                }
                case ACTIVATED: {
                    prikaziFreezingProtectionActivated();
                    break;
                }
                case DISABLED: {
                    if(!ftwifi.isEnabled()) {
                        textViewProgramTurnedOn.setVisibility(View.INVISIBLE);
                    }
                    break;
                }


            }

            // Signal strength 3 or more maps to wifi_white_5, 2 to _4, 1 to _3 and anything lower
            // to _2. EAT3Xv2 draws it in imgWorkingMode, other types in imgWifiSignalStrenght.
            if(ftwifi.getType() == DeviceTypes.EAT3Xv2){
                if(ftwifi.getWifiSignalStrenght() >= 3) {
                    imgWorkingMode.setImageDrawable(this.getResources().getDrawable(R.drawable.wifi_white_5));
                }
                else if(ftwifi.getWifiSignalStrenght() == 2){
                    imgWorkingMode.setImageDrawable(this.getResources().getDrawable(R.drawable.wifi_white_4));
                }
                else if(ftwifi.getWifiSignalStrenght() == 1){
                    imgWorkingMode.setImageDrawable(this.getResources().getDrawable(R.drawable.wifi_white_3));
                }
                else{
                    imgWorkingMode.setImageDrawable(this.getResources().getDrawable(R.drawable.wifi_white_2));
                }
            }
            else{
                if(ftwifi.getWifiSignalStrenght() >= 3) {
                    imgWifiSignalStrenght.setImageDrawable(this.getResources().getDrawable(R.drawable.wifi_white_5));
                }
                else if(ftwifi.getWifiSignalStrenght() == 2){
                    imgWifiSignalStrenght.setImageDrawable(this.getResources().getDrawable(R.drawable.wifi_white_4));
                }
                else if(ftwifi.getWifiSignalStrenght() == 1){
                    imgWifiSignalStrenght.setImageDrawable(this.getResources().getDrawable(R.drawable.wifi_white_3));
                }
                else{
                    imgWifiSignalStrenght.setImageDrawable(this.getResources().getDrawable(R.drawable.wifi_white_2));
                }
            }


        } else { // "offline"

            // Offline: every value is replaced by a placeholder, the power button is greyed, and
            // all blinks are stopped so no hidden view keeps animating.
            textViewProgramNextChange.setVisibility(View.GONE);
            imgWifiSignalStrenght.setVisibility(View.INVISIBLE);
            textViewUnderPower.setText(getString(R.string.dev_offline));

            adjustCircleToTemp(0, false);
            btnProgram.setBackground(getResources().getDrawable(R.drawable.button_3d_program));
            btnProgram.setTextColor(getResources().getColor(R.color.colorEkonaPrimary));
            textViewProgramTurnedOn.setVisibility(View.INVISIBLE);
            imgWorkingMode.setVisibility(View.GONE);
            text_grijanje_h.setVisibility(View.GONE);
            seekBar.setVisibility(View.INVISIBLE);
            btnLower.setVisibility(View.INVISIBLE);
            btnIncrease.setVisibility(View.INVISIBLE);
            textViewWantedTemp.setText("OFF");
            textViewCurrentTemp.setVisibility(View.INVISIBLE);
            textViewCurrentTemp1.setVisibility(View.INVISIBLE);
            imgHouse.setVisibility(View.INVISIBLE);
            imgHouse1.setVisibility(View.INVISIBLE);

            textViewCurrentTemp.setText("--" + separator + "-");
            textViewCurrentTemp1.setText("--" + separator + "-");

            imgWorkingMode.setVisibility(View.INVISIBLE);
            text_grijanje_h.setVisibility(View.INVISIBLE);
            layouthladzenjec.setVisibility(View.INVISIBLE);
            layoutgreanjec.setVisibility(View.INVISIBLE);

            btnPower.setColorFilter(filter);

            txtBatteryPercentage.setVisibility(View.INVISIBLE);
            imgBattery.setVisibility(View.INVISIBLE);
            txtBatteryPercentage1.setVisibility(View.INVISIBLE);
            imgBattery1.setVisibility(View.INVISIBLE);

            imgbtnFtwifiSettingsShortcut.setVisibility(View.INVISIBLE);
            btnProgram.setVisibility(View.INVISIBLE);
            if(ftwifi.getType() != DeviceTypes.EAT3Xv2){
                if (imgNoThermostatFtwifiAcrForFT3X.getAnimation() != null){
                    imgNoThermostatFtwifiAcrForFT3X.getAnimation().cancel();
                }
            }
            else{
                if  (imgNoThermostat.getAnimation() != null){
                    imgNoThermostat.getAnimation().cancel();}
            }

            imgNoThermostat.setVisibility(View.INVISIBLE);

            imgWorkingMode.setVisibility(View.INVISIBLE);
            imgNoThermostatFtwifiAcrForFT3X.setVisibility(View.INVISIBLE);

            if (imgHeatingStatus.getAnimation() != null)
                imgHeatingStatus.getAnimation().cancel();
            imgHeatingStatus.setVisibility(View.INVISIBLE);

            if (settingsItem != null)
                settingsItem.setEnabled(false);

            imgWindow.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Shows the freezing-protection messages, hides the manual temperature controls and greys the
     * power button. onPowerClick and the program listener also return early while
     * isFreezingProtection is true.
     */
    void prikaziFreezingProtectionActivated() {

        textViewProgramTurnedOn.setText(getString(R.string.freezing_act));
        textViewUnderPower.setText(getString(R.string.freez_prot));
        textViewProgramTurnedOn.setVisibility(View.VISIBLE);
        btnLower.setVisibility(View.INVISIBLE);
        btnIncrease.setVisibility(View.INVISIBLE);
        seekBar.setVisibility(View.INVISIBLE);
        btnPower.setColorFilter(filter);
    }
    /*endregion*/

    /*region State listener*/
    @Override
    public void onChanged(State state) {
        // Every state emission redraws, and that redraw also closes the wait popup and cancels
        // pending timeouts.
        refreshShowingValues();
    }
    /*endregion*/

    /*region Ekona program*/
    View.OnClickListener onProgramListener = v -> {


        // Toggling the program needs the device online, not under freezing protection, and
        // enabled; only being offline gives feedback.
        if (!ftwifi.isOnline()) {
            toastNotOnline();
            return;
        }
        if (ftwifi.isFreezingProtection()) {
            return;
        }
        if (!ftwifi.isEnabled()) {
            return;
        }

        // Flips between AUTO and MANUAL; any other mode value is sent as AUTO.
        FTWIFI.Mode preferedMode = ftwifi.getMode() == FTWIFI.Mode.AUTO ? FTWIFI.Mode.MANUAL : FTWIFI.Mode.AUTO;
        boolean sending = ftwifi.sendMode(getContext(), preferedMode);

        if (sending) {
            pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
            handler.postDelayed(runnableTempTimeout, SAVE_TIME_OUT);
        }
    };

    /**
     * Builds the next-change text from the weekly program. It returns an empty string when there
     * is no program or no slot differs from the current one.
     */
    private String getProgramNewEraString() {

        boolean[][] program = ftwifi.getProgram();
        if(program == null)
            return "";

        EraObject nextEra = newProgramEraTemp();
        if (!nextEra.haveValidInfo)
            return "";

        // dayInWeek counts from Monday as 0, as newProgramEraTemp computes it, and indexes
        // R.array.dani.
        String dayName = getResources().getStringArray(R.array.dani)[nextEra.dayInWeek];
        // Each slot is half an hour: slot 35 is 35 / 2 = 17 hours and 35 % 2 × 30 = 30 minutes, so
        // 17:30.
        int hour = nextEra.intervalInDay / 2;
        int minutes = 30 * (nextEra.intervalInDay % 2);
        String dayToShow = "";

        Calendar calendar = Calendar.getInstance();
        int dayInWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int timeInHours = calendar.get(Calendar.HOUR_OF_DAY);
        int inQuaters = calendar.get(Calendar.MINUTE) / 30;

        // Calendar counts Sunday as 1 through Saturday as 7, and this turns it into Monday 0
        // through Sunday 6. Wednesday 4 becomes 3, then 2; Sunday 1 becomes 0, then 7, then 6.
        dayInWeek = dayInWeek - 1;
        if (dayInWeek == 0)
            dayInWeek = 7;
        --dayInWeek;

        // The day name is added when the change falls on another day, or on the same weekday at a
        // slot not after the current one, which means it is a week away.
        if (dayInWeek != nextEra.dayInWeek || (timeInHours * 2 + inQuaters) >= nextEra.intervalInDay ) {
            dayToShow = dayName;
        }

        // The format string receives, in this order, the comfort or eco temperature, the hour, the
        // minutes and the optional day name.
        return String.format(
                getString(R.string.nextchange),
                nextEra.newIsComfort ? ftwifi.getComfortTemperature() : ftwifi.getEcoTemperature(),
                hour,
                minutes,
                dayToShow
                );
    }

    /**
     * Finds the first half-hour slot after now whose value differs from the current slot, and
     * returns its day, slot and new value. program must have 7 rows of 48 slots.
     */
    private EraObject newProgramEraTemp() {
        boolean[][] program = ftwifi.getProgram();

        Calendar calendar = Calendar.getInstance();
        int dayInWeek = calendar.get(Calendar.DAY_OF_WEEK);

        int timeInHours = calendar.get(Calendar.HOUR_OF_DAY);
        int inQuaters = calendar.get(Calendar.MINUTE) / 30;


        dayInWeek = dayInWeek - 1;
        if (dayInWeek == 0)
            dayInWeek = 7;


        int currentDay = dayInWeek - 1;
        // Example: 07:40 is hour 7 and minute 40 / 30 = 1, so slot 15.
        int currentTime = timeInHours * 2 + inQuaters;


        boolean found = false;
        int dayOfChangeOffset = 0;
        boolean currentEra = program[currentDay][currentTime];
        // The search begins at the next slot. From slot 47 this gives 48, so the inner loop is
        // skipped and the search moves to the next day.
        currentTime = currentTime + 1;
        // Search half-hour slots forward, up to 8 days, for the next change of era
        while (dayOfChangeOffset < 8 && !found) {


            while (currentTime < 48) {
                // % 7 wraps from Sunday to Monday. Offsets run from 0 to 7, so offset 7 scans the
                // current weekday again from slot 0 and reaches the slots before now.
                if (currentEra != program[(currentDay + dayOfChangeOffset) % 7][currentTime]) {
                    found = true;
                    break;
                } else {
                    ++currentTime;
                }
            }
            if (!found) {
                ++dayOfChangeOffset;
                currentTime = 0;
            } else {
                break;
            }
        }

        EraObject object = new EraObject();

        // When every slot equals the current one, haveValidInfo stays false and the caller shows
        // no next-change text.
        if (found) {
            object.haveValidInfo = true;
            object.dayInWeek = (currentDay + dayOfChangeOffset) % 7;
            object.intervalInDay = currentTime;
            // true marks a comfort slot and false an eco slot, as getProgramNewEraString reads it.
            object.newIsComfort = program[(currentDay + dayOfChangeOffset) % 7][currentTime];

        }

        return object;
    }

    /**
     * Result of the next-change search; its other fields mean something only when haveValidInfo is
     * true.
     */
    static class EraObject {
        public int dayInWeek;
        public int intervalInDay;
        public boolean newIsComfort;
        public boolean haveValidInfo = false;
    }
    /*endregion*/

    /*region Lifecycle*/
    @Override
    public void onPause() {
        // observeForever is not tied to the lifecycle, so the observer is removed here to stop
        // redraws while the fragment is not in front.
        if(ftwifi != null)
            ftwifi.getState().removeObserver(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending timeout and debounced send so none runs against a destroyed
        // fragment; an unsent pending temperature is discarded.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on every resume and removed on every pause, so each registration has a
        // matching removal.
        ftwifi.getState().observeForever(this);
        // If a send is still waiting, its popup and timeout are left alone; otherwise the view is
        // redrawn from the latest state.
        if (!pleaseWaitPopup.isShowing()) {

            refreshShowingValues();
        }
    }
    /*endregion*/

    /*region Refresh helpers*/
    private void myUpdateOperation() {

        // sendRefreshRequest returns whether the request went out. If it did, sendingTimeOut runs
        // after 4000 ms unless a state update cancels it; if not, it runs at once and stops the
        // spinner with a toast.
        boolean refreshRequest = ftwifi.sendRefreshRequest(requireContext());
        if (refreshRequest) {
            handler.postDelayed(runnable, SAVE_TIME_OUT);
        } else {
            sendingTimeOut(requireContext());
        }
    }

    /**
     * Handles a missed answer in two stages. With the spinner running, it stops it, shows a toast
     * and redraws. With the wait popup showing, it closes it, shows a toast, starts the spinner
     * and sends a refresh request, so a second miss lands in the first stage. The context argument
     * is not read.
     */
    public void sendingTimeOut(Context context) {

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getContext(), getString(R.string.dev_not_respond), Toast.LENGTH_LONG).show();
            FTWIFIFragment.this.refreshShowingValues();
        }
        if (pleaseWaitPopup.isShowing()) {
            pleaseWaitPopup.dismiss();
            Toast.makeText(getContext(), getString(R.string.dev_not_respond), Toast.LENGTH_LONG).show();
            swipeRefreshLayout.setRefreshing(true);
            myUpdateOperation();
        }

    }

    /*endregion*/

    /*region Others*/
    private void toastNotOnline() {
        // Called by the power, +/- and program handlers when the device is offline.
        Toast.makeText(getContext(), getString(R.string.dev_not_online), Toast.LENGTH_LONG).show();
    }
    /*endregion*/
}
