/*
 * Reads the current Wi-Fi connection for SmartConfig. WifiInfo comes from WifiManager through the
 * application context, while the connected check uses ConnectivityManager on the given context.
 * The SSID and BSSID getters return null unless Wi-Fi reports connected. EsptouchTask reads the
 * IPv4 from getConnectionInfo and turns the octet string from getWifiConnectedSsidAscii back into
 * bytes.
 */
package ba.flink.ekona.esptouch.demo_activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.nio.charset.StandardCharsets;

public class EspWifiAdminSimple {

    private final Context mContext;

    public EspWifiAdminSimple(Context context) {
        mContext = context;
    }

    /**
     * the connected SSID without its quotes, or null when not on Wi-Fi
     */
    public String getWifiConnectedSsid() {
        if (!isWifiConnected()) return null;
        String ssid = getConnectionInfo().getSSID();
        // Quotes are removed only when both ends have one and the string is longer than one
        // character, e.g. "\"Home\"" gives Home; a lone quote is returned as is.
        return ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;
    }

    public String getWifiConnectedBssid() {
        return isWifiConnected() ? getConnectionInfo().getBSSID() : null;
    }

    /**
     * the SSID's raw octets, one char each: WifiInfo gives an SSID that is not UTF-8 as bare hex
     */
    public String getWifiConnectedSsidAscii(String ssid) {
        // The hex branch runs only when the given SSID equals WifiInfo's raw, unquoted form and
        // has an even number of hex digits, e.g. six digits give three octets.
        if (ssid.equals(getConnectionInfo().getSSID()) && ssid.matches("([0-9a-fA-F]{2})+")) {
            byte[] octets = new byte[ssid.length() / 2];
            for (int i = 0; i < octets.length; i++) octets[i] = (byte) Integer.parseInt(ssid.substring(2 * i, 2 * i + 2), 16);
            return new String(octets, StandardCharsets.ISO_8859_1);
        }
        // Otherwise each UTF-8 byte becomes one char, so a two-byte character turns into two
        // chars; encoding with ISO_8859_1 gives back exactly the original bytes.
        return new String(ssid.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
    }

    public WifiInfo getConnectionInfo() {
        // The application context is used so the system service is not tied to an activity.
        return ((WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    }

    private boolean isWifiConnected() {
        NetworkInfo wifi = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.isConnected();
    }
}
