// Stand-in for the Android MQTT service's MqttAndroidClient: Paho's MqttAsyncClient in memory, every callback on the main thread.
package info.mqtt.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttToken;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {
    private static final String TAG = "MqttAndroidClient";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MqttAsyncClient client;

    /**
     * The context and ackType are ignored in this stub and messages are kept only in memory,
     * unlike the library, which binds to its Android service through the context and uses the ack
     * type to choose automatic or manual acknowledgment of arrived messages.
     */
    public MqttAndroidClient(Context context, String serverURI, String clientId, Ack ackType) {
        try {
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setCallback(MqttCallback callback) {
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                if (callback instanceof MqttCallbackExtended)
                    main.post(() -> ((MqttCallbackExtended) callback).connectComplete(reconnect, serverURI));
            }

            @Override
            public void connectionLost(Throwable cause) {
                main.post(() -> callback.connectionLost(cause));
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                main.post(() -> {
                    try {
                        callback.messageArrived(topic, message);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                main.post(() -> callback.deliveryComplete(token));
            }
        });
    }

    /** Connected already: success. The listener set on the returned token runs on the main thread. */
    public IMqttToken connect(MqttConnectOptions options) {
        MainThreadToken token = new MainThreadToken();
        try {
            if (client.isConnected()) token.onSuccess(token);
            else client.connect(options, null, token);
        } catch (MqttException e) {
            token.onFailure(token, e);
        }
        return token;
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    /**
     * This stub only logs a failed publish and returns nothing, unlike the library, which hands
     * back a delivery token.
     */
    public void publish(String topic, byte[] payload, int qos, boolean retained) {
        try {
            client.publish(topic, payload, qos, retained);
        } catch (MqttException e) {
            Log.e(TAG, "publish to " + topic + " failed", e);
        }
    }

    public void subscribe(String topic, int qos) {
        try {
            client.subscribe(topic, qos);
        } catch (MqttException e) {
            Log.e(TAG, "subscribe to " + topic + " failed", e);
        }
    }

    public void unsubscribe(String topic) {
        try {
            client.unsubscribe(topic);
        } catch (MqttException e) {
            Log.e(TAG, "unsubscribe from " + topic + " failed", e);
        }
    }

    public void disconnect() {
        try {
            client.disconnect();
        } catch (MqttException e) {
            Log.e(TAG, "disconnect failed", e);
        }
    }

    /** Relays Paho's result to the listener set by the caller, posted to the main thread so it is set by then. */
    private class MainThreadToken extends MqttToken implements IMqttActionListener {
        private volatile IMqttActionListener listener;

        MainThreadToken() {
            super(client.getClientId());
        }

        @Override
        public void setActionCallback(IMqttActionListener listener) {
            this.listener = listener;
        }

        @Override
        public IMqttActionListener getActionCallback() {
            return listener;
        }

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            main.post(() -> { if (listener != null) listener.onSuccess(this); });
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            main.post(() -> { if (listener != null) listener.onFailure(this, exception); });
        }
    }
}
