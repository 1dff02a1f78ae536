/*
 * Builds an authorized, form-encoded request that sends one device id under the key deviceId, with
 * the token taken from UserAccount when constructed and the reply routed to the listener or
 * errorListener.
 */
package ba.flink.ekona.api_acces_layer;

import ba.flink.ekona.UserAccount;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class DeattachDeviceRequest extends CustomStringRequest {
    public DeattachDeviceRequest(String deviceID, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Authorization", "Bearer " + UserAccount.getInstance().getToken());

        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceID);

        setHeaders(headers);
        setParams(params);
    }
}
