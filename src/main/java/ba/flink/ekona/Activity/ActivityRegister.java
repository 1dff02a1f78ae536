/*
 * Registration form that checks every field on the device, marks each bad field with an inline
 * error, and only then sends a RegisterRequest through RQSingleton while a full-screen overlay
 * blocks the layout. Taps closer than one second apart are ignored. On success a dialog leads to
 * the login screen; EMAIL_TAKEN or USERNAME_TAKEN in the error sets an error on that field, and
 * other errors show a dialog. While the overlay is up, Back does nothing.
 */
package ba.flink.ekona.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ba.flink.ekona.R;
import ba.flink.ekona.api_acces_layer.RQSingleton;
import ba.flink.ekona.api_acces_layer.RegisterRequest;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ActivityRegister extends AppCompatActivity {

    EditText name;
    EditText surname;
    EditText email;
    EditText username;
    EditText password;
    EditText confirm_password;
    EditText confirm_email;
    PopupWindow fadePopup;

    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds; the starting 0 lets the first
     * tap through.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        name = findViewById(R.id.et_name);
        surname = findViewById(R.id.et_surname);
        email = findViewById(R.id.et_email);
        username = findViewById(R.id.et_username);
        password = findViewById(R.id.et_password);
        confirm_password = findViewById(R.id.et_confirm_password);
        confirm_email = findViewById(R.id.et_confirm_mail);
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }

    public void onReg(View view) {
        // Prevent double click
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

// Check values
        String nameStr = name.getText().toString();
        String surnameStr = surname.getText().toString();
        String emailStr = email.getText().toString();
        String usernameStr = username.getText().toString();
        String passwordStr = password.getText().toString();
        String confirm_password_str = confirm_password.getText().toString();
        String confirm_email_str = confirm_email.getText().toString();
        // Every check runs even after one fails, so all bad fields show their errors at once.
        boolean valid = true;

// First name
        if (nameStr.isEmpty() || nameStr.length() < 3) {
            name.setError(getResources().getString(R.string.at_least_3));
            valid = false;
        } else if(nameStr.length() > 15) {
            name.setError(getResources().getString(R.string.name_max_len));
            valid = false;
        } else if (!isOnlyLetters(nameStr)) {
            name.setError(getResources().getString(R.string.not_letters));
            valid = false;
        } else {
            name.setError(null);
        }

// Last name
        if (surnameStr.isEmpty() || surnameStr.length() < 3) {
            surname.setError(getResources().getString(R.string.at_least_3));
            valid = false;
        } else if(surnameStr.length() > 15) {
            surname.setError(getResources().getString(R.string.name_max_len));
            valid = false;
        } else if (!isOnlyLetters(surnameStr)) {
            surname.setError(getResources().getString(R.string.not_letters));
            valid = false;
        } else {
            surname.setError(null);
        }

// E-mail
        if (emailStr.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(emailStr).matches()) {
            email.setError(getResources().getString(R.string.valid_email_address));
            valid = false;
        } else {
            email.setError(null);
        }

// E-mail Confirm
        if (!confirm_email_str.equals(emailStr)){
            confirm_email.setError(getResources().getString(R.string.email_se_ne_poklapa));
            valid = false;
        } else {
            confirm_email.setError(null);
        }

// Username
        if (usernameStr.isEmpty() || usernameStr.length() < 3){
            username.setError(getResources().getString(R.string.at_least_3));
            valid = false;
        }
        else if (!(isOnlyLettersNumbersUnderscores(usernameStr))){
            username.setError(getResources().getString(R.string.not_letters_numbers_underscores));
            valid = false;
        }
        else if (!(startsWithLetter(usernameStr))){
            username.setError(getResources().getString(R.string.doesnt_start_with_letter));
            valid = false;
        }
        else {
            username.setError(null);
        }

// Password
        if (passwordStr.length() < 6 || passwordStr.length() > 20) {
            password.setError(getResources().getString(R.string.between_4_10));
            valid = false;
        } else {
            password.setError(null);
        }

// Password Confirm
        if (!confirm_password_str.equals(passwordStr)){
            confirm_password.setError(getResources().getString(R.string.password_do_not_match));
            valid = false;
        } else {
            confirm_password.setError(null);
        }

// Check if valid
        if (valid == true){

            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.faderegister, null);
            // Its isShowing state is what onBackPressed uses to block Back during the request.
            fadePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            fadePopup.setAnimationStyle(R.style.PauseDialogAnimation);
            ScrollView scrollView = findViewById(R.id.activity_register);
            fadePopup.showAtLocation(scrollView, Gravity.NO_GRAVITY, 0, 0);

            String registerUrl = "https://server.example:30001/" + getResources().getString(R.string.path_register);
            RegisterRequest registerRequest = new RegisterRequest(username.getText().toString(), password.getText().toString(), name.getText().toString(), surname.getText().toString(), email.getText().toString(), registerUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    fadePopup.dismiss();
                    showPopup(getResources().getString(R.string.succesful_register_title),getString(R.string.succesful_registration), true);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    fadePopup.dismiss();

                    // EMAIL_TAKEN is tested first, so if both codes appear only the email field
                    // gets an error. A timeout carries no message and gets the error dialog.
                    String message = String.valueOf(error.getMessage());
                    if(message.contains("EMAIL_TAKEN")){
                        email.setError(getResources().getString(R.string.email_taken));
                    }
                    else  if(message.contains("USERNAME_TAKEN")){
                        username.setError(getResources().getString(R.string.username_taken));
                    }
                    else{
                        showPopup(getResources().getString(R.string.error), getResources().getString(R.string.unknown_taken), false);
                    }
                }
            });
            // Caching is turned off so the queue does not answer this request from its cache.
            registerRequest.setShouldCache(false);
            RQSingleton.getInstance(this).addToRequestQueue(registerRequest);

        }
    }

    //back to login
    public void OpenLogin(View view) {
        // Finishing returns to the login screen below this one on the back stack.
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the overlay shows; otherwise this screen finishes and a new login
        // screen is started.
        if (fadePopup != null && fadePopup.isShowing()) {
            return;
        }
        finish();
        Intent intent = new Intent(this, ActivityLogin.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    // Only letters
    public boolean isOnlyLetters(String name) {
        // matches needs the whole string to fit, so accented letters such as the é in "Renée" are
        // rejected.
        String pattern = "[a-zA-Z]+";
        return name.matches(pattern);
    }

    // Only letters, numbers, and underscore
    public boolean isOnlyLettersNumbersUnderscores(String name) {
        String pattern = "[a-zA-Z0-9_]+";
        return name.matches(pattern);
    }

    // Starts with letter
    public boolean startsWithLetter(String name) {
        // charAt(0) needs a non-empty string; onReg only calls this after the length and
        // character-set checks have passed.
        if (Character.isLetter(name.charAt(0))){
            return true;
        } else {
            return false;
        }
    }

    /**
     * On success, OK opens the login screen; with the flag false the dialog gets the alert icon
     * instead.
     */
    private void showPopup(String title, String poruka, final boolean succesfulRegistration){
        AlertDialog.Builder porukaDigni = new AlertDialog.Builder(ActivityRegister.this);
        porukaDigni.setTitle(title)
                .setMessage(poruka)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // confirm
                        if(succesfulRegistration == true){
                            Intent intent = new Intent(getApplicationContext(), ActivityLogin.class);
                            startActivity(intent);
                        }
                    }
                });
        if(succesfulRegistration == false)
            porukaDigni.setIcon(android.R.drawable.ic_dialog_alert);

        porukaDigni.show();
    }
}
