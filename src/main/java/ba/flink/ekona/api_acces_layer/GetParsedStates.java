/*
 * Plain request to the given URL: no headers or parameters are set here, so this class attaches no
 * Authorization token.
 */
package ba.flink.ekona.api_acces_layer;

import com.android.volley.Response;

public class GetParsedStates extends CustomStringRequest {

    public GetParsedStates(String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(url, responseListener, errorListener);
    }
}
