/*
 * Builds a request for the caller's URL that carries only an Authorization header with the current
 * account token and no form parameters.
 */
package ba.flink.ekona.api_acces_layer;

import ba.flink.ekona.UserAccount;

import com.android.volley.Response;

import java.util.HashMap;

public class GetManufacturers extends CustomStringRequest {

    public GetManufacturers(String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(url, responseListener, errorListener);

        HashMap<String, String> headers = new HashMap<>();
        // A UserAccount instance must already exist, since its token is read here without a
        // fallback.
        headers.put("Authorization", "Bearer " + UserAccount.getInstance().getToken());

        setHeaders(headers);
    }
}
