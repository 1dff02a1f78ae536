package ba.flink.ekona;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ba.flink.ekona.MQTT.MqttManager;
import ba.flink.ekona.api_acces_layer.RQSingleton;
import ba.flink.ekona.notifications.MyNotificationManager;
import info.mqtt.android.service.MqttAndroidClient;

/** Drives the app's screens in Robolectric the way Android would. */
public final class Screens {
    private Screens() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER. */
    public static Activity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next screen of the app that {@code from} started, started for real; null if none. */
    public static Activity next(Activity from) throws Exception {
        for (Intent intent; (intent = nextIntent(from)) != null; ) {
            if (intent.getComponent() != null) return start(intent);
        }
        return null;
    }

    /** The next intent that {@code from} (or the application) started, inside the app or not. */
    public static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen of the app that {@code from} starts, once it starts it. */
    public static Activity awaitNext(Activity from, long timeoutMillis) throws Exception {
        Activity[] next = new Activity[1];
        assertTrue("no screen opened from " + from, await(() -> {
            try {
                return (next[0] = next(from)) != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, timeoutMillis));
        return next[0];
    }

    /** The app's singletons outlive a test; start them afresh, as a new process would. Notifications and exact alarms allowed. */
    public static void newProcess() throws Exception {
        Object mqtt = field(MqttManager.class, "mInstance", null);
        if (mqtt != null) for (String client : new String[]{"client", "client8266"}) ((MqttAndroidClient) field(MqttManager.class, client, mqtt)).disconnect();
        for (Class<?> c : new Class<?>[]{MqttManager.class, DeviceManager.class, UserAccount.class, MyNotificationManager.class, RQSingleton.class})
            for (Field f : c.getDeclaredFields())
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    public static Object field(Class<?> c, String name, Object of) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(of);
    }

    /** Runs the main looper's clock forward. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets background work (Volley, MQTT) deliver to the main looper until the condition holds. */
    public static boolean await(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Draws the activity's window into a PNG (needs Robolectric's native graphics mode). */
    public static File shot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
