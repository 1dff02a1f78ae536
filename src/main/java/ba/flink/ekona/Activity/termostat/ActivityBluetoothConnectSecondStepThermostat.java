/*
 * Collects the Wi-Fi name and password that the thermostat setup passes on to
 * ActivityBluetoothConnectFifthStep. On start, it fills the name field from the current Wi-Fi
 * connection. When association has completed, it hides the field and names the network in the
 * password prompt; otherwise it asks for both values. onStartAction checks the lengths, then sends
 * "ssid" and "password" in a Bundle. setupUi must run before checkIfConnectedToWifi, because the
 * latter writes to the explanation view that setupUi looks up.
 */
package ba.flink.ekona.Activity.termostat;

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

import ba.flink.ekona.Activity.ActivityBluetoothConnectFifthStep;
import ba.flink.ekona.R;

public class ActivityBluetoothConnectSecondStepThermostat extends AppCompatActivity {

    private EditText ssidInputView;
    private EditText passwordInputView;
    /**
     * Looked up from the same view id as ssidInputView, so the name written here is what
     * onStartAction later reads and sends.
     */
    private EditText wifiNameInputView;
    private TextView passwordExplanationView;
    private TextView showPasswordView;
    /**
     * True while the password is masked by this toggle's logic, meaning the next click reveals it;
     * the first click always takes the reveal branch.
     */
    Boolean showPassword = true;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_connect_second_step_thermostat);



        ssidInputView = findViewById(R.id.wifi_name_view);
        passwordInputView = findViewById(R.id.wifi_password_view);
        showPasswordView = findViewById(R.id.show_password_view);


        // Must come before the Wi-Fi check, which calls setText on passwordExplanationView and
        // would hit a null field otherwise.
        setupUi();

        checkIfConnectedToWifi();


    }

    private void setupUi() {

        passwordExplanationView = findViewById(R.id.password_explanation_view);


    }

    /**
     * Returns the SSID exactly as WifiInfo gives it, quotes included, or an empty string when
     * Wi-Fi is not connected.
     */
    private String getWifiName() {
        if (isConnectedToWifi()) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            return wifiInfo.getSSID();
        }
        return "";
    }

    public void showPasswordClick(View view) {

        // The caret position is saved before swapping the transformation method and restored
        // afterwards, so toggling keeps the cursor where the user left it.
        int pos = passwordInputView.getSelectionStart();

        if (!showPassword) {
            passwordInputView.setTransformationMethod(new PasswordTransformationMethod());
            showPassword = true;
            showPasswordView.setText(getResources().getString(R.string.show_password));
        } else {
            passwordInputView.setTransformationMethod(null);
            showPasswordView.setText(getResources().getString(R.string.hide_password));
            showPassword = false;
        }
        passwordInputView.setSelection(pos);
    }

    public void onBack(View view)
    {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    private Boolean isConnectedToWifi(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo.isConnected();
    }

    private void checkIfConnectedToWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        wifiNameInputView = findViewById(R.id.wifi_name_view);

        if (networkInfo.isConnected()) {
            if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                // WifiInfo wraps a readable SSID in double quotes, so they are stripped before
                // filling the field; for example, "\"HomeNet\"" becomes "HomeNet". The explanation
                // text uses getWifiName, which keeps the quotes.
                wifiNameInputView.setText(wifiInfo.getSSID().replace("\"", ""));
                passwordExplanationView.setText(getString(R.string.enter_wifi_password, getWifiName()));
            }
            // Hidden once association has reached COMPLETED and the field holds the detected name.
            wifiNameInputView.setVisibility(wifiInfo.getSupplicantState() == SupplicantState.COMPLETED ? View.GONE : View.VISIBLE);
        } else {
            passwordExplanationView.setText(getString(R.string.enter_wifi_name_and_password));
            wifiNameInputView.setVisibility(View.VISIBLE);

        }
    }

    public void onStartAction(View view) {

        // Checks run in order: password over 64 characters, then SSID over 32, then an empty SSID.
        // Only the first failure is shown. An empty password passes. Example: a 33-character SSID
        // with a 10-character password shows the max_ssid toast.
        if (passwordInputView.length() > 64) {
            Toast.makeText(this, getString(R.string.name_max_pas_con), Toast.LENGTH_SHORT).show();
        } else if (ssidInputView.length() > 32) {
            Toast.makeText(this, getString(R.string.max_ssid), Toast.LENGTH_SHORT).show();
        } else if (ssidInputView.length() == 0) {
            Toast.makeText(this, getString(R.string.enter_wifi_name_and_password), Toast.LENGTH_SHORT).show();
        } else {
            Intent nextActivity = new Intent(this, ActivityBluetoothConnectFifthStep.class);
            Bundle data = new Bundle();
            // These extras use plain string keys, so the receiving activity must read them under
            // the same keys.
            data.putString("ssid", ssidInputView.getText().toString());
            data.putString("password", passwordInputView.getText().toString());
            nextActivity.putExtras(data);
            startActivity(nextActivity);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }

    }



}
