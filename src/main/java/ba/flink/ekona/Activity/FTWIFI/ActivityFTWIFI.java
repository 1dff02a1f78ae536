/*
 * Shows the main screen for one FTWIFI device passed in the launching Intent, and closes at once
 * if the Intent carries no device or a device of another type. onCreate sets up the toolbar and a
 * ViewPager. The pager has an FTWIFIFragment page and, for TPELET devices only, a second
 * TPeletFragment page with custom tab buttons. onCreate also subscribes to the device's state
 * LiveData, so each state change enables or disables the settings menu item through
 * refreshShowingValues. The options menu opens the settings, Wi-Fi change and share screens, a
 * rename dialog and a detach confirmation; rename and detach send requests through RQSingleton
 * behind a full-screen wait popup. While resumed, the activity is registered with MqttManager, and
 * a reported disconnect closes it.
 */
package ba.flink.ekona.Activity.FTWIFI;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import ba.flink.ekona.Activity.ActivityCentral;
import ba.flink.ekona.Activity.ActivityChangeWifi;
import ba.flink.ekona.Activity.ActivityShareDeviceQR;
import ba.flink.ekona.DeviceManager;
import ba.flink.ekona.Devices.Device;
import ba.flink.ekona.Devices.DeviceTypes;
import ba.flink.ekona.Devices.FTWIFI.FTWIFI;
import ba.flink.ekona.Devices.states.State;
import ba.flink.ekona.MQTT.MqttManager;
import ba.flink.ekona.Observer.IMqttObserver;
import ba.flink.ekona.R;
import ba.flink.ekona.api_acces_layer.DeattachDeviceRequest;
import ba.flink.ekona.api_acces_layer.RQSingleton;
import ba.flink.ekona.api_acces_layer.RenameDeviceRequest;
import ba.flink.ekona.helper.DeviceNameHelper;
import ba.flink.ekona.helper.HelperClass;
import ba.flink.ekona.helper.IntentHelper;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class ActivityFTWIFI extends AppCompatActivity implements IMqttObserver, Observer<State> {

    /**
     * Prefix joined with path strings from resources to build the rename and detach request URLs.
     */
    private static final String BASE_SECURE_URL = "https://service.example:30001/";

    private TextView textViewFTWIFIName;

    /**
     * Set only in onCreateOptionsMenu, so it is null until the menu exists; every use checks for
     * null first.
     */
    private MenuItem settingsItem;
    /**
     * Also set only in onCreateOptionsMenu, where it is shown or hidden by device type.
     */
    private MenuItem changeWifi;

    /**
     * The device taken from the Intent in onCreate; the other methods read its id, name, type and
     * online flag from here.
     */
    private FTWIFI ftwifi;

    private FTWIFIFragment ftwifiFragment;
    private TPeletFragment tPeletFragment;

    /**
     * Root view with id activ_ftwifi, used as the anchor for the wait popup in removeDevice.
     */
    private View mDrawerLayout;

    private TabLayout tabLayout;

    @Override
    protected void onResume() {
        super.onResume();
        // Added here and removed in onPause, so MQTT callbacks reach this screen only while it is
        // in the foreground.
        MqttManager.getInstance(this).addObserver(this);
        // Refreshes the header on every resume, so a name changed on another screen shows when
        // returning here.
        textViewFTWIFIName.setText(DeviceNameHelper.transformDeviceName(ftwifi.getName().getValue()));
    }

    @Override
    protected void onPause() {
        MqttManager.getInstance(this).removeObserver(this);
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftwifi);
        mDrawerLayout = findViewById(R.id.activ_ftwifi);

        if (settingsItem != null)
            settingsItem.setEnabled(false);

        Toolbar myToolbar = findViewById(R.id.toolbarFTWIFI);
        setSupportActionBar(myToolbar);
        // The toolbar shows no title; the device name is shown in textViewFTWIFIName instead.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        // Tints the back arrow white before installing it as the up indicator.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        Objects.requireNonNull(drawable)
                .setColorFilter(getResources().getColor(R.color.colorPrimaryWhite), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);


        textViewFTWIFIName = findViewById(R.id.textViewFTWIFIName);
        ViewPager viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // Linked before the adapter exists; TabLayout builds its tabs once setupViewPager sets the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);

        ImageView imageView = findViewById(R.id.activity_ftwifi_background_image);


        // Both bad-input branches below finish and return, so nothing after them runs with a null
        // or wrongly typed device.
        Device passedInDevice = IntentHelper.getDeviceFromIntent(getIntent());

        if (passedInDevice == null) {
            Toast.makeText(this, "No device selected.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        else if (!(passedInDevice instanceof FTWIFI)) {
            Toast.makeText(this, R.string.wrong_device_type, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        this.ftwifi = (FTWIFI) passedInDevice;
        // With this activity as lifecycle owner, state changes arrive only while it is started,
        // and the observer is dropped on destroy; each change calls onChanged.
        ftwifi.getState().observe(this, this);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The background image is hidden while the first tab is selected and shown again
                // when that tab is left.
                if (tab.getPosition() == 0) {
                    imageView.setVisibility(View.INVISIBLE);
                }

                // Custom tab views are set only for TPELET devices in setupTabIcons; for other
                // types this is null and the styling is skipped.
                View view = tab.getCustomView();
                if (view != null) {
                    Button button = view.findViewById(R.id.tab_button);
                    button.setBackground(getDrawable(R.drawable.button_3d_program));
                    button.setTextColor(ContextCompat.getColor(ActivityFTWIFI.this, R.color.colorEkonaPrimary));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    imageView.setVisibility(View.VISIBLE);
                }

                View view = tab.getCustomView();
                if (view != null) {
                    Button button = view.findViewById(R.id.tab_button);
                    button.setBackground(getDrawable(R.drawable.button_3d));
                    button.setTextColor(ContextCompat.getColor(ActivityFTWIFI.this, R.color.colorPrimaryWhite));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // setupTabIcons must run after setupViewPager, because tabs 0 and 1 exist only once the
        // adapter has been set.
        setupViewPager(viewPager, ftwifi);

        setupTabIcons();
    }

    /**
     * Copies the device's online flag onto the settings menu item; before the menu is created this
     * does nothing.
     */
    public void refreshShowingValues() {
        if(this.ftwifi.isOnline()){
            if(this.settingsItem != null)
                this.settingsItem.setEnabled(true);
        }
        else{
            if(this.settingsItem != null)
                this.settingsItem.setEnabled(false);
        }
    }

    private void setupViewPager(ViewPager viewPager, FTWIFI ftwifi) {
        // Both fragments are built from the device id, though the second is added only for TPELET
        // devices.
        ftwifiFragment = FTWIFIFragment.newInstance(ftwifi.getDeviceId());
        tPeletFragment = TPeletFragment.newInstance(ftwifi.getDeviceId());

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Calls the device's sendImIn with this activity as context before the pager is filled.
        ftwifi.sendImIn(this);


        adapter.addFragment(ftwifiFragment);

        // Only TPELET devices get a second page; every other type shows a single FTWIFIFragment
        // page.
        if (ftwifi.getType() == DeviceTypes.TPELET) {
            adapter.addFragment(tPeletFragment);
        }

        viewPager.setAdapter(adapter);

    }

    /**
     * For TPELET devices, replaces tabs 0 and 1 with inflated button layouts whose clicks select
     * their own tab; other types keep the default tabs.
     */
    private void setupTabIcons() {
        if (ftwifi.getType() == DeviceTypes.TPELET) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.indicator_termostat, null);
            Button btn = view.findViewById(R.id.tab_button);
            btn.setOnClickListener(it1 -> {
                tabLayout.getTabAt(0).select();
            });

            Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(view);

            View view2 = LayoutInflater.from(this).inflate(R.layout.indicator_kotao, null);
            Button btn2 = view2.findViewById(R.id.tab_button);
            btn2.setOnClickListener(it1 -> {
                Objects.requireNonNull(tabLayout.getTabAt(1)).select();
            });

            tabLayout.getTabAt(1).setCustomView(view2);
        }
    }

    /**
     * Public and takes a View so a layout can bind it as a click handler; it follows the same back
     * path as the hardware button.
     */
    public void Back(View view) {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.menu_ftwifi, menu);

        // Stored so that refreshShowingValues can enable or disable the settings item later.
        this.settingsItem = menu.findItem(R.id.settingsFTWIFIMenuItem);
        this.changeWifi = menu.findItem(R.id.changeWifiFTWIFIMenuItem);

        // Only the offline case is handled here; a later state change turns the item on again
        // through refreshShowingValues.
        if(!ftwifi.isOnline()){
            if(this.settingsItem != null)
                this.settingsItem.setEnabled(false);
        }

        // The Wi-Fi change entry is hidden for TPELET and EAT3Xv2 devices and shown for every
        // other type.
        if(ftwifi.getType() == DeviceTypes.TPELET || ftwifi.getType() == DeviceTypes.EAT3Xv2) {
            changeWifi.setVisible(false);
        }
        else {
            changeWifi.setVisible(true);
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, ActivityCentral is started and this screen finished, so
        // leaving always lands on the central screen.
        super.onBackPressed();
        startActivity(new Intent(this, ActivityCentral.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow takes the same route as the back button.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            case R.id.changeWifiFTWIFIMenuItem:
                changeWifi();
                return true;
            case R.id.deleteFTWIFIMenuItem:
                onDeAttach();
                return true;
            case R.id.renameFTWIFIMenuItem:
                onRenameDeviceClicked();
                return true;
            case R.id.settingsFTWIFIMenuItem:
                // Passes null because the View parameter only lets the method serve as a click
                // handler.
                openSettingsOfThisDevice(null);
                return true;
            case R.id.shareFTWIFIMenuItem:
                shareThisDevice();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This and the next two launchers pass only the device id under DEVICE_ID and use the
     * push_left transition.
     */
    public void openSettingsOfThisDevice(View view) {
        Intent intent = new Intent(ActivityFTWIFI.this, ActivityFTWIFISettings.class);

        intent.putExtra("DEVICE_ID", this.ftwifi.getDeviceId());

        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void changeWifi(){
        Intent intent = new Intent(ActivityFTWIFI.this, ActivityChangeWifi.class);

        intent.putExtra("DEVICE_ID", this.ftwifi.getDeviceId());

        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void shareThisDevice(){
        Intent intent = new Intent(ActivityFTWIFI.this, ActivityShareDeviceQR.class);

        intent.putExtra("DEVICE_ID", this.ftwifi.getDeviceId());

        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void onRenameDeviceClicked() {

        // Prefilled with the current raw name so the user edits it in place.
        final EditText edittext = new EditText(this);
        edittext.setText(this.ftwifi.getName().getValue());

        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle(this.getResources().getString(R.string.rename_dev))
                .setView(edittext)
                .setPositiveButton(this.getResources().getString(R.string.rename), (dialog1, which) -> {

                    String newName = String.valueOf(edittext.getText());

                    // Names shorter than 6 or longer than 15 characters, or failing the character
                    // check, get the same error; for example, "boiler" (6) passes the length test
                    // but "abc1" (4) fails it. The rename dialog has already closed, so the user
                    // must reopen it to retry.
                    if (newName.length() < 6 || newName.length() > 15 || !HelperClass.isOnlyLettersNumbersUnderscores(newName)) {
                        showDialog(this.getResources().getString(R.string.error), this.getString(R.string.dev_name_short));
                        return;
                    }
                    // The first-letter rule is checked only after length and characters pass; for
                    // example, "1boiler" reaches this check and is rejected here.
                    if (!HelperClass.startsWithLetter(newName)) {
                        showDialog(this.getResources().getString(R.string.error), this.getString(R.string.start_with_letter));
                        return;
                    }

                    renameDevice(newName);
                })
                .setNegativeButton(this.getResources().getString(R.string.canel), null);
        dialog.create().show();

    }

    /**
     * Shows a full-screen, non-focusable popup as a wait overlay, then queues the rename request;
     * both callbacks dismiss the popup.
     */
    private void renameDevice(final String newName) {
        String url = BASE_SECURE_URL + this.getResources().getString(R.string.path_rename_device);
        ViewGroup layout = (ViewGroup) ((LayoutInflater) this.getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.faderegister, null);
        PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popup.setAnimationStyle(R.style.PauseDialogAnimation);
        popup.showAtLocation((View) this.findViewById(R.id.activ_ftwifi), Gravity.NO_GRAVITY, 0, 0);

        RenameDeviceRequest renameDeviceRequest = new RenameDeviceRequest(this.ftwifi.getDeviceId(), newName, url, response -> {
            Toast.makeText(this, getResources().getString(R.string.dev_name_changed), Toast.LENGTH_LONG).show();
            // The model and header change only after the server confirms, and on error the old
            // name stays. The header gets newName as typed, while onResume shows it through
            // DeviceNameHelper.
            this.ftwifi.setName(newName);
            textViewFTWIFIName.setText(newName);
            popup.dismiss();
        }, error -> {
            Toast.makeText(this, getResources().getString(R.string.dev_name_error), Toast.LENGTH_LONG).show();
            popup.dismiss();
        });

        RQSingleton.getInstance(this).addToRequestQueue(renameDeviceRequest);
    }

    /**
     * Asks for confirmation first; only the delete button leads to removeDevice, while cancel or
     * dismissing does nothing.
     */
    public void onDeAttach() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(R.string.del_dev_title);
        builder.setMessage(R.string.del_dev_mess);
        builder.setPositiveButton(R.string.delete, (dialog, which) -> {
            removeDevice();
        });
        builder.setNegativeButton(this.getResources().getString(R.string.canel), (dialog, which) -> {
        });
        builder.create().show();
    }

    private void removeDevice() {
        String url = BASE_SECURE_URL + this.getResources().getString(R.string.path_deattach_device);
        ViewGroup layout = (ViewGroup) ((LayoutInflater) this.getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.faderegister, null);
        PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popup.setAnimationStyle(R.style.PauseDialogAnimation);
        popup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);


        // Success and error are handled alike: the overlay closes, the device list is refreshed
        // and the screen finishes. This bypasses onBackPressed, so ActivityCentral is not started
        // from here.
        DeattachDeviceRequest deattachDeviceRequest = new DeattachDeviceRequest(this.ftwifi.getDeviceId(), url, response -> {
            popup.dismiss();
            DeviceManager.getInstance().refreshDeviceList(getApplicationContext());
            finish();
        }, error -> {
            popup.dismiss();
            DeviceManager.getInstance().refreshDeviceList(getApplicationContext());
            finish();
        });

        RQSingleton.getInstance(this).addToRequestQueue(deattachDeviceRequest);
    }

    /**
     * Message dialog used for rename validation errors; the OK listener is empty, so the button
     * only dismisses it.
     */
    public void showDialog(String title, String poruka) {
        new AlertDialog.Builder(this).setTitle(title)
                .setMessage(poruka)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void mqttDisconnected() {
        // Losing the MQTT connection closes this screen.
        finish();
    }

    @Override
    public void mqttConnected() {

    }

    @Override
    public void onMessageRecieved(String topic, MqttMessage message) {

    }

    @Override
    public void onChanged(State state) {
        // Only the settings item reacts to state changes here.
        refreshShowingValues();
    }
}
