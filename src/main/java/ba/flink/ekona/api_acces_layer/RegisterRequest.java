/*
 * Builds a form-encoded registration request carrying username, password, email, first name and
 * last name, passed to the CustomStringRequest base with the caller's listeners.
 */
package ba.flink.ekona.api_acces_layer;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class RegisterRequest extends CustomStringRequest {

    public RegisterRequest(String username, String password , String firstName, String lastName, String email, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        Map<String, String> headers = new HashMap<>();
        // Unlike the other form requests, no Authorization header is added, so this call does not
        // depend on a UserAccount instance.
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        Map<String, String> params = new HashMap<>();
        // These keys start with a capital letter, unlike the lower-case keys used by the other
        // requests.
        params.put("Username", username);
        params.put("Password", password);
        params.put("Email", email);
        params.put("FirstName", firstName);
        params.put("LastName", lastName);

        setHeaders(headers);
        setParams(params);


    }
}
