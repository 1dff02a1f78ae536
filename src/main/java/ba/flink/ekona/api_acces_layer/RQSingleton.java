/*
 * getInstance builds the queue on its first call and returns the same object after that;
 * synchronized stops two threads from building two queues. Only the first caller's context is
 * used, and only its application context is kept.
 */
package ba.flink.ekona.api_acces_layer;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley RequestQueue for the whole app, built from the application context.
 */
public class RQSingleton {

    private static RQSingleton instance;
    private final RequestQueue requestQueue;

    private RQSingleton(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RQSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new RQSingleton(context);
        }
        return instance;
    }

    /**
     * Requests run on the one queue; their listeners receive the results.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
