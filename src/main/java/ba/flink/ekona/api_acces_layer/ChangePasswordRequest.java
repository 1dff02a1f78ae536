/*
 * Builds an authorized, form-encoded request carrying the old and new password, passing both maps
 * to the CustomStringRequest base and routing the reply to the listener or errorListener.
 */
package ba.flink.ekona.api_acces_layer;

import ba.flink.ekona.UserAccount;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordRequest extends CustomStringRequest {

    public ChangePasswordRequest(String oldPass, String newPass, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Authorization", "Bearer " + UserAccount.getInstance().getToken());

        Map<String, String> params = new HashMap<>();
        params.put("oldPassword", oldPass);
        // Both values go out exactly as given; no comparison, trimming or strength check is done
        // before they are sent.
        params.put("newPassword", newPass);

        setHeaders(headers);
        setParams(params);

    }
}
