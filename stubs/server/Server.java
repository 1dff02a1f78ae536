// Stand-in for the app's account/device server, stove catalogue, stove view parser (HTTPS :30001, :443) and firmware service (HTTP :29203), in memory; run from the project root: java stubs/server/Server.java
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.*;
import java.util.regex.*;
import javax.net.ssl.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.joining;

public class Server {
    static class User { String password, email, firstName, lastName, key; boolean active; Set<String> devices = new LinkedHashSet<>(); }
    static class Device { String mac, name; int type; boolean active; }
    static class Fail extends RuntimeException { int code; Fail(int code, String error) { super(json("error", error)); this.code = code; } }
    record Raw(String s) { public String toString() { return s; } }
    static final Map<String, User> users = new HashMap<>();
    static final Map<String, Device> devices = new HashMap<>();
    static final Map<String, String> tokens = new HashMap<>(), mails = new HashMap<>();
    static final Set<String> AUTH = Set.of("login_with_token", "change_password", "edit_info", "delete_acc", "get_devices", "create_device", "activate_device", "attach_device", "deattach_device", "rename_device", "get");
    static final SecureRandom rnd = new SecureRandom();
    static List<String[]> catalog, view, firmware;

    public static void main(String[] args) throws Exception {
        catalog = data("catalog.txt"); view = data("stove-view.txt"); firmware = data("firmware.txt");
        Certificate[] chain = CertificateFactory.getInstance("X.509").generateCertificates(new FileInputStream("stubs/certs/server.pem")).toArray(new Certificate[0]);
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(Files.readString(Path.of("stubs/certs/server.key")).replaceAll("-----[A-Z ]+-----", ""))));
        KeyStore ks = KeyStore.getInstance("PKCS12"); ks.load(null, null); ks.setKeyEntry("server", key, new char[0], chain);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509"); kmf.init(ks, new char[0]);
        SSLContext ssl = SSLContext.getInstance("TLS"); ssl.init(kmf.getKeyManagers(), null, null);
        for (int port : new int[]{30001, 443, 29203}) {
            HttpServer s = port == 29203 ? HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0) : HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            if (s instanceof HttpsServer hs) hs.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", Server::handle); s.start();
        }
        System.out.println("server stand-in ready on 127.0.0.1:30001, :443 (HTTPS) and :29203 (HTTP)");
    }

    static synchronized void handle(HttpExchange x) throws IOException {
        if (x.getRequestURI().getPath().startsWith("/images/")) { // catalogue logos: stubs/data/images/<M|D><id>.png
            byte[] png = Files.readAllBytes(Path.of("stubs/data", x.getRequestURI().getPath()));
            x.getResponseHeaders().set("Content-Type", "image/png"); x.sendResponseHeaders(200, png.length); x.getResponseBody().write(png); x.close(); return;
        }
        Map<String, String> p = new HashMap<>();
        String query = x.getRequestURI().getRawQuery(), auth = x.getRequestHeaders().getFirst("Authorization");
        for (String s : ((query == null ? "" : query) + "&" + new String(x.getRequestBody().readAllBytes(), UTF_8)).split("&"))
            if (s.indexOf('=') > 0) p.put(URLDecoder.decode(s.substring(0, s.indexOf('=')), UTF_8), URLDecoder.decode(s.substring(s.indexOf('=') + 1), UTF_8));
        String token = auth == null ? null : auth.replaceFirst("^Bearer ", ""), body; int code = 200;
        try { body = answer(x.getRequestURI().getPath(), p, token); }
        catch (Fail f) { code = f.code; body = f.getMessage(); }
        catch (RuntimeException e) { code = 400; body = json("error", "BAD_REQUEST"); }
        System.out.println(x.getRequestMethod() + " " + x.getRequestURI() + " -> " + code + " " + body);
        byte[] b = body.getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", (body.startsWith("{") || body.startsWith("[") ? "application/json" : "text/plain") + "; charset=utf-8");
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b); x.close();
    }

    static String answer(String path, Map<String, String> p, String token) {
        String[] s = (path.substring(1) + "//").split("/", 3);
        String me = token == null ? null : tokens.get(token), rest = s[2].replaceAll("/+$", "");
        User u = me == null ? null : users.get(me);
        if (u == null && AUTH.contains(s[1])) throw new Fail(401, "INVALID_TOKEN");
        switch (s[0] + "/" + s[1]) {
            case "api/register": {
                String name = req(p, "Username"), email = req(p, "Email");
                if (byEmail(email) != null) throw new Fail(409, "EMAIL_TAKEN");
                if (users.containsKey(name)) throw new Fail(409, "USERNAME_TAKEN");
                User n = new User(); n.password = req(p, "Password"); n.email = email; n.firstName = req(p, "FirstName"); n.lastName = req(p, "LastName"); n.key = id();
                users.put(name, n); mailActivation(name); return "{}";
            }
            case "api/activate": {
                User t = users.get(req(p, "user"));
                if (t == null || !t.key.equals(p.get("key"))) throw new Fail(400, "INVALID_ACTIVATION");
                t.active = true; return "Account activated";
            }
            case "api/resend_activation": {
                User t = users.get(req(p, "Username"));
                if (t == null) throw new Fail(404, "UNKNOWN_USER");
                if (t.active) throw new Fail(409, "ALREADY_ACTIVE");
                mailActivation(req(p, "Username")); return "{}";
            }
            case "api/login": {
                User t = users.get(req(p, "Username"));
                if (t == null || !t.password.equals(req(p, "Password"))) throw new Fail(401, "INVALID_LOGIN");
                if (!t.active) throw new Fail(403, "ACCOUNT_NOT_APPROVED");
                String tok = id(); tokens.put(tok, p.get("Username")); return account(p.get("Username"), tok);
            }
            case "api/login_with_token": return account(me, token);
            case "api/forgot_password": {
                User t = byEmail(req(p, "Email"));
                if (t == null) throw new Fail(404, "EMAIL_NOT_FOUND");
                t.password = id().substring(0, 10); mail(t.email, "Your password was reset. New password: " + t.password); return "{}";
            }
            case "api/change_password": {
                if (!u.password.equals(req(p, "oldPassword"))) throw new Fail(400, "WRONG_PASSWORD");
                u.password = req(p, "newPassword"); return "{}";
            }
            case "api/edit_info": u.firstName = req(p, "firstName"); u.lastName = req(p, "lastName"); return "{}";
            case "api/delete_acc": users.remove(me); tokens.values().removeIf(me::equals); return "{}";
            case "api/get_devices":
                return "{\"devicesList\":[" + u.devices.stream().filter(i -> devices.get(i).active).map(i -> { Device d = devices.get(i);
                    return json("deviceID", i, "mac", d.mac, "name", d.name, "deviceType", d.type); }).collect(joining(",")) + "]}";
            case "api/create_device": {
                Device d = new Device(); d.mac = req(p, "Mac"); d.type = Integer.parseInt(req(p, "DeviceType")); d.name = "Device_" + d.mac.substring(Math.max(0, d.mac.length() - 4));
                String i = id(); devices.put(i, d); u.devices.add(i); return json("deviceID", i, "name", d.name, "deviceType", d.type);
            }
            case "api/activate_device": mine(u, p).active = true; return "{}";
            case "api/deattach_device": mine(u, p); u.devices.remove(p.get("deviceId")); return "{}";
            case "api/rename_device": mine(u, p).name = req(p, "newName"); return "{}";
            case "api/attach_device": {
                Device d = devices.get(req(p, "deviceId"));
                if (d == null || !d.active) throw new Fail(404, "DEVICE_NOT_FOUND");
                if (!u.devices.add(p.get("deviceId"))) throw new Fail(409, "ALREADY_ATTACHED");
                return "{}";
            }
            case "api/get": {
                String brand = p.get("brand"), model = p.get("model");
                return "[" + catalog.stream().filter(f -> f[0].equals(brand != null ? "D" : model != null ? "P" : "M") && (f[0].equals("M") || f[2].equals(brand != null ? brand : model)))
                        .map(f -> f[0].equals("M") ? json("id", f[1], "name", f[2], "image", "https://catalog.example/images/M" + f[1] + ".png")
                                : f[0].equals("D") ? json("id", f[1], "name", f[3], "brand", find("M", f[2])[2], "image", "https://catalog.example/images/D" + f[1] + ".png")
                                : json("id", f[1], "model", f[2], "power", f[3], "commands", f[4])).collect(joining(",")) + "]";
            }
            case "api/parse-view": {
                if (find("D", p.get("model")) == null) return json("error", "Api test doesn't exist!");
                if (catalog.stream().noneMatch(f -> f[0].equals("P") && f[2].equals(p.get("model")) && f[3].equals(p.get("power")))) return json("error", "Command doesn't exist!");
                Map<String, String> raw = new HashMap<>();
                for (Matcher m = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"?([^,\"}]*)").matcher(req(p, "data")); m.find(); ) raw.put(m.group(1), m.group(2).trim());
                return "[" + view.stream().filter(v -> raw.containsKey(v[0])).map(v -> v[1].equals("1") ? json("comName", v[0], "type", 1, "label", v[2], "dataArr", new Raw("[" + q(text(v[3], raw.get(v[0]))) + "]"))
                        : v[1].equals("2") ? json("comName", v[0], "type", 2, "label", v[2], "data", raw.get(v[0]))
                        : json("comName", v[0], "type", 3, "label", v[2], "data", raw.get(v[0]), "minVal", new Raw(v[3]), "maxVal", new Raw(v[4]), "step", new Raw(v[5]))).collect(joining(",")) + "]";
            }
            case "api/check_version": {
                String[] t = rest.split("/"), f = firmware.stream().filter(g -> g[0].equals(t[0])).findFirst().orElse(null);
                return f != null && Integer.parseInt(t[1]) < Integer.parseInt(f[1]) ? f[2] : "";
            }
            case "api/file_download": {
                String[] f = firmware.stream().filter(g -> g[2].equals("/" + rest)).findFirst().orElseThrow(() -> new Fail(404, "FILE_NOT_FOUND"));
                return "firmware " + f[0] + " version " + f[1];
            }
            case "admin/mail": return Optional.ofNullable(mails.get(req(p, "to"))).orElseThrow(() -> new Fail(404, "NO_MAIL"));
            case "admin/user": answer("/api/register", p, null); users.get(p.get("Username")).active = true; return "{}";
            default: throw new Fail(404, "NOT_FOUND");
        }
    }

    static List<String[]> data(String file) throws IOException {
        return Files.readAllLines(Path.of("stubs/data", file)).stream().filter(l -> !l.isBlank() && !l.startsWith("#")).map(l -> l.split(";")).toList();
    }
    static String[] find(String kind, String id) { return catalog.stream().filter(f -> f[0].equals(kind) && f[1].equals(id)).findFirst().orElse(null); }
    static String text(String map, String value) { for (String e : map.split("\\|")) if (e.startsWith(value + "=")) return e.substring(value.length() + 1); return value; }
    static String req(Map<String, String> p, String k) { if (p.get(k) == null) throw new Fail(400, "MISSING_" + k); return p.get(k); }
    static User byEmail(String email) { return users.values().stream().filter(t -> t.email.equalsIgnoreCase(email)).findFirst().orElse(null); }
    static Device mine(User u, Map<String, String> p) { if (!u.devices.contains(req(p, "deviceId"))) throw new Fail(404, "DEVICE_NOT_FOUND"); return devices.get(p.get("deviceId")); }
    static void mailActivation(String name) { mail(users.get(name).email, "Activate your account: https://127.0.0.1:30001/api/activate?user=" + URLEncoder.encode(name, UTF_8) + "&key=" + users.get(name).key); }
    static void mail(String to, String text) { mails.merge(to, text, (a, b) -> a + "\n" + b); System.out.println("MAIL to " + to + ": " + text); }
    static String account(String name, String tok) { User t = users.get(name); return json("username", name, "token", tok, "firstName", t.firstName, "lastName", t.lastName, "email", t.email); }
    static String id() { String c = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"; return rnd.ints(32, 0, c.length()).mapToObj(i -> "" + c.charAt(i)).collect(joining()); }
    static String q(Object s) { return "\"" + s.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
    static String json(Object... kv) {
        StringJoiner j = new StringJoiner(",", "{", "}");
        for (int i = 0; i < kv.length; i += 2) j.add(q(kv[i]) + ":" + (kv[i + 1] instanceof String ? q(kv[i + 1]) : kv[i + 1]));
        return j.toString();
    }
}
