/*
 * First screen of the thermostat Wi-Fi setup. It plays a router animation GIF and keeps Next
 * invisible until the user turns on the band-check switch. On Next, it reads the current Wi-Fi
 * connection's frequency and only continues to the first animation screen when the phone is on the
 * 2.4 GHz band; otherwise it shows a toast. A separate text link opens the router configuration
 * help screen.
 */
package ba.flink.ekona.Activity.termostat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import ba.flink.ekona.R;
import ba.flink.ekona.esptouch.demo_activity.EspWifiAdminSimple;

import com.bumptech.glide.Glide;

public class ActivityBluetoothConnectFirstStepThermostat extends AppCompatActivity
{

    private EspWifiAdminSimple mWifiAdmin;
    private Button buttonNext;
    private Switch routerIsSetupSwitch;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_connect_first_step_thermostat);

        mWifiAdmin = new EspWifiAdminSimple(this);

        buttonNext = findViewById(R.id.btnNextWifiBandCheck);
        buttonNext.setOnClickListener(this::onNextClick);

        final TextView textViewLinkToRouterConfig = findViewById(R.id.txtViewLinkToRouterConfig);
        textViewLinkToRouterConfig.setOnClickListener(this::onHowToConfigure24GhzClicked);

        // Next starts invisible; the switch listener below is the only place that shows it again.
        buttonNext.setVisibility(View.INVISIBLE);

        final SwitchCompat wifiBandCheckSwitch = findViewById(R.id.swWifiBandCheck);
        wifiBandCheckSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            buttonNext.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        });

        final ImageView routerAnimation = findViewById(R.id.imgWifiBandCheckAnimation);
        Glide
                .with(this)
                .asGif()
                .load(R.drawable.eat3xv2_router_animation)
                .into(routerAnimation);
    }

    public void onNextClick(View view)
    {
        // WifiInfo reports the frequency in MHz. The 2.4 GHz channels sit near 2412–2484 and the 5
        // GHz channels above 5000, so 2800 separates the two bands. Example: 5180 shows the toast,
        // while 2437 moves on.
        final int frequency = mWifiAdmin.getConnectionInfo().getFrequency();
        if (frequency > 2800)
        {
            Toast.makeText(this, getString(R.string.please_use_24), Toast.LENGTH_LONG).show();
        }
        else
        {
            final Intent nextActivity = new Intent(this, ActivityBluetoothFirstAnimationThermostat.class);
            startActivity(nextActivity);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    public void onHowToConfigure24GhzClicked(View view)
    {
        final Intent nextActivity = new Intent(this, ActivityHowToConfigure.class);
        startActivity(nextActivity);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The right-push transition mirrors the left-push used when moving forward, so going back
     * slides the opposite way.
     */
    public void onBack(View view)
    {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
