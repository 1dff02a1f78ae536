/*
 * Holds one shared manager with two TLS MQTT clients and relays their events to registered
 * observers. getInstance creates the manager and calls setUpClient, which builds each client with
 * a callback forwarding connect, disconnect and message events to the notifyAbout methods.
 * myConnect then connects both clients through a socket factory that trusts the certificate stored
 * as a raw resource. Publish, subscribe, unsubscribe, disconnect and isConnected act on client
 * alone. Events from both clients reach the same observer list.
 */
package ba.flink.ekona.MQTT;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import ba.flink.ekona.BuildConfig;
import ba.flink.ekona.Observer.IMqttObserver;
import ba.flink.ekona.R;
import ba.flink.ekona.notifications.MqttForegroundService;

import info.mqtt.android.service.Ack;
import info.mqtt.android.service.MqttAndroidClient;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttManager{
    private static final String CHANNEL_ID = "EkonaChannel";
    private static final int NOTIFICATION_ID = 303;
    /**
     * client talks to the MQTT_IP host on the legacy port and client8266 to the ESP8266_MQTT_IP
     * host; both stay null until setUpClient runs.
     */
    private MqttAndroidClient client,client8266;
    private String TAG = "MqttManager";
    private Context mContext;
    private static MqttManager mInstance;

    /**
     * Each call replaces the stored context with the one passed in, but clients already built keep
     * the context they were created with.
     */
    public static MqttManager getInstance(Context context) {
        if (mInstance == null)
            mInstance = new MqttManager();
        mInstance.mContext = context;
        mInstance.setUpClient();
        return mInstance;
    }


    /**
     * Builds only the clients that are still null, so repeated calls create nothing new; each
     * build also starts the foreground service, so the first setup starts it twice.
     */
    public void setUpClient() {
        if (client == null) {
            String clientId = MqttClient.generateClientId();
            client = new MqttAndroidClient(mContext, "ssl://" + BuildConfig.MQTT_IP + ":" + BuildConfig.MQTT_LEGACY_PORT, clientId, Ack.AUTO_ACK);
            setUpForegroundServiceNotification();
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // Runs after the first connect and after each automatic reconnect, so
                    // observers hear mqttConnected every time.
                    Log.d(TAG, (reconnect ? "Re" : "") + "connected to MQTT ");
                    notifyAboutConnect();
                }

                @Override
                public void connectionLost(Throwable cause) {
                    Log.d(TAG, "Mqtt disconnected.");
                    notifyAboutDisconnect();
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    notifyAboutMessage(topic, message);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {

                }
            });
        }
        if (client8266 == null) {
            String clientId = MqttClient.generateClientId();
            client8266 = new MqttAndroidClient(mContext, "ssl://" + BuildConfig.ESP8266_MQTT_IP + ":" + BuildConfig.ESP8266_MQTT_IP_PORT, clientId, Ack.AUTO_ACK);
            setUpForegroundServiceNotification();
            client8266.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    Log.d(TAG, (reconnect ? "Re" : "") + "connected to MQTT ");
                    notifyAboutConnect();
                }

                @Override
                public void connectionLost(Throwable cause) {
                    Log.d(TAG, "Mqtt disconnected.");
                    notifyAboutDisconnect();
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    notifyAboutMessage(topic, message);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {

                }
            });
        }
    }

    private void setUpForegroundServiceNotification() {
        Intent intent = new Intent(mContext.getApplicationContext(), MqttForegroundService.class);
        // From API level 26 the service is started as a foreground service; older levels use plain
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.getApplicationContext().startForegroundService(intent);
        } else {
            mContext.getApplicationContext().startService(intent);
        }
    }

    private void stopForegroundService() {
        Intent intent = new Intent(mContext.getApplicationContext(), MqttForegroundService.class);
        mContext.getApplicationContext().stopService(intent);
    }


    public void myConnect() {

        // Each client connects inside its own try, so an exception for client does not stop
        // client8266 from connecting.
        try {
            mInstance.setUpClient();
            final MqttConnectOptions options = new MqttConnectOptions();
            options.setAutomaticReconnect(true);
            // Paho reads the keep-alive in seconds, so 3000 is 50 minutes.
            options.setKeepAliveInterval(3000);
            // With a clean session the broker keeps no subscriptions across connections, so they
            // must be made again after every connect or reconnect.
            options.setCleanSession(true);
            options.setUserName(BuildConfig.MQTT_USERNAME);
            options.setPassword(BuildConfig.MQTT_PASSWORD.toCharArray());
            // Builds a new socket factory from the raw certificate for each connect; a read or
            // certificate error is caught below and that client stays unconnected.
            options.setSocketFactory(getSocketFactory());
            options.setHttpsHostnameVerificationEnabled(true);

            client.connect(options).setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // With connectComplete also firing, one successful connect can notify
                    // observers twice.
                    notifyAboutConnect();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    notifyAboutDisconnect();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            mInstance.setUpClient();
            final MqttConnectOptions options = new MqttConnectOptions();
            options.setAutomaticReconnect(true);
            options.setKeepAliveInterval(3000);
            options.setCleanSession(true);
            // client8266 uses the same username and password settings as client.
            options.setUserName(BuildConfig.MQTT_USERNAME);
            options.setPassword(BuildConfig.MQTT_PASSWORD.toCharArray());
            options.setSocketFactory(getSocketFactory());
            options.setHttpsHostnameVerificationEnabled(true);

            client8266.connect(options).setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    notifyAboutConnect();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    notifyAboutDisconnect();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void publish(String topic, String payload, int qos, boolean retained) {
        // Publishes on client only and drops the message silently while it is disconnected;
        // getBytes uses the platform charset, UTF-8 on Android.
        if (client.isConnected()) {
            client.publish(topic, payload.getBytes(), qos, retained);
        }
    }

    public void subscribe(String topic) {
        if (client.isConnected()) {
            // Every subscription uses QoS 0.
            client.subscribe(topic, 0);
        }
    }

    public void unsubscribe(String topic) {
        if (client.isConnected()) {
            client.unsubscribe(topic);
        }
    }

    public void disconnect() {
        // Only client is disconnected; client8266 keeps its connection.
        if (client.isConnected()) {
            client.disconnect();
        }
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    //OBSERVER
    ArrayList<IMqttObserver> observers = new ArrayList<>();

    /**
     * Duplicates are allowed, so an observer added twice is notified twice, and removeObserver
     * removes only the first match.
     */
    public void addObserver(IMqttObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(IMqttObserver observer) {
        observers.remove(observer);
    }

    /**
     * Observers must not add or remove observers inside mqttDisconnected or onMessageRecieved,
     * since the for-each iterator would throw ConcurrentModificationException; the index loop in
     * notifyAboutConnect does not throw.
     */
    public void notifyAboutDisconnect() {
        for (IMqttObserver observer : observers) {
            observer.mqttDisconnected();
        }
    }

    public void notifyAboutConnect() {
        for (int i = 0; i < observers.size(); i++) {
            observers.get(i).mqttConnected();
        }
    }

    public void notifyAboutMessage(String topic, MqttMessage message) {
        for (IMqttObserver observer : observers) {
            observer.onMessageRecieved(topic, message);
        }
    }
    private static SSLSocketFactory getSocketFactory() throws Exception {
        // Static, so it reads the context of the current singleton, which must already exist.
        InputStream is = mInstance.mContext.getResources().openRawResource(R.raw.server);

        BufferedInputStream bis = new BufferedInputStream(is);

        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        X509Certificate cert = null;
        // Reads certificates until the stream runs out and keeps only the last one, so only the
        // final certificate in the resource is trusted.
        while (bis.available() > 0) {
            cert = (X509Certificate) cf.generateCertificate(bis);
        }

        // Create a KeyStore containing our trusted CAs
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore caKs = KeyStore.getInstance(keyStoreType);
        // Loading with null gives an empty keystore, so the trust store holds only that one
        // certificate.
        caKs.load(null, null);
        caKs.setCertificateEntry("ca-certificate", cert);

        // Create a TrustManager that trusts the CAs in our KeyStore
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
        tmf.init(caKs);


        SSLContext context = SSLContext.getInstance("TLSv1.2");
        // No key managers are passed, so no client certificate is offered, and the null random
        // source selects the default.
        context.init(null, tmf.getTrustManagers(), null);


        return context.getSocketFactory();
    }


}
