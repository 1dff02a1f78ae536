/*
 * Shows a QR code for the device id passed in the "DEVICE_ID" extra, encoded as a small JSON
 * object. While in the foreground it is registered as an MqttManager observer, and it closes
 * itself when the MQTT connection drops.
 */
package ba.flink.ekona.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import ba.flink.ekona.MQTT.MqttManager;
import ba.flink.ekona.Observer.IMqttObserver;
import ba.flink.ekona.R;

import net.glxn.qrgen.android.QRCode;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class ActivityShareDeviceQR extends AppCompatActivity implements IMqttObserver {
    ImageView myImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_device_qr);

        myImage = findViewById(R.id.imageViewQRCode);
        String id = getIntent().getStringExtra("DEVICE_ID");
        showQR(id);
    }

    void showQR(String id){
        // The id is inserted without escaping: "abc" gives {"code":"abc"}, and a missing extra
        // gives the text null.
        String content = "{\"code\":\""+id+"\"}";
        Bitmap myBitmap = QRCode.from(content).bitmap();

        myImage.setImageBitmap(myBitmap);
    }

    public void Back(View view) {

        // The slide-right animation set afterwards overrides the default exit transition.
        onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void mqttDisconnected() {
        // finish() is run through runOnUiThread so the screen closes on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered only between onResume and onPause, so a disconnect while paused does not
        // reach this screen.
        MqttManager.getInstance(this).addObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MqttManager.getInstance(this).removeObserver(this);
    }

    @Override
    public void mqttConnected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void onMessageRecieved(String topic, MqttMessage message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

}
