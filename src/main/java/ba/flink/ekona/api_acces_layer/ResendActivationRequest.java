/*
 * A form POST carrying Username, the same shape as ForgotPasswordRequest. super receives null for
 * both listeners, so the caller gets no callback either way.
 */
package ba.flink.ekona.api_acces_layer;

import java.util.HashMap;
import java.util.Map;

/**
 * POST path_resend_activation, form Username, no Authorization; nobody hears the outcome.
 */
public class ResendActivationRequest extends CustomStringRequest {

    public ResendActivationRequest(String username, String url) {
        super(url, null, null);

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        Map<String, String> params = new HashMap<>();
        params.put("Username", username);

        setHeaders(headers);
        setParams(params);
    }
}
