/*
 * A form POST whose only field is Email. The explicit form Content-Type header matches how Volley
 * encodes getParams into the body, and the outcome reaches the given listeners.
 */
package ba.flink.ekona.api_acces_layer;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * POST path_forgot_password, form Email, no Authorization.
 */
public class ForgotPasswordRequest extends CustomStringRequest {

    public ForgotPasswordRequest(String email, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        Map<String, String> headers = new HashMap<>();
        // setHeaders replaces the whole headers map, so only this header goes out.
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        Map<String, String> params = new HashMap<>();
        params.put("Email", email);

        setHeaders(headers);
        setParams(params);
    }
}
