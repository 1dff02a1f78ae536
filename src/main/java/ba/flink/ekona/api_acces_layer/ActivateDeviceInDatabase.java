/*
 * Builds an authorized, form-encoded request carrying a single device id, handing its header and
 * parameter maps to the CustomStringRequest base; the caller's listener receives the string
 * response and errorListener any failure.
 */
package ba.flink.ekona.api_acces_layer;

import ba.flink.ekona.UserAccount;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class ActivateDeviceInDatabase extends CustomStringRequest {

    public ActivateDeviceInDatabase(String deviceID, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        // The token is read from the UserAccount singleton at construction time, so a request
        // built before a token change still sends the old token.
        headers.put("Authorization", "Bearer " + UserAccount.getInstance().getToken());

        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceID);

        setHeaders(headers);
        setParams(params);
    }
}
