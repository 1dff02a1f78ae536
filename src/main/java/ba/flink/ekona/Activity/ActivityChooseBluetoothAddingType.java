/*
 * Menu screen that lets the user choose what to add over Bluetooth. The thermostat option and the
 * other option each open their own first-step activity with a slide-left transition.
 */
package ba.flink.ekona.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ba.flink.ekona.Activity.termostat.ActivityBluetoothConnectFirstStepThermostat;
import ba.flink.ekona.R;

public class ActivityChooseBluetoothAddingType extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bluetooth_adding_type);
        View termostat = findViewById(R.id.termostat_option_view);
        View kotao = findViewById(R.id.kotao_option_view);

        termostat.setOnClickListener(view -> {
            startActivity(new Intent(ActivityChooseBluetoothAddingType.this, ActivityBluetoothConnectFirstStepThermostat.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        });

        kotao.setOnClickListener(view -> {
            // The non-thermostat option goes to the general Bluetooth first step.
            startActivity(new Intent(ActivityChooseBluetoothAddingType.this, ActivityBluetoothConnectFirstStep.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        });
    }

    /**
     * Back-arrow handler that does the normal back step, returning to the previous screen.
     */
    public void onBack(View v) {
        super.onBackPressed();
    }
}
