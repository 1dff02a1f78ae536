/*
 * Builds an authorized, form-encoded request that sends a new first and last name under the keys
 * firstName and lastName, handing both maps to the CustomStringRequest base.
 */
package ba.flink.ekona.api_acces_layer;

import ba.flink.ekona.UserAccount;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class EditPersonalInfoRequest extends CustomStringRequest {

    public EditPersonalInfoRequest(String newName, String newLastname, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Authorization", "Bearer " + UserAccount.getInstance().getToken());

        Map<String, String> params = new HashMap<>();
        params.put("firstName", newName);
        // Both fields are always sent together, so a caller changing only one name must still pass
        // the current value of the other.
        params.put("lastName", newLastname);

        setHeaders(headers);
        setParams(params);

    }
}
