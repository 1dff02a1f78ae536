// Stand-in for the Android MQTT service's Ack: how received messages are acknowledged (here always on arrival).
package info.mqtt.android.service;

public enum Ack {
    AUTO_ACK
}
