/*
 * Builds a request that passes an ID to the caller's URL as a custom header named id, declaring
 * JSON content and setting no form fields.
 */
package ba.flink.ekona.api_acces_layer;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SendIDToDeviceRequest extends CustomStringRequest {

    JSONObject jsonBodyObj = new JSONObject();
    String requestBody = null;

    public SendIDToDeviceRequest(String ID, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // The ID travels in a header rather than in the body, so a null ID ends up as a header
        // value here.
        headers.put("id", ID);

        // An empty map is passed, so no form fields accompany the id header.
        HashMap<String, String> params = new HashMap<>();

        setHeaders(headers);
        setParams(params);
    }
}
