/*
 * The constructor is chosen by argument count. The token constructor sets no params, so getMethod
 * yields GET with only the bearer header. The credentials constructor sets params, so it yields
 * POST with a form body.
 */
package ba.flink.ekona.api_acces_layer;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * By token: GET path_login_with_token, Authorization: Bearer; by password: POST path_login, form Username, Password.
 */
public class LoginRequest extends CustomStringRequest {

    public LoginRequest(String token, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);

        setHeaders(headers);
    }

    public LoginRequest(String username, String password, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        Map<String, String> params = new HashMap<>();
        params.put("Username", username);
        // Volley form-encodes both fields into the body, so the password is never in the URL.
        params.put("Password", password);

        setHeaders(headers);
        setParams(params);
    }
}
