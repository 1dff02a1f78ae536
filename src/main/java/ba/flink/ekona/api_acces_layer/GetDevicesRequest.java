/*
 * Builds a request for the caller's URL that carries only an Authorization header and no form
 * parameters, which is why no Content-Type is set.
 */
package ba.flink.ekona.api_acces_layer;

import ba.flink.ekona.UserAccount;

import com.android.volley.Response;

import java.util.HashMap;

public class GetDevicesRequest extends CustomStringRequest {

    public GetDevicesRequest(String tempToken, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(url, responseListener, errorListener);

        HashMap<String, String> headers = new HashMap<>();
        // The stored account token wins whenever a UserAccount instance exists; for example, with
        // getInstance() null and tempToken "abc" the header becomes "Bearer abc", and tempToken is
        // ignored otherwise.
        headers.put("Authorization", "Bearer " + (UserAccount.getInstance() != null ? UserAccount.getInstance().getToken() : tempToken) );

        setHeaders(headers);
    }
}
