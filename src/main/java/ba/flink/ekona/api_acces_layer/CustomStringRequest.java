/*
 * Subclasses fill the headers and params in their constructors. Volley then reads getMethod,
 * getHeaders and getParams when it sends the request, so whether params were set alone picks the
 * HTTP method. Responses are decoded as UTF-8 whatever charset the headers give, and their cache
 * headers are parsed for Volley's cache.
 */
package ba.flink.ekona.api_acces_layer;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * POST with the form params once setParams was called, else GET; UTF-8 body; an error body becomes the VolleyError's message.
 */
public class CustomStringRequest extends StringRequest {

    /**
     * This starts empty, so a request that never calls setHeaders sends no headers of its own.
     */
    private Map<String, String> headers = new HashMap<>();
    /**
     * Null means "never set", which makes getMethod choose GET.
     */
    private Map<String, String> params;

    public CustomStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    protected void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    protected void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // An empty map, as DeleteAccount sets, still makes getMethod choose POST while giving
        // Volley no fields to encode.
        return params != null ? params : new HashMap<String, String>();
    }

    @Override
    public int getMethod() {
        return params != null ? Method.POST : Method.GET;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
    }

    // The original error, with its networkResponse, stays reachable as the cause.
    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            // For example, a 401 whose body is an error text yields a VolleyError with that text
            // as its message. Errors without a response, such as timeouts, pass through unchanged.
            return new VolleyError(new String(volleyError.networkResponse.data, StandardCharsets.UTF_8), volleyError);
        }
        return volleyError;
    }
}
