/*
 * Callback contract through which MQTT messages and connection-state changes are pushed to a
 * listener.
 */
package ba.flink.ekona.Observer;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public interface IMqttObserver {
    public void onMessageRecieved(String topic, MqttMessage message);
    public void mqttConnected();
    public void mqttDisconnected();
}
