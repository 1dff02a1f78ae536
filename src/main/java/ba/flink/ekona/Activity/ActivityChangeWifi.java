/*
 * Moves a device that is already registered onto the Wi-Fi network the phone is on, using
 * ESP-Touch smart config. The flow starts at the button: location checks, then a password dialog,
 * then EsptouchAsyncTask3 broadcasts the network details in the background. Each found device is
 * checked against the MAC of the Device from the intent. For a match, the device is asked for its
 * type over HTTP and then sent its server settings. The shared finished flag and the progress
 * dialog tie the HTTP results to the task's end state. An MQTT disconnect closes the whole screen.
 */
package ba.flink.ekona.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ba.flink.ekona.CustomDialogs.RequestPasswordDialog;
import ba.flink.ekona.Devices.Device;
import ba.flink.ekona.Devices.DeviceTypes;
import ba.flink.ekona.MQTT.MqttManager;
import ba.flink.ekona.Observer.IMqttObserver;
import ba.flink.ekona.R;
import ba.flink.ekona.api_acces_layer.RQSingleton;
import ba.flink.ekona.api_acces_layer.SendIDToDeviceRequest;
import ba.flink.ekona.esptouch.EsptouchTask;
import ba.flink.ekona.esptouch.IEsptouchListener;
import ba.flink.ekona.esptouch.IEsptouchResult;
import ba.flink.ekona.esptouch.IEsptouchTask;
import ba.flink.ekona.esptouch.demo_activity.EspWifiAdminSimple;
import ba.flink.ekona.helper.IntentHelper;
import ba.flink.ekona.helper.URLConvertor;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class ActivityChangeWifi
        extends AppCompatActivity
        implements IMqttObserver {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only acts on this
     * value.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * Device taken from the launching intent; its MAC decides which smart-config result gets
     * configured.
     */
    Device device;

    /**
     * Set once an HTTP step has ended, by failure or success, so that onPostExecute no longer
     * shows the smart-config failure text.
     */
    boolean finished = false;

    /**
     * Help layout, hidden at first and made visible only when smart config ends without an HTTP
     * result.
     */
    View layoutInfo;

    /**
     * Supplies the SSID and BSSID of the Wi-Fi the phone is connected to, which become the
     * smart-config target.
     */
    private EspWifiAdminSimple mWifiAdmin;

    /**
     * Created fresh in each task's onPreExecute, so it is null until the first run;
     * mqttDisconnected and onBackPressed check for that.
     */
    private ProgressDialog mProgressDialog;

    HashMap<String, SmartConfiguredDevice> myResultSet;

    /**
     * Most recent smart-config task; the dialogs' buttons cancel it through this field, so a new
     * run replaces the old reference.
     */
    EsptouchAsyncTask3 task;

    /**
     * Last password typed in the password dialog, sent as-is to the smart-config task.
     */
    private String mWifiPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_wifi);
        mWifiAdmin = new EspWifiAdminSimple(this);
        myResultSet = new HashMap();
        layoutInfo = findViewById(R.id.lazoutChangeWifiInfo);
        // With no device in the intent there is no MAC to match, so the screen closes at once and
        // skips the rest of setup.
        Device aDevice = IntentHelper.getDeviceFromIntent(getIntent());
        if (aDevice == null) {
            finish();
            return;
        }
        device = aDevice;
    }

    public void onSmartConfigButtonClick(View view) {
        requestPassword();
    }

    /**
     * A result is accepted only if its BSSID equals the device MAC, ignoring case. For example,
     * "AABBCCDDEEFF" matches "aabbccddeeff", so other devices that answer the broadcast are
     * ignored.
     */
    private void onEsptoucResultAddedPerform(final IEsptouchResult result) {
        if (result.getBssid().equalsIgnoreCase(device.getMac())) {
            requestDeviceTypeFromIP(result.getInetAddress().getHostAddress(), "" + result.getBssid());
        }
    }

    private void requestDeviceTypeFromIP(final String IP, final String MAC) {
        // Plain HTTP GET to the device's own web server at the address smart config reported.
        String url = "http://" + IP + "/getConfirm";
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply must equal one of these type names exactly. If it matches none,
                // nothing more is sent and no dialog appears.
                DeviceTypes type = null;
                if (response.equals(DeviceTypes.FTWIFI.getName())) {
                    type = DeviceTypes.FTWIFI;
                } else if (response.equals(DeviceTypes.FTWIFI32.getName())) {
                    type = DeviceTypes.FTWIFI32;
                } else if (response.equals(DeviceTypes.FTWIFI32V2.getName())) {
                    type = DeviceTypes.FTWIFI32V2;
                } else if (response.equals(DeviceTypes.FT3X.getName())) {
                    type = DeviceTypes.FT3X;
                } else if (response.equals(DeviceTypes.WIFIV2.getName())) {
                    type = DeviceTypes.WIFIV2;
                } else if (response.equals(DeviceTypes.WIFIZONE.getName())) {
                    type = DeviceTypes.WIFIZONE;
                } else if (response.equals(DeviceTypes.EA_WIFIV3.getName())) {
                    type = DeviceTypes.EA_WIFIV3;
                }
                if (type != null) {
                    posaljiServerIPortNaUredjaj(IP, MAC, type.getValue());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Closes the progress dialog and sets finished, so the later onPostExecute does
                // not overwrite this message with the smart-config failure text.
                mProgressDialog.cancel();
                finished = true;
                showDialog(getString(R.string.failed1), getString(R.string.wifi_change_fail), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        task.cancel(true);
                    }
                });
            }
        });
        RQSingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Builds the config URL from the device type and sends it to the device. Success closes the
     * activity after the user confirms; failure shows the same error dialog as the type lookup.
     */
    private void posaljiServerIPortNaUredjaj(final String IP, final String MAC, int type) {
        Date now = Calendar.getInstance().getTime();
        // The "Z" pattern gives the offset as sign plus four digits, and substring keeps only the
        // sign and hours. For example, "+0200" becomes "+02".
        SimpleDateFormat sdf = new SimpleDateFormat("Z");
        String timezone = sdf.format(now).substring(0, 3);

        String url = "http://" + IP + "/config?time=" + timezone;
        // FTWIFI devices get plain port 1883. Every other recognized type gets port 8883, the
        // MQTT-over-TLS port, plus a fingerprint, the certificate in URL-safe form, and its byte
        // length.
        if (type ==  DeviceTypes.FTWIFI.getValue()) {
            url += "&server=203.0.113.10&port=1883";
        } else {
            url +=  "&server=203.0.113.20&port=8883&fingerprint=1ef1d547eed93f9794623584c13f3fa31453245e" +
                    "&cert=" + URLConvertor.getUrlSafeCert(this) +
                    "&certlen=" + URLConvertor.getCertByteLenght(this);
        }


        SendIDToDeviceRequest _sendIDToDeviceRequest = new SendIDToDeviceRequest("", url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Set before the dialog appears, so onPostExecute sees it even if the user has not
                // yet tapped OK.
                finished = true;
                showDialog(getString(R.string.wifi_change_succes), "", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The progress dialog stays up behind the success message and only closes
                        // when the user confirms, just before the activity finishes.
                        mProgressDialog.cancel();
                        task.cancel(true);
                        finish();
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.cancel();
                finished = true;
                showDialog(getString(R.string.failed1), getString(R.string.wifi_change_fail), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        task.cancel(true);
                    }
                });
            }
        });
        RQSingleton.getInstance(this).addToRequestQueue(_sendIDToDeviceRequest);

    }


    /**
     * Forwards each device the ESP-Touch task finds, as soon as it is found, instead of waiting
     * for the whole list.
     */
    private IEsptouchListener myListener = new IEsptouchListener() {
        @Override
        public void onEsptouchResultAdded(final IEsptouchResult result) {
            ActivityChangeWifi.this.onEsptoucResultAddedPerform(result);
        }
    };

    @Override
    public void mqttConnected() {

    }

    /**
     * Losing the MQTT link ends the flow: the task is cancelled, the dialog is removed if it
     * exists, and the screen closes.
     */
    @Override
    public void mqttDisconnected() {
        if (task != null) {
            task.cancel(true);
        }
        if (mProgressDialog != null) mProgressDialog.dismiss();
        finish();
    }

    @Override
    public void onMessageRecieved(String msg, MqttMessage rawMsg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The observer is registered only while the screen is in the foreground, so disconnect
        // events during a pause are not delivered here.
        MqttManager.getInstance(this).addObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MqttManager.getInstance(this).removeObserver(this);
    }

    private void requestPassword() {
        // Both checks show their own dialogs and return false, so the user must start again. For
        // the permission, onRequestPermissionsResult calls this method again after a grant.
        if(!checkLocationPermission()) return;
        if(!checkLocationEnabled()) return;
        // The dialog is pre-filled with the SSID the phone is on; smart config always targets the
        // current network.
        RequestPasswordDialog dialog = new RequestPasswordDialog(this, mWifiAdmin.getWifiConnectedSsid());
        dialog.show();

        dialog.setBtnConnectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWifiPassword = dialog.getPassword();
                String apSsid = mWifiAdmin.getWifiConnectedSsid();
                String apPassword = mWifiPassword;
                String apBssid = mWifiAdmin.getWifiConnectedBssid();
                dialog.dismiss();
                task = new EsptouchAsyncTask3();
                // Arguments go in the order SSID, BSSID, password; doInBackground reads them by
                // index in that same order.
                task.execute(apSsid, apBssid, apPassword);
            }
        });
    }

    private class EsptouchAsyncTask3 extends AsyncTask<String, Void, List<IEsptouchResult>> {

        private final Object mLock = new Object();

        private IEsptouchTask mEsptouchTask;

        @Override
        protected void onPreExecute() {
            // Results from an earlier run are cleared before a new one starts.
            myResultSet.clear();
            mProgressDialog = new ProgressDialog(ActivityChangeWifi.this);
            mProgressDialog.setTitle(getString(R.string.trying_change_wifi));
            mProgressDialog.setMessage(getString(R.string.conn_wifi));
            mProgressDialog.setCanceledOnTouchOutside(false);
            // Back and outside taps cannot close the dialog; only its own buttons can.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            // "Try again" restarts from requestPassword, so the location checks and the password
            // prompt run again.
            mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.try_again), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    requestPassword();
                }
            });
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    task.cancel(true);
                }
            });
            mProgressDialog.show();
            // AlertDialog buttons only exist after show(), so the retry button is hidden here and
            // revealed by onPostExecute on failure.
            mProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
            mProgressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true);
        }

        @Override
        protected List<IEsptouchResult> doInBackground(String... params) {
            // The lock is held only while creating and wiring the ESP-Touch task, not during the
            // blocking executeForResults call.
            synchronized (mLock) {
                // The SSID goes through the helper's ASCII conversion, while the BSSID and
                // password are passed unchanged.
                String apSsid = mWifiAdmin.getWifiConnectedSsidAscii(params[0]);
                String apBssid = params[1];
                String apPassword = params[2];
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, ActivityChangeWifi.this);
                mEsptouchTask.setEsptouchListener(myListener);
            }
            // Blocks this background thread until the task returns its results, with 5 as the
            // result count; matches are handled earlier through myListener.
            return mEsptouchTask.executeForResults(5);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {

            IEsptouchResult firstResult = result.get(0);
            if (!finished) {
                mProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
                mProgressDialog.setTitle(getString(R.string.sc_failed));
                mProgressDialog.setMessage(getString(R.string.smartconfig_failed));
                layoutInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    public void Back(View v) {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the progress dialog is showing, so the flow can only be left
        // through the dialog's buttons.
        if(mProgressDialog!=null && mProgressDialog.isShowing()) return;
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // Skipped once the activity is finishing, since a dialog cannot be shown on a window that
        // is being torn down.
        if (isFinishing()) return;
        new AlertDialog.Builder(ActivityChangeWifi.this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener)
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Returns true only if fine location is already granted. Otherwise it asks for it, showing an
     * explanation dialog first when Android says one is due, and returns false right away because
     * the answer arrives later.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {


            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                new AlertDialog.Builder(this)
                        .setTitle(R.string.loc_perm1)
                        .setMessage(R.string.loc_perm)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(ActivityChangeWifi.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only the GPS provider is checked. When it is off, the user is offered the location settings
     * and must press the button again after coming back.
     */
    public boolean checkLocationEnabled() {
        LocationManager locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Build the alert dialog
            new AlertDialog.Builder(this)
                    .setTitle(R.string.loc_stat)
                    .setMessage(R.string.loc_set1)
                    .setPositiveButton(R.string.settings1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getBaseContext().startActivity(intent);
                        }
                    })
                    .setNegativeButton(getText(R.string.cancel), null)
                    .show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission is checked again before requestPassword, so the flow restarts
                    // only when it is really granted.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        requestPassword();
                    }
                }
            }
        }
    }

    /**
     * Holds the type, MAC and IP of a configured device, in the shape used by myResultSet.
     */
    private class SmartConfiguredDevice {
        DeviceTypes type;
        String MAC;
        String IP;

        public SmartConfiguredDevice(DeviceTypes type, String MAC, String IP) {
            this.type = type;
            this.MAC = MAC;
            this.IP = IP;
        }
    }

}
