/*
 * Each button leads to one way of adding a device. The QR path sends the scanned JSON's code on as
 * the "id" extra of ActivityQRFinishing. Every forward step goes through open, which pairs
 * startActivity with the left-push animations, while the back image finishes with the right-push
 * pair.
 */
package ba.flink.ekona.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import ba.flink.ekona.R;
import ba.flink.ekona.databinding.ActivityAddDeviceOptionsBinding;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chooser for the ways of adding a device: Bluetooth, SmartConfig, or scanning the
 * {"code":"<deviceID>"} QR code that ActivityShareDeviceQR shows.
 */
public class ActivityAddDeviceOptions extends AppCompatActivity {

    // A cancelled scan gives null contents and does nothing.
    private final ActivityResultLauncher<ScanOptions> qrScanner = registerForActivityResult(new ScanContract(), result -> {
        if (result.getContents() == null) return;
        try {
            Intent intent = new Intent(this, ActivityQRFinishing.class);
            // getString accepts a number and returns it as text, so {"code":123} passes id "123".
            // Contents that are not a JSON object, or that lack "code", throw JSONException and
            // only show the error toast.
            intent.putExtra("id", new JSONObject(result.getContents()).getString("code"));
            open(intent);
        } catch (JSONException e) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAddDeviceOptionsBinding binding = ActivityAddDeviceOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.buttonBluetooth.setOnClickListener(v -> open(new Intent(this, ActivityChooseBluetoothAddingType.class)));
        binding.buttonSmartConfig.setOnClickListener(v -> open(new Intent(this, ActivitySmartConfig.class)));
        // The launcher is a field so that it is registered while the activity is constructed; the
        // activity result API needs registration before the activity starts, and launching here
        // only runs the scan.
        binding.buttonScanQr.setOnClickListener(v -> qrScanner.launch(new ScanOptions().setDesiredBarcodeFormats(ScanOptions.QR_CODE)));
        binding.imgLeft.setOnClickListener(v -> {
            finish();
            // This is called right after finish, so the closing screen slides out with the
            // right-push pair rather than the default animation.
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        });
    }

    private void open(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
