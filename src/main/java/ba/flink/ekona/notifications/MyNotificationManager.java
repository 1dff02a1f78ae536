/*
 * Posts device alert notifications through one shared instance. getInstance builds that instance
 * from the first context it receives and registers a notification channel with an alarm-usage
 * sound. Each notifyFTWIFI method picks a string resource and a fixed notification id, then passes
 * them to one of two senders that differ only in their small icon. A sender posts when the
 * notification permission is granted; otherwise it asks for the permission and that alert is
 * dropped. isRunning separately reports whether any task of this app is running.
 */
package ba.flink.ekona.notifications;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.List;

import ba.flink.ekona.Activity.EmptyHolderActivity;
import ba.flink.ekona.Devices.Device;
import ba.flink.ekona.Devices.FTWIFI.FTWIFI;
import ba.flink.ekona.R;

public class MyNotificationManager {

    /**
     * MqttForegroundService registers the same channel id, and whichever registers it first sets
     * the channel's sound, since that cannot change after creation.
     */
    private static final String CHANNEL_ID = "EkonaChannel";
    /**
     * Stays null until getInstance is first called; after that every caller shares it.
     */
    static MyNotificationManager instance;
    Context _context;
    NotificationManagerCompat notificationManager;
    private static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 1001;


    private MyNotificationManager(Context context){
        _context =context;
        notificationManager = NotificationManagerCompat.from(context);
    }

    /**
     * The context from the first call is kept, and contexts passed later are ignored; the channel
     * is registered once, when the instance is built.
     */
    public static MyNotificationManager getInstance(Context context){
        if(instance ==null){
            instance = new MyNotificationManager(context);
            instance.createNotificationChannel();
        }
        return instance;
    }

    /**
     * Returns null if getInstance has not yet been called, so callers must be sure that has
     * happened.
     */
    public static MyNotificationManager getInstanceUnsafe(){
        return instance;
    }

    private void createNotificationChannel() { // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // USAGE_ALARM makes the channel's sound play as an alarm rather than as an ordinary
            // notification.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String name = _context.getString(R.string.channel_name);
            String description = _context.getString(R.string.channel_description);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            channel.setDescription(description);
            channel.setSound(defaultSoundUri,audioAttributes);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = _context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

        }
    }

    /**
     * Posts using the device id as the tag and notifId as the id, so a new alert with the same
     * pair replaces the earlier one on the device instead of piling up.
     */
    public void sendNotificationAboutDevice(Device device, String notificationContent, int notifId){

        if (checkNotificationPermission()) {

                Intent notificationIntent = new Intent(_context, EmptyHolderActivity.class);
                // Request code 0 on the same activity intent means every alert opens
                // EmptyHolderActivity through one shared PendingIntent.
                PendingIntent pendingIntent = PendingIntent.getActivity(_context, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(_context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ftwifi_1)
                        .setContentTitle(device.getName().getValue())
                        .setContentText(notificationContent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setOnlyAlertOnce(true);

                if (pendingIntent != null) {
                    builder.setContentIntent(pendingIntent).setAutoCancel(true);
                }
                Notification notification = builder.build();
                // On API 26 and later the channel's sound governs; these two fields take effect
                // only on older versions.
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


               // This goes through the static instance rather than this object, which is the same
               // object once getInstance has run.
               instance.notificationManager.notify(device.getDeviceId(),notifId, notification);
       } else {
            requestNotificationPermission();
       }
    }
    /**
     * Identical to sendNotificationAboutDevice except for the battery icon.
     */
    public void sendNotificationAboutDeviceBattery(Device device, String notificationContent, int notifId){

        if (checkNotificationPermission()) {

                Intent notificationIntent = new Intent(_context, EmptyHolderActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(_context, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(_context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.battery)
                        .setContentTitle(device.getName().getValue())
                        .setContentText(notificationContent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setOnlyAlertOnce(true);

                if (pendingIntent != null) {
                    builder.setContentIntent(pendingIntent).setAutoCancel(true);
                }
                Notification notification = builder.build();
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


               instance.notificationManager.notify(device.getDeviceId(),notifId, notification);
       } else {
            requestNotificationPermission();
       }
    }

    private boolean checkNotificationPermission() {
        return ActivityCompat.checkSelfPermission(_context, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only an Activity given to getInstance can ask; with another context nothing happens. When a
     * rationale should be shown, no request is made. The result reaches that activity with request
     * code 1001.
     */
    private void requestNotificationPermission() {
        if (!(_context instanceof Activity)) return;
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) _context, Manifest.permission.POST_NOTIFICATIONS)) {
            // Ovdje možete objasniti korisniku zašto vam je potrebna dozvola za obavijesti.
            // Na primjer, možete koristiti AlertDialog.
        } else {
            // Zatražite dozvolu od korisnika
            ActivityCompat.requestPermissions((Activity) _context, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Battery alerts use id 1, so for a given device a newer battery alert replaces the older one.
     */
    public void notifyFTWIFIAboutBattery(FTWIFI ftwifi){

        sendNotificationAboutDeviceBattery(ftwifi, _context.getString(R.string.bat_low), 1);
    }

    public void notifyFTWIFIAboutOverheat(FTWIFI ftwifi){

        // Overheat and overheat-sensor-error share id 2, so for one device each of these replaces
        // the other.
        sendNotificationAboutDevice(ftwifi, _context.getString(R.string.notif_overheat_alert), 2);
    }


    public void notifyFTWIFIAboutOverheatSensorError(FTWIFI ftwifi){

        sendNotificationAboutDevice(ftwifi, _context.getString(R.string.notif_overhear_sensor_error), 2);
    }
    public void notifyFTWIFIAboutThermostatError(FTWIFI ftwifi){

        // Lost thermostat connection uses id 3 on its own.
        sendNotificationAboutDevice(ftwifi, _context.getString(R.string.notif_therm_con_lost), 3);
    }


    public void notifyFTWIFIAboutFreezingProtection(FTWIFI ftwifi){

        // Frost protection, open window and alarm share id 4, so for one device only the latest of
        // the three stays shown.
        sendNotificationAboutDevice(ftwifi, _context.getString(R.string.notif_frost_act), 4);
    }

    public void notifyFTWIFIAboutWindowOpen(FTWIFI ftwifi){

        sendNotificationAboutDevice(ftwifi, _context.getString(R.string.notif_open_window), 4);
    }
    public void notifyFTWIFIAboutAlarm(FTWIFI ftwifi){

        sendNotificationAboutDevice(ftwifi, _context.getString(R.string.notify_alarm), 4);
    }

    
    /**
     * Returns true when any task the caller can see has a base activity from this package; passing
     * Integer.MAX_VALUE asks for every task, and an empty list gives false.
     */
    public static boolean isRunning (Context ctx)
    {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List <ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks (Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (ctx.getPackageName().equalsIgnoreCase (task.baseActivity.getPackageName ()))
                return true;
        }

        return false;
    }
}
