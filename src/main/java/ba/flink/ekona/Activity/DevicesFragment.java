/*
 * Shows the device list with pull-to-refresh, an empty-state button, and a banner while MQTT is
 * disconnected; tapping the banner offers the exact-alarm settings. The fragment observes the
 * device list LiveData, each device's state LiveData and MqttManager's connection events. List
 * changes and connection events all lead to render, which pushes the current list into the adapter
 * and sets the visibility of the empty-state button and the banner. State changes only redraw the
 * rows. MQTT callbacks are moved to the UI thread before render runs. Every registration is
 * removed in onDestroy.
 */
package ba.flink.ekona.Activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.flink.ekona.DeviceListAdapter;
import ba.flink.ekona.DeviceManager;
import ba.flink.ekona.Devices.Device;
import ba.flink.ekona.Devices.states.State;
import ba.flink.ekona.MQTT.MqttManager;
import ba.flink.ekona.Observer.IMqttObserver;
import ba.flink.ekona.R;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class DevicesFragment extends Fragment implements Observer<ArrayList<Device>>, IMqttObserver {

    /**
     * Compared in onRequestPermissionsResult, so that a denied exact-alarm answer shows the
     * settings dialog again.
     */
    private static final int REQUEST_ALARM_PERMISSION = 1054;

    /**
     * The empty-state button of this instance's view.
     */
    private ConstraintLayout btnNoDevice;
    /**
     * Root view kept from onCreateView.
     */
    protected View mView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    private static DevicesFragment instance;
    /**
     * Created in onViewCreated and null before that, which is why render and stateObserver both
     * check it.
     */
    DeviceListAdapter deviceListAdapter;
    private ListView listView;
    private LinearLayout mqttErrorLayout;
    private ImageView imgNoWifi;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_devices, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imgNoWifi = view.findViewById(R.id.imgNoWifi);
        // Tints the no-Wi-Fi icon with the white colour resource.
        imgNoWifi.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.colorPrimaryWhite), PorterDuff.Mode.SRC_ATOP));

        btnNoDevice = view.findViewById(R.id.btnNoDevice);
        listView = view.findViewById(R.id.listviewDevices);

        swipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped only in render, which is reached through
                // onChanged or the MQTT callbacks.
                DeviceManager.getInstance().refreshDeviceList(requireContext());
            }
        });

        mqttErrorLayout = view.findViewById(R.id.groupMqttConn);
        mqttErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Has an effect only on API 31 and above, and only when exact alarms are not yet
                // allowed.
                openIfAlarmDisabled();
            }
        });
        // observeForever is not tied to the lifecycle, so onDestroy must remove both
        // registrations. If the LiveData already holds a value, onChanged and render run right
        // here, before the adapter exists. render skips the adapter while it is null.
        // onViewCreated runs again on each switch back to this tab; MqttManager would keep each
        // copy, so the earlier registration is dropped first.
        DeviceManager.getInstance().getDevices().observeForever(this);
        MqttManager.getInstance(getContext()).removeObserver(this);
        MqttManager.getInstance(getContext()).addObserver(this);

        // Seeded with the list's current value; render replaces the adapter's list on every later
        // change.
        deviceListAdapter = new DeviceListAdapter(getContext(), DeviceManager.getInstance().getDevices().getValue());
        listView.setAdapter(deviceListAdapter);

        // Brings the view up to date even when the LiveData has no value to deliver at
        // registration.
        render();
    }

    /**
     * A single shared instance, so the removeObserver calls in onDestroy match the observeForever
     * calls made in onChanged. It redraws rows only; the empty-state check and the banner are left
     * alone.
     */
    Observer<State> stateObserver = new Observer<State>() {
        @Override
        public void onChanged(State state) {
            if (deviceListAdapter != null)
                deviceListAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceManager.getInstance().getDevices().removeObserver(this);
        MqttManager.getInstance(getContext()).removeObserver(this);
        // stateObserver is removed from the devices that are in the list at this moment.
        for (Device d: DeviceManager.getInstance().getDevices().getValue())
            d.getState().removeObserver(stateObserver);
    }

    @Override
    public void onMessageRecieved(String topic, MqttMessage message) {

    }

    /**
     * Reads the list from DeviceManager rather than taking it as an argument. That list must be
     * non-null, because isEmpty is called on it directly. The views must already be bound, which
     * onViewCreated ensures before it registers anything.
     */
    private void render() {
        List<Device> devices = DeviceManager.getInstance().getDevices().getValue();

        if (deviceListAdapter != null) {
            deviceListAdapter.setDevices(devices);
            deviceListAdapter.notifyDataSetChanged();
        }

        swipeRefreshLayout.setRefreshing(false);

        if (devices.isEmpty()) {
            btnNoDevice.setVisibility(View.VISIBLE);
        } else {
            btnNoDevice.setVisibility(View.GONE);
        }

        // While the connection is up, every render, including one caused by a list change, calls
        // refreshSubscriptions again.
        if (MqttManager.getInstance(mqttErrorLayout.getContext().getApplicationContext()).isConnected()) {
            mqttErrorLayout.setVisibility(View.GONE);
            DeviceManager.getInstance().refreshSubscriptions();
        } else {
            mqttErrorLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onChanged(ArrayList<Device> devices) {
        // LiveData ignores a second observeForever with the same observer instance, so repeating
        // this loop on every change adds no duplicates, while devices new to the list do get
        // observed.
        for (Device d : DeviceManager.getInstance().getDevices().getValue())
            d.getState().observeForever(stateObserver);

        render();
    }

    @Override
    public void mqttDisconnected() {
        // View changes must run on the main thread, so the MQTT callback is posted there with
        // runOnUiThread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                render();
            }
        });
    }

    @Override
    public void mqttConnected() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                render();
            }
        });
    }

    /**
     * Below API 31 nothing happens, since exact alarms need no grant there.
     */
    public void openIfAlarmDisabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S /* 31 */) {
            if (!isAlarmPermissionEnabled()) {
                requestAlarmPermission();
            }
        }
    }

    // checks if "schedule exact alarms" permission is granted
    public boolean isAlarmPermissionEnabled() {
        AlarmManager alarmManager = requireContext().getSystemService(AlarmManager.class);
        // the permission was introduced in API level 31
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Reports whether the user has allowed exact alarms; below API 31 the method returns
            // true instead.
            return alarmManager.canScheduleExactAlarms();
        }
        return true;
    }

    // launches the system settings app where user can set the alarm permission
    public void requestAlarmPermission() {
        // Repeats the version check because this method is public and can be called without going
        // through openIfAlarmDisabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.exact_alarm_dialog_title)
                .setMessage(R.string.exact_alarm_dialog_message)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system page for the exact-alarm setting. No result comes back
                        // here; the setting is checked again on the next banner tap.
                        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_ALARM_PERMISSION) {
            // An empty grantResults counts as a denial and shows the dialog again.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Ask again for the alarm permission if it was not granted
                requestAlarmPermission();
            }
        }
    }
}
