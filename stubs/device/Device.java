// Stand-in for the thermostats and pellet stoves: plays them on MQTT, on blessed's BLE radio link (TCP :18700), on ESPTouch (UDP :7001) and on their own HTTP (:80 of 127.0.0.x), with a control port (HTTP :18800); run from the project root: java -cp <paho jar>:<gson jar> stubs/device/Device.java
import com.google.gson.*;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;
import javax.net.ssl.*;
import org.eclipse.paho.client.mqttv3.*;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import static java.nio.charset.StandardCharsets.*;

public class Device {
    static final Map<Integer, String> TYPES = Map.of(101, "FTWIFI", 1011, "FTWIFI32", 10111, "FTWIFI32V2", 1012, "FT3X", 200, "WIFIV2", 400, "ZWIFI", 3001, "EA_WIFIV3", 6969, "TPELET", 7000, "EAT3Xv2");
    static final String PARAMS = "{\"enabled\":\"1\",\"mode\":\"M\",\"trenutnaT\":21.5,\"manuelnaT\":22.0,\"programT\":21.0,\"sensorRoom\":\"1\",\"com\":22.0,\"eco\":18.0,\"grijanje\":\"0\",\"wifi\":3,\"adaptive\":0,"
            + "\"version\":100,\"lock\":\"0\",\"overheat\":80,\"freezing\":1,\"receiver\":true,\"cal\":0.0,\"hys\":0.3,\"battery\":80,\"backlight\":true,\"open\":1,\"summer\":false,\"triac\":\"1010\",\"antifrost\":7.0,\"controlledDeviceType\":1,\"factory\":true}";
    static final String STOVE = "{\"stoveState\":2,\"alarms\":0,\"currentWaterTemp\":65,\"smokeTemp\":140,\"currentPower\":2,\"maxWaterTemp\":70,\"maxPower\":3}";
    static final String SERVICE = "0000ffe0-0000-1000-8000-00805f9b34fb", CHAR = "0000ffe1-0000-1000-8000-00805f9b34fb", END = "-a2/?";
    static final Map<String, Device> devices = new ConcurrentSkipListMap<>();
    static final Map<String, HttpServer> sites = new ConcurrentHashMap<>();
    static final ExecutorService worker = Executors.newSingleThreadExecutor(); // off Paho's callback thread, which completes our publishes
    static SSLSocketFactory tls;

    final String mac, ip;
    final int type;
    int props = 10; // GATT properties of its provisioning characteristic: read and write
    String id, ssid;
    boolean on = true;
    volatile MqttClient mqtt;
    JsonObject p, raw, program = new JsonObject();

    public static void main(String[] args) throws Exception {
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        ks.load(null, null);
        ks.setCertificateEntry("ca", CertificateFactory.getInstance("X.509").generateCertificate(new FileInputStream("stubs/certs/ca.pem")));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ssl = SSLContext.getInstance("TLSv1.2");
        ssl.init(null, tmf.getTrustManagers(), null);
        tls = ssl.getSocketFactory();
        new Device("a4cf12b7e001", null, 6969, null).start();
        new Device("a4cf12b7e002", null, 7000, null).start();
        new Device("a4cf12b7e003", null, 1011, "127.0.0.2").start();
        new Device("a4cf12b7e004", null, 1012, "127.0.0.3").start();
        ServerSocket radio = new ServerSocket(18700, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> { while (true) try { Socket s = radio.accept(); new Thread(() -> ble(s)).start(); } catch (IOException e) { log("radio: " + e); } }).start();
        DatagramSocket udp = new DatagramSocket(new InetSocketAddress("127.0.0.1", 7001));
        new Thread(() -> esptouch(udp)).start();
        HttpServer control = HttpServer.create(new InetSocketAddress("127.0.0.1", 18800), 0);
        control.createContext("/", x -> reply(x, () -> control(x.getRequestURI().getPath(), query(x))));
        control.start();
        log("device stand-in ready: control http://127.0.0.1:18800, BLE radio 127.0.0.1:18700, ESPTouch udp 127.0.0.1:7001");
    }

    Device(String mac, String id, int type, String ip) {
        this.mac = mac; this.id = id; this.type = type; this.ip = ip;
        if (!TYPES.containsKey(type)) throw new IllegalArgumentException("unknown type " + type);
        factoryReset();
    }

    void start() throws Exception {
        Device old = devices.put(mac, this);
        if (old != null) old.off();
        log(this + " added" + (ip != null ? " (SmartConfig at " + ip + ")" : id == null ? " (BLE, advertising)" : ""));
        if (ip != null) sites.computeIfAbsent(ip, Device::site);
        if (id != null) online();
    }

    public String toString() { return TYPES.get(type) + " " + mac + (id != null ? " " + id : ""); }

    synchronized void factoryReset() {
        JsonObject was = p;
        p = JsonParser.parseString(PARAMS).getAsJsonObject();
        String week = "0".repeat(14) + "1".repeat(28) + "0".repeat(6), weekend = "0".repeat(16) + "1".repeat(28) + "0".repeat(4);
        for (int d = 1; d <= 7; d++) program.addProperty("day" + d, d < 6 ? week : weekend);
        if (type == 6969) {
            raw = JsonParser.parseString(STOVE).getAsJsonObject();
            p.addProperty("version_r", 100); p.addProperty("modelId", 12); p.addProperty("modelPower", 25); p.addProperty("rwmsStatus", true);
        }
        if (was != null) for (String k : List.of("version", "version_r", "modelId", "modelPower")) if (was.has(k)) p.add(k, was.get(k));
    }

    void online() throws MqttException {
        disconnect(false);
        on = true;
        MqttClient c = new MqttClient("ssl://127.0.0.1:8883", "device-" + mac, new MemoryPersistence());
        MqttConnectOptions o = new MqttConnectOptions();
        o.setUserName("<MQTT_USERNAME>");
        o.setPassword("<MQTT_PASSWORD>".toCharArray());
        o.setSocketFactory(tls);
        o.setWill(mac + "/" + id, "offline".getBytes(UTF_8), 0, false);
        c.connect(o);
        c.subscribe(id + "/" + mac, 0, (t, m) -> worker.execute(() -> command(new String(m.getPayload(), UTF_8))));
        mqtt = c;
        log(this + " online on MQTT, listening on " + id + "/" + mac);
        publish(true);
    }

    void off() throws MqttException {
        on = false;
        disconnect(true);
        log(this + " switched off");
    }

    /** Not under the device's lock: Paho waits for a running message callback to end. Abrupt: the broker sends the will. */
    void disconnect(boolean abrupt) throws MqttException {
        MqttClient c = mqtt;
        mqtt = null;
        if (c == null) return;
        if (abrupt) c.disconnectForcibly(0, 100, false); else c.disconnect(0);
        c.close(true);
    }

    synchronized void command(String text) {
        log(this + " got " + text);
        try {
            JsonObject c = JsonParser.parseString(text).getAsJsonObject();
            boolean refresh = c.keySet().stream().allMatch(k -> k.equals("uniqueID") || k.equals("appActive"));
            publish(apply(c) || refresh);
        } catch (Exception e) {
            log(this + " cannot apply " + text + ": " + e);
        }
    }

    /** Applies a command's keys to the state; true when the program changed. */
    boolean apply(JsonObject c) throws IOException {
        boolean program = false;
        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            switch (k) {
                case "uniqueID", "appActive", "finishedAdding" -> { }
                case "manuelnaT", "com", "eco" -> p.addProperty(k, round(v.getAsDouble(), type == 7000 ? 10 : 2));
                case "lock" -> p.addProperty(k, v.getAsString());
                case "factory" -> { if (v.getAsInt() == 1) { factoryReset(); program = true; } }
                case "update", "update_r" -> {
                    try (InputStream in = new URL(v.getAsString()).openStream()) {
                        String body = new String(in.readAllBytes(), UTF_8).trim();
                        p.addProperty(k.equals("update") ? "version" : "version_r", Integer.parseInt(body.replaceAll("^.*\\D", "")));
                        log(this + " installed " + body);
                    }
                }
                case "turnOn", "turnOff" -> { if (v.getAsInt() == 1) raw.addProperty("stoveState", k.equals("turnOn") ? 1 : 0); }
                case "clearAlarms" -> { if (v.getAsInt() == 1) raw.addProperty("alarms", 0); }
                default -> {
                    if (k.matches("day[1-7]")) { this.program.add(k, v); program = true; }
                    else if (raw != null && raw.has(k)) raw.add(k, v);
                    else p.add(k, v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && v.getAsDouble() % 1 != 0 ? new JsonPrimitive(round(v.getAsDouble(), 100)) : v);
                }
            }
        }
        return program;
    }

    static double round(double v, int steps) { return Math.round(v * steps) / (double) steps; }

    /** The values a device works out itself: the program setpoint now, its output, the stove's reported values. */
    void derive() {
        String day = program.get("day" + LocalDate.now().getDayOfWeek().getValue()).getAsString();
        int slot = LocalTime.now().toSecondOfDay() / 1800;
        p.add("programT", p.get(slot < day.length() && day.charAt(slot) == '1' ? "com" : "eco"));
        double target = p.get(p.get("mode").getAsString().equals("P") ? "programT" : "manuelnaT").getAsDouble(), t = p.get("trenutnaT").getAsDouble();
        boolean heating = p.get("controlledDeviceType").getAsInt() != 0;
        p.addProperty("grijanje", p.get("enabled").getAsString().equals("1") && (heating ? t < target : t > target) ? "1" : "0");
        if (raw == null) return;
        for (Map.Entry<String, JsonElement> e : raw.entrySet()) if (!e.getKey().equals("stoveState")) p.add(e.getKey(), e.getValue());
        p.addProperty("rawData", raw.toString());
    }

    synchronized void publish(boolean withProgram) throws MqttException {
        derive();
        MqttClient c = mqtt;
        if (c == null || !c.isConnected()) return;
        c.publish(mac + "/" + id, p.toString().getBytes(UTF_8), 0, false);
        if (withProgram) c.publish(mac + "/" + id + "/program", program.toString().getBytes(UTF_8), 0, false);
        log(this + " published parameters" + (withProgram ? " and program" : ""));
    }

    synchronized JsonObject state() {
        derive();
        JsonObject s = new JsonObject();
        s.addProperty("mac", mac); s.addProperty("id", id); s.addProperty("type", type); s.addProperty("name", TYPES.get(type));
        s.addProperty("ip", ip); s.addProperty("ssid", ssid); s.addProperty("online", mqtt != null && mqtt.isConnected());
        s.add("params", p.deepCopy());
        s.add("program", program.deepCopy());
        return s;
    }

    // --- control port: /add?mac=&type=[&id=][&ip=][&props=], /offline?mac=, /state[?mac=], /set?mac=&key=<JSON value>...
    static String control(String path, Map<String, String> q) throws Exception {
        String mac = q.remove("mac");
        Device d = mac == null ? null : devices.get(mac);
        switch (path) {
            case "/add": (d = new Device(mac, q.get("id"), Integer.parseInt(q.get("type")), q.get("ip"))).props = Integer.parseInt(q.getOrDefault("props", "10")); d.start(); return d.state().toString();
            case "/offline": d.off(); return d.state().toString();
            case "/set": {
                JsonObject c = new JsonObject();
                q.forEach((k, v) -> c.add(k, JsonParser.parseString(v)));
                d.command(c.toString());
                return d.state().toString();
            }
            case "/state": {
                if (d != null) return d.state().toString();
                JsonArray all = new JsonArray();
                for (Device x : devices.values()) all.add(x.state());
                return all.toString();
            }
            default: throw new FileNotFoundException(path);
        }
    }

    static Map<String, String> query(HttpExchange x) {
        Map<String, String> q = new HashMap<>();
        String s = x.getRequestURI().getRawQuery();
        if (s != null) for (String kv : s.split("&")) if (kv.indexOf('=') > 0)
            q.put(URLDecoder.decode(kv.substring(0, kv.indexOf('=')), UTF_8), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), UTF_8));
        return q;
    }

    interface Answer { String get() throws Exception; }

    static void reply(HttpExchange x, Answer answer) throws IOException {
        int code = 200;
        String body;
        try { body = answer.get(); } catch (Exception e) { code = 400; body = String.valueOf(e); }
        log("http " + x.getLocalAddress().getAddress().getHostAddress() + " " + x.getRequestURI() + " -> " + code + " " + (body.length() > 200 ? body.substring(0, 200) + "..." : body));
        byte[] b = body.getBytes(UTF_8);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    // --- the device's own web page on port 80 of its address: /getConfirm, /config
    static HttpServer site(String ip) {
        try {
            HttpServer h = HttpServer.create(new InetSocketAddress(ip, 80), 0);
            h.createContext("/", x -> reply(x, () -> {
                Device d = devices.values().stream().filter(v -> ip.equals(v.ip)).findFirst().orElseThrow();
                if (!d.on) throw new IOException("switched off");
                if (x.getRequestURI().getPath().equals("/getConfirm")) return TYPES.get(d.type);
                if (!x.getRequestURI().getPath().equals("/config")) throw new FileNotFoundException();
                Map<String, String> q = query(x);
                String id = q.getOrDefault("id", x.getRequestHeaders().getFirst("id"));
                if (id != null && !id.isEmpty()) d.id = id;
                if (d.id == null) throw new IOException("no id");
                log(d + " configured: time " + q.get("time") + ", server " + q.get("server") + ":" + q.get("port"));
                d.online();
                return "OK";
            }));
            h.start();
            return h;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // --- BLE: the device side of blessed's radio link (protocol at the top of stubs/src/com/welie/blessed/BluetoothCentralManager.java)
    static void ble(Socket s) {
        try (s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), UTF_8));
            Writer out = new OutputStreamWriter(s.getOutputStream(), UTF_8);
            ByteArrayOutputStream written = new ByteArrayOutputStream();
            for (String line; (line = in.readLine()) != null; ) {
                log("ble < " + line);
                String[] f = line.split(" ");
                Device d = f.length > 1 ? devices.get(f[1].replace(":", "").toLowerCase()) : null;
                List<String> answer = new ArrayList<>();
                if (f[0].equals("SCAN")) for (Device x : devices.values()) { if (x.on && x.ip == null && x.id == null) answer.add("ADV " + x.address() + " -50 " + TYPES.get(x.type)); }
                else if (f[0].equals("CONNECT")) answer.addAll(d == null || !d.on ? List.of("FAILED " + f[1] + " 62") : List.of("CHAR " + f[1] + " " + SERVICE + " " + CHAR + " " + d.props, "CONNECTED " + f[1]));
                else if (f[0].equals("WRITE")) {
                    for (int i = 0; i < f[4].length(); i += 2) written.write(Integer.parseInt(f[4].substring(i, i + 2), 16));
                    answer.add("WROTE " + f[1] + " 0");
                    String message = written.toString(UTF_8);
                    if (message.endsWith(END)) {
                        written.reset();
                        d.provision(message.substring(0, message.length() - END.length()));
                        answer.add("DISCONNECTED " + f[1] + " 19");
                    }
                }
                for (String a : answer) { out.write(a + "\n"); log("ble > " + a); }
                out.flush();
            }
        } catch (Exception e) {
            log("ble link: " + e);
        }
    }

    String address() { return mac.toUpperCase().replaceAll("(..)(?!$)", "$1:"); }

    void provision(String message) throws MqttException {
        JsonObject m = JsonParser.parseReader(new JsonReader(new StringReader(message))).getAsJsonObject();
        synchronized (this) {
            id = m.get("UUID").getAsString();
            ssid = m.get("SSID").getAsString();
            for (String k : List.of("modelId", "modelPower")) if (m.has(k) && !m.get(k).isJsonNull()) p.add(k, m.get(k));
        }
        log(this + " provisioned over BLE: Wi-Fi " + ssid + ", model " + m.get("modelId") + " power " + m.get("modelPower"));
        online();
    }

    // --- ESPTouch: the datagram lengths (format at the top of src/main/java/ba/flink/ekona/esptouch/EsptouchTask.java)
    static void esptouch(DatagramSocket udp) {
        int[] w = new int[3];
        Map<Integer, Integer> data = new HashMap<>();
        String last = "";
        long lastTime = 0;
        byte[] buffer = new byte[1500];
        while (true) try {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            udp.receive(packet);
            w[0] = w[1]; w[1] = w[2]; w[2] = packet.getLength();
            int i = w[1] - 296, hi = w[0] - 40, lo = w[2] - 40;
            if (i < 0 || i > 127 || hi < 0 || hi > 255 || lo < 0 || lo > 255 || crc8(new byte[]{(byte) ((hi & 15) << 4 | lo & 15), (byte) i}) != ((hi >> 4) << 4 | lo >> 4)) continue;
            data.put(i, (hi & 15) << 4 | lo & 15);
            int n = data.getOrDefault(0, 0);
            if (n < 9 || !data.keySet().containsAll(java.util.stream.IntStream.range(0, n).boxed().toList())) continue;
            byte[] d = new byte[n];
            int xor = 0;
            for (int k = 0; k < n; k++) { d[k] = (byte) (int) data.get(k); if (k != 4) xor ^= d[k] & 0xff; }
            data.clear();
            int pl = d[1] & 0xff;
            if (xor != (d[4] & 0xff) || 9 + pl > n || crc8(Arrays.copyOfRange(d, 9 + pl, n)) != (d[2] & 0xff)) continue;
            String ssid = new String(d, 9 + pl, n - 9 - pl, ISO_8859_1), pass = new String(d, 9, pl, UTF_8);
            InetAddress phone = InetAddress.getByAddress(Arrays.copyOfRange(d, 5, 9));
            String key = ssid + "\n" + pass + "\n" + phone;
            if (key.equals(last) && System.currentTimeMillis() - lastTime < 5000) continue;
            last = key;
            lastTime = System.currentTimeMillis();
            log("esptouch: Wi-Fi " + ssid + " password " + pass + " from phone " + phone.getHostAddress());
            for (Device x : devices.values()) {
                if (x.ip == null || !x.on) continue;
                x.ssid = ssid;
                byte[] a = new byte[11];
                a[0] = (byte) n;
                for (int k = 0; k < 6; k++) a[1 + k] = (byte) Integer.parseInt(x.mac.substring(2 * k, 2 * k + 2), 16);
                System.arraycopy(InetAddress.getByName(x.ip).getAddress(), 0, a, 7, 4);
                try (DatagramSocket from = new DatagramSocket(new InetSocketAddress(x.ip, 0))) { from.send(new DatagramPacket(a, 11, phone, 18266)); }
                log(x + " answered esptouch from " + x.ip + " to " + phone.getHostAddress() + ":18266");
            }
        } catch (IOException e) {
            log("esptouch: " + e);
        }
    }

    static int crc8(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8C : crc >>> 1;
        }
        return crc;
    }

    static void log(String s) { System.out.println(LocalTime.now().withNano(0) + " " + s); }
}
