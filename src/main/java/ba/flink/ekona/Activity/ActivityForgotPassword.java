/*
 * Password-reset screen. onSend checks that the address looks like an email address, then covers
 * the screen with a fade popup while a Volley request asks the server to reset the password. On
 * success the popup is removed and a dialog leads back to login. On failure the error is shown on
 * the email field. Going back always closes this screen and opens the login screen again.
 */
package ba.flink.ekona.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ba.flink.ekona.R;
import ba.flink.ekona.api_acces_layer.ForgotPasswordRequest;
import ba.flink.ekona.api_acces_layer.RQSingleton;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ActivityForgotPassword extends AppCompatActivity {

    EditText email;
    /**
     * Full-screen overlay shown while the reset request is running; both response handlers dismiss
     * it.
     */
    PopupWindow fadePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        email = findViewById(R.id.forgot_email);
    }

    public void onSend(View v) {
        String emailStr = email.getText().toString();
        // Uses Android's built-in email pattern. An address that fails it gets an error on the
        // field and no request is sent.
        if (!Patterns.EMAIL_ADDRESS.matcher(emailStr).matches()) {
            email.setError(getResources().getString(R.string.valid_email_address));
        } else {
            email.setError(null);

            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            ViewGroup container = (ViewGroup) inflater.inflate(R.layout.faderegister, null);
            // The popup is not focusable and fills the screen, so it sits over the form until a
            // response arrives.
            fadePopup = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            fadePopup.setAnimationStyle(R.style.PauseDialogAnimation);
            fadePopup.showAtLocation(email, Gravity.NO_GRAVITY, 0, 0);

            String URL = "https://user-portal.example:30001/" + getResources().getString(R.string.path_forgot_password);
            // The address is read from the field again rather than from emailStr; both come from
            // the same text.
            ForgotPasswordRequest forgetPasswordRequest = new ForgotPasswordRequest(email.getText().toString(), URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    fadePopup.dismiss();
                    showPopup(getResources().getString(R.string.congratulations),getString(R.string.successfully_reset_password),true);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    fadePopup.dismiss();
                    // Any Volley error, including a network failure, is shown as the address not
                    // being found.
                    email.setError(getResources().getString(R.string.no_meil_database));
                }
            });
            // Turns off Volley's response cache for this request, so each reset request goes to
            // the server.
            forgetPasswordRequest.setShouldCache(false);
            RQSingleton.getInstance(ActivityForgotPassword.this).addToRequestQueue(forgetPasswordRequest);
        }
    }

    public void Back(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finish() is called after the default handling, and the login screen is then started
        // explicitly, so back from here always lands on login.
        super.onBackPressed();
        finish();
        startActivity(new Intent(ActivityForgotPassword.this, ActivityLogin.class));
        overridePendingTransition(R.anim.animation_on, R.anim.animation_off);
    }

    /**
     * Only when succesfulReset is true does OK open the login screen. Otherwise it just closes the
     * dialog.
     */
    private void showPopup(String title, String message, final boolean succesfulReset){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setIcon(android.R.drawable.ic_dialog_email);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                if(succesfulReset) {
                    Intent redirect = new Intent(getApplicationContext(), ActivityLogin.class);
                    startActivity(redirect);
                }
            }});

        builder.show();
    }
}
