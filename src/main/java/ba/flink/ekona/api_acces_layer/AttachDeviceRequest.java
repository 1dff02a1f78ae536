/*
 * Builds an authorized, form-encoded request that sends one device id under the key deviceId to
 * the caller's URL, with the response string delivered to the listener and failures to
 * errorListener.
 */
package ba.flink.ekona.api_acces_layer;

import ba.flink.ekona.UserAccount;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class AttachDeviceRequest extends CustomStringRequest {
    public AttachDeviceRequest(String deviceID, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        // A UserAccount instance must exist before this constructor runs, because its token is
        // read here with no fallback.
        headers.put("Authorization", "Bearer " + UserAccount.getInstance().getToken());

        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceID);

        setHeaders(headers);
        setParams(params);
    }

}
