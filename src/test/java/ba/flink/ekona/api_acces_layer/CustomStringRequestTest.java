/*
 * Checks how LoginRequest builds its Volley request and turns failed responses into error
 * messages, run under Robolectric so the Android classes it uses are available. One test checks
 * that the token constructor gives a GET with a bearer Authorization header and no body, and that
 * the password constructor gives a POST whose form body holds both credentials. The other checks
 * that an error response's body becomes the message.
 */
package ba.flink.ekona.api_acces_layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CustomStringRequestTest {
    /**
     * Only passed to the constructors; no test adds a request to a queue, so nothing is ever sent
     * here.
     */
    static final String URL = "https://server.example:30001/api/login";

    @Test
    public void getWithoutParamsPostWithParams() throws Exception {
        LoginRequest byToken = new LoginRequest("tok", URL, null, null);
        assertEquals(Request.Method.GET, byToken.getMethod());
        assertNull(byToken.getBody());
        assertEquals("Bearer tok", byToken.getHeaders().get("Authorization"));

        LoginRequest byPassword = new LoginRequest("ana", "secret1", URL, null, null);
        assertEquals(Request.Method.POST, byPassword.getMethod());
        String body = new String(byPassword.getBody(), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("Username=ana") && body.contains("Password=secret1"));
    }

    @Test
    public void errorBodyBecomesTheMessage() {
        LoginRequest request = new LoginRequest("ana", "secret1", URL, null, null);
        NetworkResponse refused = new NetworkResponse(401, "{\"error\":\"INVALID_LOGIN\"}".getBytes(StandardCharsets.UTF_8), false, 0, null);
        assertEquals("{\"error\":\"INVALID_LOGIN\"}", request.parseNetworkError(new VolleyError(refused)).getMessage());
        // A VolleyError built without a NetworkResponse has no body to copy, so the expected
        // message is null, not an empty string.
        assertNull(request.parseNetworkError(new VolleyError()).getMessage());
    }
}
