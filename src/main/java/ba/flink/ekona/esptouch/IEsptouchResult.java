package ba.flink.ekona.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {

    /**
     * the device's Wi-Fi MAC as 12 lowercase hex characters, null when no device answered
     */
    String getBssid();

    /**
     * the device's IPv4 address, null when no device answered
     */
    InetAddress getInetAddress();
}
