/*
 * Runs a foreground service whose only visible effect is a persistent notification with a cancel
 * action. onCreate makes sure the notification channel exists and then promotes the service to the
 * foreground. The cancel button sends an intent carrying the stop action back to onStartCommand,
 * which removes the notification and stops the service. createNotificationChannel is static, so
 * other code can register the same channel id without an instance.
 */
package ba.flink.ekona.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import ba.flink.ekona.R;

public class MqttForegroundService extends Service {

    public static final String CHANNEL_ID = "EkonaChannel";
    /**
     * The fixed id of the foreground notification; startForeground does not accept an id of 0.
     */
    private static final int NOTIFICATION_ID = 303;
    private static final String ACTION_STOP_SERVICE = "ba.flink.ekona.notifications.ACTION_STOP_SERVICE";

    public MqttForegroundService() {}

    @Override
    public void onCreate() { super.onCreate(); // Kreirati kanal za notifikacije ako nije napravljen ranije
        createNotificationChannel(this);

        // On API 26 and later the channel has to exist before startForeground posts on it, which
        // is why the channel is created first.
        startForeground(NOTIFICATION_ID, createNotification());
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_STOP_SERVICE.equals(action)) {
                stopForegroundService();
            }
        }
        // The system will not recreate the service after killing it, and any intent other than the
        // stop action leaves the service running.
        return START_NOT_STICKY;
    }

    private Notification createNotification() { // Intent za zaustavljanje servisa
        Intent intent = new Intent(this, MqttForegroundService.class);
        intent.setAction(ACTION_STOP_SERVICE);
        // Request code 0 together with the fixed action gives the same PendingIntent each time the
        // notification is built.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_MUTABLE); // Konstruisanje notifikacije
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ftwifi_3)
                .setContentText(getString(R.string.foreground_service_message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOnlyAlertOnce(true)// Obavijesti će zvučati samo jednom
                .addAction(R.drawable.aleart_icon, getString(R.string.cancel), pendingIntent)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void createNotificationChannel(Context context) { // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_description);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // Calling this again with an existing channel id adds no second channel, so onCreate
            // can call it every time.
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void stopForegroundService() {
        // Uklonite notifikaciju
        stopForeground(true);
        // stopSelf ends the service no matter how many start commands it has received.
        stopSelf();
    }

}
