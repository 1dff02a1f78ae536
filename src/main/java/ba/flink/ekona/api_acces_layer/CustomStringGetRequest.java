package ba.flink.ekona.api_acces_layer;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * GET, no headers; the body comes back as plain text.
 */
public class CustomStringGetRequest extends StringRequest {

    public CustomStringGetRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
    }
}
