/*
 * Runs ESP-Touch smart configuration to send the phone's Wi-Fi credentials to nearby devices, then
 * registers each device that answered with the server and waits for it to report itself online. A
 * button press leads to requestPassword, which checks permission, location and SSID before
 * EsptouchAsyncTask3 broadcasts. Each ESP-Touch result leads to a /getConfirm query on the device,
 * and every known type is stored in myResultSet. When the task ends, or 10 s after the first
 * result, finishedSmartConfig walks that set one device at a time through addNextUredjaj and
 * dodajUredjaj. For each device the server is asked to create it, the device is sent a
 * configuration URL, and its state is observed until an online state triggers activation. One
 * Handler carries both timeouts and is cleared between stages, while indexOfCurrentlyAddingDevice,
 * device and mqttMessageRecieved hold the per-device progress, so devices are handled strictly in
 * sequence.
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
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import ba.flink.ekona.CustomDialogs.RequestPasswordDialog;
import ba.flink.ekona.DeviceManager;
import ba.flink.ekona.Devices.Device;
import ba.flink.ekona.Devices.DeviceBuilder;
import ba.flink.ekona.Devices.DeviceTypes;
import ba.flink.ekona.Devices.FTWIFI.FTWIFI;
import ba.flink.ekona.Devices.WIFIZONE.WifiZone;
import ba.flink.ekona.Devices.states.State;
import ba.flink.ekona.R;
import ba.flink.ekona.api_acces_layer.ActivateDeviceInDatabase;
import ba.flink.ekona.api_acces_layer.CreateDeviceSMRequest;
import ba.flink.ekona.api_acces_layer.RQSingleton;
import ba.flink.ekona.api_acces_layer.SendIDToDeviceRequest;
import ba.flink.ekona.esptouch.EsptouchTask;
import ba.flink.ekona.esptouch.IEsptouchListener;
import ba.flink.ekona.esptouch.IEsptouchResult;
import ba.flink.ekona.esptouch.IEsptouchTask;
import ba.flink.ekona.esptouch.demo_activity.EspWifiAdminSimple;
import ba.flink.ekona.helper.URLConvertor;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity itself is the Observer passed to the state of the device currently being added, so
 * onChanged always refers to the field device.
 */
public class  ActivitySmartConfig extends AppCompatActivity implements Observer<State> {
    private Button btnStart;
    private EspWifiAdminSimple mWifiAdmin;
    /**
     * Milliseconds the search continues after the first ESP-Touch result: 10000 gives 10 s, and
     * later results do not extend it.
     */
    public final int SC_TIMEOUT = 10000;
    /**
     * Milliseconds a configured device gets to report an online state before deviceCreationTimeout
     * treats it as failed: 60000 is one minute.
     */
    public final int MQTT_CONNECT_TIMEOUT = 60000;
    View mDrawerLayout;
    PopupWindow pleaseWaitPopup;
    private String mWifiPassword = "";
    private ProgressDialog mProgressDialog;
    private IEsptouchListener myListener;
    EsptouchAsyncTask3 task;
    /**
     * Keyed by the MAC (BSSID) string, so a device reported twice replaces its earlier entry
     * instead of being added twice.
     */
    HashMap<String,SmartConfiguredDevice> myResultSet;
    /**
     * Lets onChanged act only on the first online state of the current device; reset before
     * observing and again in finishedAddingDevice.
     */
    boolean mqttMessageRecieved = false;
    /**
     * Position in the array of myResultSet values; set to -1 before adding starts, so the first
     * addNextUredjaj moves it to 0.
     */
    int indexOfCurrentlyAddingDevice;
    /**
     * Makes sure the search timeout is posted only once per search; startingSC clears it.
     */
    boolean foundAtLeastOne = false;
    /**
     * Counts devices whose activation request succeeded; finishedAllAddings picks its message from
     * it.
     */
    int succesfullAdded = 0;
    Runnable runnable;
    Runnable runnableSCTimeout;
    Handler handler;
    Device device;
    /**
     * Activity reference usable inside anonymous classes, where this would mean the inner object;
     * used as the observer and as the dialog context.
     */
    public final ActivitySmartConfig testThis = this;

    /**
     * One device found by the search, with the type it reported from /getConfirm and the address
     * to send its configuration to.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_config);


        btnStart = findViewById(R.id.btnStartSmartConfiguration);

        mWifiAdmin = new EspWifiAdminSimple(this);

        // Every ESP-Touch result is forwarded here; the UI change in onEsptoucResultAddedPerform
        // is posted through runOnUiThread.
        myListener = new IEsptouchListener() {

            @Override
            public void onEsptouchResultAdded(final IEsptouchResult result) {
                onEsptoucResultAddedPerform(result);
            }
        };

        myResultSet = new HashMap<>();

        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.faderegister,null);

        // Full-screen, non-focusable overlay shown while a device is exchanged with the server;
        // onBackPressed refuses to leave while it is showing.
        pleaseWaitPopup = new PopupWindow(
                customView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                false
        );

        pleaseWaitPopup.setAnimationStyle(R.style.PauseDialogAnimation);
        mDrawerLayout =  findViewById(R.id.activity_smart_config);

        // Posted for MQTT_CONNECT_TIMEOUT after a device gets its configuration; firing means no
        // online state arrived in time.
        runnable = new Runnable() {
            @Override
            public void run() {
                deviceCreationTimeout();
            }
        };
        // Posted for SC_TIMEOUT after the first search result. Both runnables share handler, so
        // removeCallbacksAndMessages(null) cancels whichever is pending.
        runnableSCTimeout = new Runnable() {
            @Override
            public void run() {
                SCTimeout();
            }
        };
        // Created on the main thread in onCreate, so posted runnables run on the UI thread where
        // the dialogs can be touched.
        handler = new Handler();
    }

    /**
     * Returns early while a permission request is pending or location is off;
     * onRequestPermissionsResult calls this again once permission is granted.
     */
    private void requestPassword()
    {
        if(!checkLocationPermission()) return;
        if(!checkLocationEnabled()) return;

        // The password dialog opens only when an SSID is reported, since there is no network to
        // hand to the devices otherwise.
        if((mWifiAdmin.getWifiConnectedSsid() != null && mWifiAdmin.getWifiConnectedSsid() != "null")) {
            RequestPasswordDialog dialog = new RequestPasswordDialog(this, mWifiAdmin.getWifiConnectedSsid());
            dialog.show();
            dialog.setBtnConnectClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The SSID is checked again on click because the phone may have left the
                    // network while the dialog was open.
                    if ((mWifiAdmin.getWifiConnectedSsid() != null && mWifiAdmin.getWifiConnectedSsid() != "null")) {
                        mWifiPassword = dialog.getPassword();
                        String apSsid = mWifiAdmin.getWifiConnectedSsid(); //best za sada
                        String apPassword = mWifiPassword;
                        String apBssid = mWifiAdmin.getWifiConnectedBssid();

                        dialog.dismiss();


                        // A new task is made for every run because an AsyncTask instance can
                        // execute only once.
                        task = new EsptouchAsyncTask3();
                        // Order matters: doInBackground reads params[0] as SSID, params[1] as
                        // BSSID and params[2] as password.
                        task.execute(apSsid, apBssid, apPassword);

                    } else {
                        Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.not_online), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }else
        {
            Toast.makeText(this, getString(R.string.not_online), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs from onPreExecute on the UI thread and clears results and counters left by an earlier
     * attempt, so "try again" starts fresh.
     */
    private void startingSC() {
        if(mProgressDialog!=null) mProgressDialog.dismiss();
        myResultSet.clear();
        succesfullAdded = 0;
        foundAtLeastOne = false;

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle(getString(R.string.src_for_dev));
        mProgressDialog.setMessage(getString(R.string.found_devices)+myResultSet.size());
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // The retry button is hidden right after show() and made visible only by
        // finishedSmartConfig when nothing was found.
        mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.try_again), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                requestPassword();
            }
        });
        // Cancelling the task means onPostExecute is not called. Clearing handler stops a pending
        // search timeout, so nothing goes on to add devices, and the click also closes the dialog.
        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                task.cancel(true);
                handler.removeCallbacksAndMessages(null);
            }
        });
        mProgressDialog.show();
        // Buttons of an AlertDialog exist only after show(), so their visibility is set here and
        // not while building.
        mProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);


        mProgressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true);
    }

    /**
     * After SC_TIMEOUT the task is cancelled, which skips onPostExecute, and the search is
     * finished directly; finishedSmartConfig therefore runs once on this path too.
     */
    private void SCTimeout() {
        task.cancel(true);
        finishedSmartConfig();
    }

    private void finishedSmartConfig() {
        // Removes a pending search timeout when the task ended by itself, so finishedSmartConfig
        // is not entered a second time.
        handler.removeCallbacksAndMessages(null);
        if(myResultSet.values().size()>0)
        {
            indexOfCurrentlyAddingDevice = -1;
            mProgressDialog.setMessage(getString(R.string.trying_to_add_dev));
            addNextUredjaj();
            // Once adding has begun, Cancel is disabled because task.cancel would no longer stop
            // the chain of device requests.
            mProgressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
        }else{
            // Reached when no device answered /getConfirm with a known type; only the retry button
            // is offered.
            mProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
            mProgressDialog.setTitle(getString(R.string.sc_failed));
            mProgressDialog.setMessage(getString(R.string.smartconfig_failed));
        }
    }


    /**
     * Advances to the next stored device or ends. With two devices, index -1 becomes 0 and then 1,
     * and the third call reaches 2, equal to the size, so finishedAllAddings runs.
     */
    private void addNextUredjaj()
    {
        indexOfCurrentlyAddingDevice++;
        if(indexOfCurrentlyAddingDevice<myResultSet.size())
        {
            // The message shows a 1-based number, so index 0 is shown as 1.
            mProgressDialog.setMessage(getString(R.string.creating)+" "+(indexOfCurrentlyAddingDevice+1)+getString(R.string.devices_with_dot));
            dodajUredjaj(myResultSet.values().toArray(new SmartConfiguredDevice[0])[indexOfCurrentlyAddingDevice]);
        }else{
            finishedAllAddings();
        }
    }

    /**
     * Two chained requests: the server creates the device and returns its id, name and type, then
     * the device at its IP receives a configuration URL. After that the device state is observed
     * with a 60 s limit. Every failure goes to errorCreatingDevice, which moves on to the next
     * device.
     */
    private void dodajUredjaj(SmartConfiguredDevice scDevice) {

        String macAdress = scDevice.MAC;
        String ipAdress = scDevice.IP;
        DeviceTypes type = scDevice.type;
        ActivitySmartConfig context = this;

        if(ipAdress != "" && ipAdress != null) {
            // Stays visible until errorCreatingDevice or finishedAllAddings dismisses it.
            pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.CENTER, 0, 0);
            String url = "https://activation.example:30001/"+getResources().getString(R.string.path_create_device);
            CreateDeviceSMRequest request = new CreateDeviceSMRequest(macAdress, type, url, new Response.Listener<String>()  {
                @Override
                public void onResponse(String response) {
                    try {
                        // getString and getInt throw when a key is missing; the catch below turns
                        // that into errorCreatingDevice.
                        JSONObject jsonResponse = new JSONObject(response);
                        String id = jsonResponse.getString("deviceID");
                        String name = jsonResponse.getString("name");
                        int type = jsonResponse.getInt("deviceType");
                        String configurationUrl;
                        Date nowTime = Calendar.getInstance().getTime();
                        // Pattern Z gives an offset such as "+0100", and substring(0,3) keeps sign
                        // and hours, "+01"; an offset of "-0530" becomes "-05".
                        String timeZone = new SimpleDateFormat("Z").format(nowTime).substring(0,3);

                        // FTWIFI gets a broker on port 1883 with no TLS data; every other type
                        // gets port 8883 plus a fingerprint and certificate.
                        if(type == DeviceTypes.FTWIFI.getValue()) {
                            configurationUrl = "http://" + ipAdress + "/config" + "?id=" + id +
                                    "&time=" + timeZone +
                                    "&server=203.0.113.10" + "&port=1883";
                        } else {
                            configurationUrl = "http://" + ipAdress + "/config" + "?id=" + id +
                                    "&time=" + timeZone +
                                    "&server=203.0.113.20" + "&port=8883" + "&fingerprint=" +
                                    "1ef1d547eed93f9794623584c13f3fa31453245e";
                            // The certificate is added in URL-safe form together with its byte
                            // length, both taken from URLConvertor.
                            configurationUrl += "&cert=" + URLConvertor.getUrlSafeCert(context) +
                                    "&certlen=" + URLConvertor.getCertByteLenght(context);
                        }

                        SendIDToDeviceRequest request = new SendIDToDeviceRequest(id, configurationUrl, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                // Cleared before observing, so the first online state of this
                                // device is accepted by onChanged.
                                mqttMessageRecieved=false;

                                if(type == DeviceTypes.FTWIFI.getValue()){
                                    device = new FTWIFI(id,macAdress, name,DeviceTypes.FTWIFI);
                                } else if(type == DeviceTypes.FTWIFI32.getValue()) {
                                    device = new FTWIFI(id, macAdress, name, DeviceTypes.FTWIFI32);
                                } else if(type == DeviceTypes.FTWIFI32V2.getValue()) {
                                    device = new FTWIFI(id, macAdress, name, DeviceTypes.FTWIFI32V2);
                                } else if(type == DeviceTypes.FT3X.getValue()) {
                                    device = new FTWIFI(id, macAdress, name, DeviceTypes.FT3X);
                                } else if(type == DeviceTypes.WIFIV2.getValue()) {
                                    device = new FTWIFI(id, macAdress, name, DeviceTypes.WIFIV2);
                                } else if(type == DeviceTypes.WIFIZONE.getValue()) {
                                    device = new WifiZone(id, macAdress, name, DeviceTypes.WIFIZONE);
                                }else if (type == DeviceTypes.EA_WIFIV3.getValue()){
                                    device = new FTWIFI(id, macAdress, name, DeviceTypes.EA_WIFIV3);
                                }else if (type == DeviceTypes.EAT3Xv2.getValue()){
                                    device = new FTWIFI(id, macAdress, name, DeviceTypes.EAT3Xv2);
                                }
                                device = DeviceBuilder.createDevice(id,macAdress, name, type);

                                // observeForever is not tied to a lifecycle, so the activity stays
                                // registered until finishedAddingDevice or errorCreatingDevice
                                // removes it.
                                device.getState().observeForever(testThis);

                                // If no online state arrives within 60 s, runnable calls
                                // deviceCreationTimeout and the device is dropped.
                                handler.postDelayed(runnable, MQTT_CONNECT_TIMEOUT);
                                //NE PRIKAZUJE SE U LISTI VEC POSLIJE PROVJERE AKTIVACIJE  -> ONA DOLAZI AKO STIGNE PORUKA O STATUSU
                                DeviceManager.getInstance().addTemporaryDevice(device);
                            }
                        },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        errorCreatingDevice();
                                    }
                                });
                        // Volley delivers responses on the main thread, so the listeners may touch
                        // views and fields directly.
                        RQSingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
                    }catch (Exception e)
                    {
                        errorCreatingDevice();
                    }


                }},
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            errorCreatingDevice();
                        }
                    });
            RQSingleton.getInstance(context).addToRequestQueue(request);
        }
    }

    /**
     * Common end for one device, whether it succeeded or failed. The pending timeout is removed
     * first, so a stale timer cannot hit the next device. The observer and per-device fields are
     * then cleared before the next device is taken.
     */
    private void finishedAddingDevice() {
        handler.removeCallbacksAndMessages(null);
        if(device!=null) device.getState().removeObserver(this);
        device=null;
        mqttMessageRecieved = false;
        addNextUredjaj();
    }

    /**
     * Final dialog, which cannot be cancelled; OK refreshes the device list and closes the
     * activity.
     */
    private void finishedAllAddings() {
        pleaseWaitPopup.dismiss();
        mProgressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(testThis);
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.success))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            DeviceManager.getInstance().refreshDeviceList(getApplicationContext());
                            finish();
                        }
                    });
            // The message depends on succesfullAdded: more than 1 uses the plural text, exactly 1
            // the singular, and 0 the no-success text.
            if(succesfullAdded>1) builder.setMessage(getString(R.string.suc_add)+" " +succesfullAdded+" "+getString(R.string.devices_mul)+"!");
            else if(succesfullAdded==1) builder.setMessage(getString(R.string.suc_add)+" " + succesfullAdded+" "+getString(R.string.device1)+"!");
            else builder.setMessage(R.string.no_suc_add);
            builder.show();
    }

    /**
     * If device is still null, for example when the first server request failed, removeObserver
     * throws after the popup is dismissed. The catch still calls finishedAddingDevice, so the
     * chain always continues.
     */
    private void errorCreatingDevice() {
        try {
            pleaseWaitPopup.dismiss();
            device.getState().removeObserver(this);
            DeviceManager.getInstance().removeDevice(device);
            finishedAddingDevice();
        }catch (Exception e)
        {
            finishedAddingDevice();
        }
    }

    /**
     * Asks the device for its type name; only names that deviceTypeFromName recognises are stored,
     * and everything else is logged and dropped.
     */
    private void requestDeviceTypeFromIP(String IP, String MAC){
        String url = "http://"+IP+"/getConfirm";
        StringRequest request = new StringRequest(url,  new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("BOCA", "Device is: "+ response);
                DeviceTypes deviceType = DeviceTypes.deviceTypeFromName(response);
                if(deviceType!=null){
                    myResultSet.put(MAC,new SmartConfiguredDevice(deviceType,MAC,IP));
                    // The progress dialog may not exist yet, so the found-count update is skipped
                    // when it is null.
                    if(mProgressDialog!=null) mProgressDialog.setMessage(getString(R.string.found_devices)+myResultSet.size());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("BOCA",String.valueOf(error.getLocalizedMessage()));
            }
        });
        // Each attempt waits 3000 ms at first, with up to 20 retries, and the wait grows by
        // Volley's default backoff multiplier on each retry.
        request.setRetryPolicy(new DefaultRetryPolicy(3000,20, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RQSingleton.getInstance(this).addToRequestQueue(request);
    }

    private void deviceCreationTimeout()
    {
        errorCreatingDevice();
    }

    /**
     * Ignores offline states and any state after the first online one. The first online state
     * cancels the 60 s timeout and asks the server to activate the device, and a successful reply
     * counts it.
     */
    @Override
    public void onChanged(ba.flink.ekona.Devices.states.State state) {
        if(mqttMessageRecieved || !state.isOnline()) return;
        Log.d("BOCA","390");
        mqttMessageRecieved = true;
        // The timeout is cancelled before the request is sent, so it cannot fire
        // errorCreatingDevice while activation is pending.
        handler.removeCallbacksAndMessages(null);
        String url = "https://activation.example:30001/"+getResources().getString(R.string.path_activate_device);

        ActivateDeviceInDatabase request = new ActivateDeviceInDatabase(device.getDeviceId(), url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                succesfullAdded++;finishedAddingDevice();}}
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorCreatingDevice();
            }
        });

        RQSingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
    }



    public void onSmartConfigButtonClick(View v) {
        requestPassword();
    }

    /**
     * Start is enabled only while an SSID is reported, and this is checked again on every resume,
     * such as after returning from settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String apSsid = mWifiAdmin.getWifiConnectedSsid();

        boolean isApSsidEmpty = TextUtils.isEmpty(apSsid);

        btnStart.setEnabled(!isApSsidEmpty);
    }


    private class EsptouchAsyncTask3 extends AsyncTask<String, Void, List<IEsptouchResult>> {

        private final Object mLock = new Object();
        private IEsptouchTask mEsptouchTask;

        @Override
        protected void onPreExecute() {

            startingSC();
        }

        @Override
        protected List<IEsptouchResult> doInBackground(String... params) {
            // The ESP-Touch task is built and its listener attached under mLock before the
            // blocking execution below.
            synchronized (mLock) {
                String apSsid = mWifiAdmin.getWifiConnectedSsidAscii(params[0]);
                String apBssid = params[1];
                String apPassword = params[2];

                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, ActivitySmartConfig.this);
                mEsptouchTask.setEsptouchListener(myListener);
            }

            // Blocking call on the background thread that asks ESP-Touch for up to 5 results; each
            // one also reaches myListener as it arrives.
            return mEsptouchTask.executeForResults(5);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            // Called only when the task was not cancelled, so on the timeout path SCTimeout calls
            // finishedSmartConfig instead.
            finishedSmartConfig();
        }


    }


    /**
     * The first result starts the single 10 s search limit: a result at t=0 ends the search at
     * t=10 s however many follow.
     */
    private void onEsptoucResultAddedPerform(final IEsptouchResult result) {
            // The BSSID is concatenated to an empty string, so it always becomes a String even
            // when it is null.
            requestDeviceTypeFromIP(result.getInetAddress().getHostAddress(),""+result.getBssid());
            if(!foundAtLeastOne)
            {
                foundAtLeastOne = true;
                handler.postDelayed(runnableSCTimeout, SC_TIMEOUT);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cancel is disabled once anything has been found, so a search that has
                    // results runs to its end.
                    mProgressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
                }
            });
    }

    public void Back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the progress dialog or the wait overlay shows; the overlay is
        // checked only once a progress dialog exists.
        if(mProgressDialog!=null && (mProgressDialog.isShowing() || pleaseWaitPopup.isShowing()))
        {
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Checks the GPS provider only. When it is off, a dialog offers the location settings and
     * false is returned, so the user must start again afterwards.
     */
    public boolean checkLocationEnabled()
    {
        LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        boolean gpsOn = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(!gpsOn){
            new AlertDialog.Builder(this)
                    .setTitle(R.string.loc_stat)
                    .setMessage(R.string.loc_set1)
                    .setPositiveButton(R.string.settings1, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Started from the base context rather than the activity, which
                            // requires FLAG_ACTIVITY_NEW_TASK.
                            getBaseContext().startActivity(intent);
                        }
                    })
                    .setNegativeButton(getText(R.string.cancel), null)
                    .show();
            return false;
        }
        return true;
    }

    /**
     * Request code matched in onRequestPermissionsResult to tell this request apart.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * Returns true only when permission is already granted. Otherwise it starts the request, first
     * showing a rationale if the system asks for one, and returns false.
     */
    public boolean checkLocationPermission() {

        if (ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.ACCESS_FINE_LOCATION)) {

                //Prompt the user once explanation has been shown
                new AlertDialog.Builder(this)
                        .setTitle(R.string.loc_perm1)
                        .setMessage(R.string.loc_perm)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(ActivitySmartConfig.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {

                // No explanation needed, we can request the permission.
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
     * A grant resumes the flow by calling requestPassword again, while a denial or an empty result
     * leaves the screen unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        requestPassword();
                    }

                }

            }
        }
    }
}
