/*
 * Builds an authorized, form-encoded request that sends a device id and its new name under
 * deviceId and newName, handing both maps to the CustomStringRequest base.
 */
package ba.flink.ekona.api_acces_layer;

import ba.flink.ekona.UserAccount;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class RenameDeviceRequest extends CustomStringRequest {

    public RenameDeviceRequest(String deviceID, String newDeviceName, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Authorization", "Bearer " + UserAccount.getInstance().getToken());

        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceID);
        params.put("newName", newDeviceName);

        setHeaders(headers);
        setParams(params);
    }
}
