package ba.flink.ekona;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.atomic.AtomicInteger;

/** Calls the stand-ins (stubs/) from the tests: the server's own API and its admin paths. */
public final class StandIns {
    public static final String SERVER = "https://server.example:30001/";
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private StandIns() {
    }

    /** A name no other test uses in this server run (letters first, as the register form wants). */
    public static String unique(String prefix) {
        return prefix + Long.toString(System.nanoTime() % 1_000_000_000L, 36).replaceAll("[^a-z]", "x") + COUNTER.incrementAndGet();
    }

    /** An active account with the given password; returns the username. */
    public static String user(String password) throws Exception {
        String name = unique("user");
        call("POST", SERVER + "admin/user", null, "Username", name, "Password", password, "Email", name + "@mail.example",
                "FirstName", "Ana", "LastName", "Kovac");
        return name;
    }

    /** Logs in on the server as the app would; returns the token. */
    public static String token(String username, String password) throws Exception {
        return new org.json.JSONObject(call("POST", SERVER + "api/login", null, "Username", username, "Password", password)).getString("token");
    }

    /** Creates and activates a device in the account of {@code token}; returns its 32-character id. */
    public static String ownDevice(String token, String mac, int type) throws Exception {
        String id = new org.json.JSONObject(call("POST", SERVER + "api/create_device", token, "Mac", mac, "DeviceType", "" + type)).getString("deviceID");
        call("POST", SERVER + "api/activate_device", token, "deviceId", id);
        return id;
    }

    /** The device stand-in's control port: /add, /offline, /state, /set (see stubs/device/Device.java). */
    public static String device(String pathAndQuery) throws Exception {
        return call("GET", "http://127.0.0.1:18800" + pathAndQuery, null);
    }

    /**
     * Until closed, every HTTP(S) request of this JVM goes to a proxy that never answers, so the app's requests time out as
     * on a dead network; the tests' own calls to the stand-ins would wait too, so make them before or after.
     */
    public static AutoCloseable silentNetwork() throws Exception {
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        ProxySelector before = ProxySelector.getDefault();
        Proxy proxy = new Proxy(Proxy.Type.HTTP, silent.getLocalSocketAddress());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(uri.getScheme().startsWith("http") ? proxy : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return () -> {
            ProxySelector.setDefault(before);
            silent.close();
        };
    }

    /** POST with form params (or GET when method says so); returns the body, throws on an error status. */
    public static String call(String method, String url, String token, String... params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (params.length > 0) {
            StringJoiner form = new StringJoiner("&");
            for (int i = 0; i < params.length; i += 2) {
                form.add(URLEncoder.encode(params[i], "UTF-8") + "=" + URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        String body = read(code < 400 ? c.getInputStream() : c.getErrorStream());
        if (code >= 400) throw new IllegalStateException(code + " " + body);
        return body;
    }

    private static String read(InputStream in) throws Exception {
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString("UTF-8");
    }
}
