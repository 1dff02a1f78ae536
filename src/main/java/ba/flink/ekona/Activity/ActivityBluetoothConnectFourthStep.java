package ba.flink.ekona.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ba.flink.ekona.R;

/**
 * Fourth step of the Bluetooth setup flow. It collects the Wi-Fi name and password, then passes
 * them on to the fifth step with the commands, model id and power value it received.
 */
public class ActivityBluetoothConnectFourthStep extends AppCompatActivity {

    private EditText ssidInputView;
    private EditText wifiNameInputView;
    private EditText passwordInputView;
    private TextView passwordExplanationView;
    private TextView showPasswordView;
    private String commands;
    private String manufacturerModelId;
    private String manufacturerModelPower;
    /**
     * True while the password is masked, so the next click reveals it. False while it is shown in
     * plain text.
     */
    Boolean showPassword = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_connect_fourth_step); //set the layout

        // Same view as wifiNameInputView. The SSID filled in by checkIfConnectedToWifi is the text
        // onStartAction sends.
        ssidInputView = findViewById(R.id.wifi_name_view); //find the WiFi name view
        passwordInputView = findViewById(R.id.wifi_password_view); //find the password view
        showPasswordView = findViewById(R.id.show_password_view);//find the show password view

        Bundle extras = getIntent().getExtras(); //get the extras from the intent
        if(extras != null){ //if the extras are not null

            commands = extras.getString("commands"); //get the commands
            manufacturerModelId = extras.getString("manufacturerModelId"); //get the manufacturer model id
            manufacturerModelPower = extras.getString("powerVal"); //get the manufacturer model power

        }


        // setupUi must run first, because checkIfConnectedToWifi writes to
        // passwordExplanationView, which setupUi looks up.
        setupUi(); //set up the ui
        checkIfConnectedToWifi();
    }

    private void setupUi(){
        passwordExplanationView = findViewById(R.id.password_explanation_view); //find the password explanation view
        if(isConnectedToWifi()){ //if connected to wifi
            passwordExplanationView.setVisibility(View.VISIBLE); //show the password explanation view
        } else { //if not connected to wifi
            passwordExplanationView.setVisibility(View.GONE); //hide the password explanation view
        }
    }

    /**
     * Returns the SSID exactly as WifiManager reports it, so a UTF-8 name keeps its surrounding
     * quotes. Returns an empty string when Wi-Fi is not connected.
     */
    private String getWifiName(){
        if(isConnectedToWifi()){
            final WifiManager wifiManager = (WifiManager)this.getApplicationContext().getSystemService(Context.WIFI_SERVICE); //get the wifi manager
            WifiInfo wifiInfo = wifiManager.getConnectionInfo(); //get the wifi info
            return wifiInfo.getSSID(); //return the wifi name
        } else {
            return "";
        }
    }

    /**
     * True only when the Wi-Fi network reports itself connected. Other network types do not count.
     */
    private Boolean isConnectedToWifi(){
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE); //get the connectivity manager
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI); //get the wifi network info

        if(mWifi.isConnected()){ //if connected to wifi
            return true;
        } else {
            return false;
        }
    }

    private void checkIfConnectedToWifi(){
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE); //get the connectivity manager
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI); //get the wifi network info

        final WifiManager wifiManager = (WifiManager)this.getApplicationContext().getSystemService(Context.WIFI_SERVICE); //get the wifi manager
        WifiInfo wifiInfo = wifiManager.getConnectionInfo(); //get the wifi info

        wifiNameInputView = findViewById(R.id.wifi_name_view); //find the wifi name view

        if(mWifi.isConnected()){ //if connected to wifi
            // The SSID is filled in only once association has completed. Otherwise the field keeps
            // its previous text and stays shown below.
            if (wifiInfo.getSupplicantState() ==  SupplicantState.COMPLETED){ //if the supplicant state is completed

                String ssid = wifiInfo.getSSID(); //get the ssid
                // Android wraps UTF-8 SSIDs in double quotes, for example "\"Home\"", so they are
                // stripped to send plain Home.
                wifiNameInputView.setText(ssid.replace("\"", "")); //set the wifi name
                passwordExplanationView.setText(getString(R.string.enter_wifi_password, getWifiName())); //set the password explanation view

            }
            // Once associated, the detected SSID is used and the user cannot edit it. The field is
            // shown only when there is no Wi-Fi name to read.
            wifiNameInputView.setVisibility(wifiInfo.getSupplicantState() == SupplicantState.COMPLETED ? View.GONE : View.VISIBLE); //hide or show the wifi name view
        } else { //if not connected to wifi
            wifiNameInputView.setVisibility(View.VISIBLE); //show the wifi name view
        }
    }

    public void onBack(@SuppressWarnings("unused") View v) {
        super.onBackPressed();
    }

    public void showPasswordClick(@SuppressWarnings("unused") View v) {
        // Changing the transformation method moves the cursor, so the position is saved here and
        // restored at the end.
        int cursorPosition = passwordInputView.getSelectionStart(); //get the cursor position

        if (!showPassword) { //if the show password is false
            passwordInputView.setTransformationMethod(new PasswordTransformationMethod()); //do not show the password
            showPassword = true; //set the show password to true
            showPasswordView.setText(this.getResources().getString(R.string.show_password)); //set the show password view text to show password
        } else { //if the show password is true
            // A null transformation method shows the password as plain text.
            passwordInputView.setTransformationMethod(null); //show the password
            showPasswordView.setText(this.getResources().getString(R.string.hide_password)); //set the show password view text to hide password
            showPassword = false; //set the show password to false
        }

        passwordInputView.setSelection(cursorPosition); //set the cursor position

    }

    public void onStartAction(@SuppressWarnings("unused") View v) {
        // Checks run in order and only the first failure is shown. Nothing is sent until all pass.
        // A password is accepted when it is empty or 7 to 64 characters long.
        if(passwordInputView.length() > 64){ //if the password is longer than 64
            Toast.makeText(ActivityBluetoothConnectFourthStep.this,  getString(R.string.name_max_pas_con),
                    Toast.LENGTH_SHORT).show(); //show the toast message
        } else if(passwordInputView.length() < 7 && passwordInputView.length() != 0){ //if the password is not empty but shorter than 7
            Toast.makeText(ActivityBluetoothConnectFourthStep.this, getString(R.string.car_not_7_ore_0),
                    Toast.LENGTH_SHORT).show(); //show the toast message
        } else if(ssidInputView.length() > 32){ //if the ssid is longer than 32
            Toast.makeText(ActivityBluetoothConnectFourthStep.this, getString(R.string.max_ssid),
                    Toast.LENGTH_SHORT).show(); //show the toast message
        } else if(ssidInputView.length() == 0){ //if the ssid is empty
            Toast.makeText(ActivityBluetoothConnectFourthStep.this, getString(R.string.enter_wifi_name_and_password),
                    Toast.LENGTH_SHORT).show(); //show the toast message
        }
        else { //if the input is valid
            // Forwards the same extra keys this step received. Values missing from the incoming
            // intent are passed on as null.
            Intent intent = new Intent(ActivityBluetoothConnectFourthStep.this, ActivityBluetoothConnectFifthStep.class);

            Bundle bundle = new Bundle();
            // Whether the SSID was detected or typed, it comes from this one field.
            bundle.putString("ssid", ssidInputView.getText().toString()); //put the ssid
            bundle.putString("password", passwordInputView.getText().toString()); //put the password
            bundle.putString("commands", commands); //put the commands
            bundle.putString("manufacturerModelId", manufacturerModelId); //put the manufacturer model id
            bundle.putString("powerVal", manufacturerModelPower); //put the manufacturer model power

            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }

    }
}
