/*
 * Thermostat setup screen that plays the controller animation GIF and gates the Next button behind
 * a confirmation switch. Turning the switch on shows Next; turning it off hides Next again. Next
 * opens the Wi-Fi name and password screen with a left-push transition. Next's starting visibility
 * comes from the layout, because this code only changes it when the switch toggles.
 */
package ba.flink.ekona.Activity.termostat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import ba.flink.ekona.R;

import com.bumptech.glide.Glide;

public class ActivityBluetoothFirstAnimationThermostat extends AppCompatActivity
{

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_first_animation_thermostat);
        setupUi();
    }

    private void setupUi()
    {
        final ImageView thermostatControllerAnimation = findViewById(R.id.animation_view);
        final SwitchCompat userHasCompletedSettingsMenuSwitch = findViewById(R.id.enter_settings_menu_switch);
        final Button buttonNext = findViewById(R.id.button_next);

        Glide
                .with(this)
                .asGif()
                .load(R.drawable.eat3xv2_animation)
                .into(thermostatControllerAnimation);

        userHasCompletedSettingsMenuSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            buttonNext.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        });

        buttonNext.setOnClickListener(view -> {
            final Intent goToNextScreen = new Intent(this, ActivityBluetoothConnectSecondStepThermostat.class);
            startActivity(goToNextScreen);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        });
    }

    /**
     * Closes this screen and plays the right-push transition, reversing the forward animation.
     */
    public void onBack(View view)
    {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
