/*
 * Login screen that pre-fills the stored username and, on Android 12 and later, offers to open the
 * exact-alarm settings when exact alarms are not allowed. A login with a non-empty username and
 * password puts a full-screen overlay over the layout and sends a LoginRequest through the shared
 * RQSingleton queue. On success UserAccount builds the account, ActivityCentral starts and this
 * screen finishes. Failures are matched by text in the Volley error message and shown as dialogs
 * or a toast. The screen also opens registration and forgotten-password screens and toggles
 * password masking.
 */
package ba.flink.ekona.Activity;

import android.app.AlarmManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import ba.flink.ekona.R;
import ba.flink.ekona.UserAccount;
import ba.flink.ekona.api_acces_layer.LoginRequest;
import ba.flink.ekona.api_acces_layer.RQSingleton;
import ba.flink.ekona.api_acces_layer.ResendActivationRequest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ActivityLogin extends AppCompatActivity {

    EditText etUsername;
    EditText etPassword;
    TextView showpassword;
    /**
     * True while the password is masked; ShowPasswordClick flips it together with the label text.
     */
    Boolean showpw = true;
    /**
     * Hides the soft keyboard of the window that holds the given view; the root layout's click
     * listener calls it so tapping outside a field closes the keyboard.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etUsername = findViewById(R.id.etUsername);
        etPassword = findViewById(R.id.etPassword);
        showpassword = findViewById(R.id.showpassword);

        // Pre-fills the last stored username; login() clears the stored value when a different
        // username is entered.
        String username = UserAccount.retrieveUsernameFromMemory(this);
        etUsername.setText(username);

        // Exact-alarm access only needs a grant from API 31 on, so older devices skip the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isAlarmPermissionEnabled()) {
            requestAlarmPermission();
        }

        // If the root view is not a ConstraintLayout, the cast throws, the catch drops it, and
        // tap-to-hide is simply not set up.
        try {
            View originalLayout = (ConstraintLayout) findViewById(R.id.activity_login);
            originalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(v);
                }
            });
        } catch (Exception e) {

        }


    }

    /**
     * Button handler: both fields are trimmed, so leading or trailing spaces in the password are
     * dropped before sending.
     */
    public void onLogin(View view) {
        final String username = etUsername.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();
        login(username, password);

    }

    public boolean isAlarmPermissionEnabled() {
        final AlarmManager alarmManager = getSystemService(AlarmManager.class);
        // Below API 31 this returns true, because exact alarms need no grant there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? alarmManager.canScheduleExactAlarms() : true;
    }

    public void requestAlarmPermission() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
            return;

        // Confirm opens the system exact-alarm settings page with startActivity, so no answer
        // comes back here; isAlarmPermissionEnabled has to be called again to learn the outcome.
        new AlertDialog.Builder(this)
                .setTitle(R.string.exact_alarm_dialog_title)
                .setMessage(R.string.exact_alarm_dialog_message)
                .setPositiveButton(R.string.confirm, (di, i) -> {
                    startActivity(new Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
                    di.dismiss();
                })
                .setNegativeButton(R.string.cancel, (di, i) -> {
                    di.dismiss();
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only this request code is handled: a grant in the first slot retries login with the
        // current fields, and anything else shows the alarm dialog again.
        if(requestCode == REQUEST_ALARM_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                final String username = etUsername.getText().toString().trim();
                final String password = etPassword.getText().toString().trim();
                login(username, password);
            }else{
                requestAlarmPermission();
            }
        }
    }

    private static final int REQUEST_ALARM_PERMISSION = 1054;
    private static final int PERMISSION_REQUEST_CODE = 101;

    /**
     * With an empty username or password after trimming nothing happens, with no message to the
     * user.
     */
    private void login(final String username, String password){
        if (!username.isEmpty() && !password.isEmpty()) {

            String old = UserAccount.retrieveUsernameFromMemory(this);
            // A different username than the stored one clears the stored value to an empty string,
            // so the old name is not pre-filled again.
            if (!old.equals(username)) {
                UserAccount.saveUsernameToMemory(this, "");
            }

            String loginUrl = "https://server.example:30001/" + getResources().getString(R.string.path_login);

            final LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(LAYOUT_INFLATER_SERVICE);

            View popupView = inflater.inflate(R.layout.faderegister, null);
            // Non-focusable, full-screen overlay over the login layout; both the success and the
            // error listener dismiss it.
            final PopupWindow fadePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            fadePopup.setAnimationStyle(R.style.PauseDialogAnimation);
            fadePopup.showAtLocation((View) findViewById(R.id.activity_login), Gravity.NO_GRAVITY, 0, 0);

            LoginRequest loginRequest = new LoginRequest(username, password, loginUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    fadePopup.dismiss();
                    // UserAccount.login turns the response body into an account; null means it
                    // could not, and only a toast is shown.
                    UserAccount user = UserAccount.login(response, getApplicationContext());
                    if (user != null) {
//                      jump to main activity

                        Intent intent = new Intent(getApplicationContext(), ActivityCentral.class);
                        // The activity is started from the Application context, which needs
                        // FLAG_ACTIVITY_NEW_TASK; finish() then removes login from the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplication().startActivity(intent);
                        finish();
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), "There was an error logging in. Please, log in again.", Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    fadePopup.dismiss();
                    try {
                        // Codes are found by substring; a null message makes contains throw, and
                        // the catch below shows a centered unexpected-error toast instead.
                        if (error.getMessage().contains("INVALID_LOGIN")) {
                            showPopupInfo("", getResources().getString(R.string.invalid_login_credentials));
                        } else if (error.getMessage().contains("ACCOUNT_NOT_APPROVED")) {
                            showNotApproved(username);
                        } else {
                            showPopupInfo("", getResources().getString(R.string.unexpected_error));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.unexpected_error), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            });

            // 3000 ms timeout, 0 retries and backoff 1.0, so one attempt at most; a timeout
            // reaches the error listener.
            loginRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 0, 1.0F));
            RQSingleton.getInstance(this).addToRequestQueue(loginRequest);
        }
    }

    //open registration intent; on back close intent
    public void OpenReg(View view) {
        Intent intent = new Intent(this, ActivityRegister.class);
        // Login stays on the back stack under the registration screen.
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void OpenForgotPassword(View view){
        Intent intent = new Intent(this, ActivityForgotPassword.class);
        startActivity(intent);
        overridePendingTransition(R.anim.animation_on, R.anim.animation_off);
    }

    public void ShowPasswordClick(View v){
        // Changing the transformation method moves the cursor, so its position is saved here and
        // restored after the switch.
        int pos = etPassword.getSelectionStart();

        if(!showpw){
            etPassword.setTransformationMethod(new PasswordTransformationMethod());
            showpw = true;
            showpassword.setText(getResources().getString(R.string.show_password));
        }else{
            etPassword.setTransformationMethod(null);
            showpassword.setText(getResources().getString(R.string.hide_password));
            showpw = false;
        }
        etPassword.setSelection(pos);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public void showPopupInfo(String title, String info) {
        // The OK button only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(info)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Shown when login fails with ACCOUNT_NOT_APPROVED; OK only closes, and Resend queues a
     * ResendActivationRequest for the username that failed, with no result shown here.
     */
    public void showNotApproved(final String username) {
        final String resendActivationURL = "https://server.example:30001/" + getResources().getString(R.string.path_resend_activation);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(getResources().getText(R.string.acc_not_app_title));
        builder.setMessage(getResources().getText(R.string.acc_not_app_message));
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // nothing
                    }
                });

        builder.setNegativeButton(R.string.resend,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ResendActivationRequest activationRequest = new ResendActivationRequest(username, resendActivationURL);
                        RQSingleton.getInstance(getApplicationContext()).addToRequestQueue(activationRequest);
                    }
                });

        builder.create().show();

    }

}
