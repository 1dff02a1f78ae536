package ba.flink.ekona.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ba.flink.ekona.notifications.MyNotificationManager;

/**
 * Target of a device notification tap. A running app is just brought to the front; otherwise the
 * app starts at ActivitySplash. Alone in its task (isTaskRoot), this activity's own task is the
 * only one that isRunning saw, so the app was not running.
 */
public class EmptyHolderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTaskRoot() || !MyNotificationManager.isRunning(this)) {
            startActivity(new Intent(this, ActivitySplash.class));
        }
        finish();
    }
}
