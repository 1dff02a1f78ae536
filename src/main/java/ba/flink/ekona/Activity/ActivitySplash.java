/*
 * Shows a logo that fades in, applies the stored language to the app's resources, asks for
 * notification permission, and then opens either the central screen or the login screen. A stored
 * non-empty token shortens the fade to 50 ms and starts a token login through the shared request
 * queue. A fallback is posted on the handler for three seconds. When it runs, it clears the token
 * and opens the login screen. A successful login removes the fallback and opens the central screen
 * instead. The handler, runnable and loginRequest fields are shared by onCreate, the login
 * callbacks and onDestroy.
 */
package ba.flink.ekona.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import ba.flink.ekona.R;
import ba.flink.ekona.UserAccount;
import ba.flink.ekona.api_acces_layer.LoginRequest;
import ba.flink.ekona.api_acces_layer.RQSingleton;
import ba.flink.ekona.notifications.MyNotificationManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Locale;

public class ActivitySplash extends AppCompatActivity {

    /**
     * Together with runnable, holds the pending fallback, so that both the login success path and
     * onDestroy can cancel it with removeCallbacks.
     */
    Handler handler;
    Runnable runnable;
    /**
     * Assigned only when a token login is started. The fallback treats a non-null value as a login
     * that has not succeeded yet, so it cancels the request and shows the error toast.
     */
    LoginRequest loginRequest;
    /**
     * Delay in milliseconds before the fallback opens the login screen.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    private View logoView;
    /**
     * Fade-in length in milliseconds. onCreate overwrites it before crossfade reads it: 50 with a
     * stored token, 2500 without.
     */
    private int shortAnimationDuration = 2500;

    /**
     * Code that onRequestPermissionsResult matches to recognise the answer to the notification
     * request.
     */
    private static final int REQUEST_CODE_NOTIFICATION_PERMISSION = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        logoView = findViewById(R.id.imgViewSplashLogo);
        // Kept invisible until crossfade sets alpha to zero and shows it, so the logo never
        // appears at full opacity before the fade.
        logoView.setVisibility(View.INVISIBLE);

        String token = UserAccount.retrieveTokenFromMemory(this);

        // With a token, the login result decides the next screen, so the fade is cut to 50 ms
        // instead of running for 2.5 s.
        if (token != null && !token.equals("")) {
            shortAnimationDuration = 50;
        } else {
            shortAnimationDuration = 2500;
        }

        crossfade(); // Call the crossfade method

        // On first launch "sr" is stored. apply updates the in-memory preferences at once, so the
        // read below already sees "sr" and not the "en" default.
        if (!PreferenceManager.getDefaultSharedPreferences(this).contains("bocaLocale")) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("bocaLocale", "sr").apply();
        }

        Configuration config = getBaseContext().getResources().getConfiguration();

        String lang = PreferenceManager.getDefaultSharedPreferences(this).getString("bocaLocale", "en");
        Locale locale = new Locale(lang);

        // forceLocale sets the locale on the application context's configuration. The copy below
        // is then pushed into the base context's resources, so strings loaded by this activity
        // come from the chosen language.
        forceLocale(this, lang);
        Configuration cfg = new Configuration(config);
        cfg.setLocale(locale);

        getBaseContext().getResources().updateConfiguration(cfg, getBaseContext().getResources().getDisplayMetrics());

        // The returned instance is discarded. The call is made only for the set-up getInstance
        // does with the application context.
        MyNotificationManager.getInstance(getApplicationContext());

        // Check and request POST_NOTIFICATIONS permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip
            // the request entirely.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_NOTIFICATION_PERMISSION);
            }
        }

        // Without a token, no request is made, and the fallback is the only way off this screen.
        if (token != null && !token.equals("")) {
            login(token);
        }


        runnable = new Runnable() {
            @Override
            public void run() {
                // A non-null request here means a token login was started but never succeeded,
                // because success removes this runnable before it can run.
                if (loginRequest != null) {
                    loginRequest.cancel();
                    Toast.makeText(getApplicationContext(), "There was an error logging in. Please, log in again.", Toast.LENGTH_LONG).show();
                }

                // Clearing the token makes the next launch take the no-token path with the full
                // 2.5 s fade.
                UserAccount.saveTokenToMemory(getApplicationContext(), "");

                Intent mainIntent = new Intent(ActivitySplash.this, ActivityLogin.class);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                // finish removes the splash from the back stack, so Back on the login screen does
                // not return here.
                finish();
            }
        };

        handler = new Handler();
        handler.postDelayed(runnable, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the fallback ran neither clears the token nor opens the login screen.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as with a cancelled dialog, falls into the denied branch.
        if (requestCode == REQUEST_CODE_NOTIFICATION_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                Toast.makeText(this, "Notification permission granted", Toast.LENGTH_SHORT).show();
            } else {
                // Permission denied
                Toast.makeText(this, "Notification permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Logs in with the stored token. Success removes the fallback and opens ActivityCentral. An
     * error, or an answer that gives no user, leaves the fallback to open the login screen; an
     * error also clears the stored token.
     */
    private void login(String token) {
        // The fixed host is joined with a path taken from a string resource.
        final String loginUrl = "https://login-server.example:30001/" + getResources().getString(R.string.path_login_with_token);

        if (token.isEmpty()) {
            return;
        }

        loginRequest = new LoginRequest(token,
                loginUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null user leaves the fallback posted, so the login screen still opens once the
                // three-second delay ends.
                UserAccount user = UserAccount.login(response, getApplicationContext());
                if (user != null) {
                    // The fallback is removed before navigating, otherwise it would later clear
                    // the token and open the login screen on top of the central screen.
                    handler.removeCallbacks(runnable);
                    Intent intent = new Intent(getApplicationContext(), ActivityCentral.class);
                    // NEW_TASK is needed because the activity is started from the Application
                    // context rather than from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplication().startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "There was an error logging in. Please, log in again.", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the token is cleared here. The screen change is still left to the fallback.
                UserAccount.saveTokenToMemory(getApplicationContext(), "");
            }
        });
        // The request goes to the queue singleton built from the application context, not from
        // this activity.
        RQSingleton.getInstance(this.getApplicationContext()).addToRequestQueue(loginRequest);
    }

    /**
     * Lowercases the code, so "SR" becomes "sr", and sets that locale on the application
     * resources' configuration. The context returned by createConfigurationContext is not kept.
     */
    public static void forceLocale(Context context, String lang) {
        lang = lang.toLowerCase();

        Configuration config = context.getApplicationContext().getResources().getConfiguration();
        config.setLocale(new Locale(lang));
        context.getApplicationContext().createConfigurationContext(config);
    }

    /**
     * Must run after onCreate has chosen shortAnimationDuration, because the animation reads that
     * field when it is set up.
     */
    private void crossfade() {

        // Set the content view to 0% opacity but visible, so that it is visible
        // (but fully transparent) during the animation.
        logoView.setAlpha(0f);
        logoView.setVisibility(View.VISIBLE);

        // Animate the content view to 100% opacity, and clear any animation
        // listener set on the view.
        logoView.animate()
                .alpha(1f)
                .setDuration(shortAnimationDuration)
                .setListener(null);
    }
}
