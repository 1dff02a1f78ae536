/*
 * The bearer token comes from the UserAccount singleton, read once when the request is built.
 * Setting an empty params map is what makes the request go out as a POST.
 */
package ba.flink.ekona.api_acces_layer;

import ba.flink.ekona.UserAccount;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * POST path_delete_acc, no body, Authorization: Bearer; needs a non-null UserAccount instance.
 */
public class DeleteAccount extends CustomStringRequest {

    public DeleteAccount(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + UserAccount.getInstance().getToken());

        setHeaders(headers);
        // An empty map, not null, so getMethod returns POST.
        setParams(new HashMap<String, String>());
    }
}
