/*
 * Builds an authorized, form-encoded request that submits a device's MAC together with its
 * DeviceTypes value, passing headers and params to the CustomStringRequest base for sending to the
 * caller's URL.
 */
package ba.flink.ekona.api_acces_layer;

import ba.flink.ekona.Devices.DeviceTypes;
import ba.flink.ekona.UserAccount;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class CreateDeviceSMRequest extends CustomStringRequest {

    public CreateDeviceSMRequest(String MAC, DeviceTypes deviceType, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Authorization", "Bearer " + UserAccount.getInstance().getToken());

        Map<String, String> params = new HashMap<>();
        // The MAC string is sent as given; no change of case or separators happens here.
        params.put("Mac", MAC);
        // The form carries the result of getValue(), not the enum constant's name, so renaming a
        // DeviceTypes constant leaves the request unchanged while changing getValue does not.
        params.put("DeviceType", "" + deviceType.getValue()); // converting it to string

        setHeaders(headers);
        setParams(params);
    }
}
