package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which cannot be had here: one small server on the JDK's
 * com.sun.net.httpserver. HTTPS on 443 answers the FO.svc hosts, HTTP on 81 the PHP upload and
 * promotion hosts; the JVM reaches it through -Djdk.net.hosts.file=stubs/hosts and trusts its
 * self-signed certificate through -Djavax.net.ssl.trustStore=stubs/backend.p12.
 * Its data comes from stubs/backend-data.json; it issues tokens at login, checks them, keeps what
 * the app posts and answers searches from what it holds. The area classes (LoginApi, ...) add
 * their endpoints through {@link #on}.
 */
public final class Backend {

    /** One endpoint: answers a call. */
    public interface Endpoint {
        Reply handle(Call call) throws Exception;
    }

    private static Backend instance;

    /** The data file as read at start. */
    public final JSONObject data;
    /** What the app posted, by the name of the store. */
    public final Map<String, List<JSONObject>> stored = new ConcurrentHashMap<>();
    /** Uploaded files by the name the server gave them. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> routes = new LinkedHashMap<>();

    private Backend(JSONObject data) {
        this.data = data;
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized Backend start() throws Exception {
        if (instance != null) {
            return instance;
        }
        Backend backend = new Backend(new JSONObject(new String(Files.readAllBytes(
                Paths.get(System.getProperty("backend.data", "stubs/backend-data.json"))), StandardCharsets.UTF_8)));
        CommonApi.register(backend);
        LoginApi.register(backend);
        ReportApi.register(backend);
        AuditApi.register(backend);
        DeclarationApi.register(backend);
        WarehouseApi.register(backend);
        FeedbackApi.register(backend);

        // the hosts file decides where the app's host names lead; the server listens there
        InetAddress address = InetAddress.getByName("wcf.example");
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", backend::serve);
        // a thread per call, so a client that stops mid-request holds up no other
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        HttpServer http = HttpServer.create(new InetSocketAddress(address, 81), 0);
        http.createContext("/", backend::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        instance = backend;
        return backend;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "stubpass").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "stubs/backend.p12"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /**
     * Adds an endpoint: host without port ("*" for any), and the path up to the first parameter
     * segment, e.g. "/FO.svc/department_search".
     */
    public void on(String method, String host, String path, Endpoint endpoint) {
        routes.put(method + " " + host + " " + path, endpoint);
    }

    private void serve(HttpExchange exchange) {
        Reply reply;
        try {
            Call call = new Call(exchange);
            Endpoint endpoint = null;
            String found = "";
            for (Map.Entry<String, Endpoint> route : routes.entrySet()) {
                String[] key = route.getKey().split(" ", 3);
                boolean hostMatches = key[1].equals("*") || key[1].equalsIgnoreCase(call.host);
                boolean pathMatches = call.path.equals(key[2]) || call.path.startsWith(key[2] + "/");
                if (key[0].equals(call.method) && hostMatches && pathMatches && key[2].length() > found.length()) {
                    endpoint = route.getValue();
                    found = key[2];
                }
            }
            if (endpoint == null) {
                reply = Reply.status(404, "no such endpoint");
            } else {
                call.params = found.isEmpty() ? new String[0] : splitParams(call.path.substring(found.length()));
                reply = endpoint.handle(call);
            }
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (Exception ignored) {
            exchange.close();
        }
    }

    private static String[] splitParams(String rest) {
        List<String> params = new ArrayList<>();
        for (String part : rest.split("/")) {
            if (!part.isEmpty()) {
                params.add(URLDecoder.decode(part, StandardCharsets.UTF_8));
            }
        }
        return params.toArray(new String[0]);
    }

    // ---- users and tokens ----

    /** Returns a new token for a user whose password matches, else null. */
    public String login(String username, String password) throws JSONException {
        JSONObject user = user(username);
        if (user == null || !user.optString("password").equals(password)) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, username);
        return token;
    }

    /** The user of the data file, or null. */
    public JSONObject user(String username) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("username").equals(username)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** The user the token was issued to, or null for an unknown token. */
    public JSONObject userOfToken(String token) throws JSONException {
        String username = token == null ? null : tokens.get(token.trim());
        return username == null ? null : user(username);
    }

    /** True when the token was issued to that user. */
    public boolean tokenValid(String username, String token) throws JSONException {
        JSONObject user = userOfToken(token);
        return user != null && user.getString("username").equals(username);
    }

    // ---- what the app posts ----

    public void store(String name, JSONObject record) {
        stored.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>()).add(record);
    }

    public List<JSONObject> stored(String name) {
        return stored.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** Keeps an uploaded file under a new unique name that keeps its extension, and returns that name. */
    public String keepFile(String originalName, byte[] content) {
        int dot = originalName.lastIndexOf('.');
        String name = UUID.randomUUID().toString().substring(0, 8) + (dot < 0 ? "" : originalName.substring(dot));
        files.put(name, content);
        return name;
    }

    /** One request, as the endpoints read it. */
    public static final class Call {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final byte[] body;
        private final HttpExchange exchange;
        /** The path segments after the endpoint's own path, decoded. */
        public String[] params;

        Call(HttpExchange exchange) throws Exception {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            host = hostHeader == null ? "" : hostHeader.replaceAll(":\\d+$", "");
            // the raw part, since a path starting with "//" would be read as a host
            path = exchange.getRequestURI().getRawSchemeSpecificPart().split("\\?", 2)[0].replaceAll("/{2,}", "/");
            query = exchange.getRequestURI().getRawQuery();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(out);
            }
            body = out.toByteArray();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The query parameter, decoded, or null. */
        public String queryParam(String name) {
            if (query == null) {
                return null;
            }
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name)) {
                    return kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
            return null;
        }

        /** The body as a JSON object; a malformed body gives null. */
        public JSONObject json() {
            try {
                return new JSONObject(new String(body, StandardCharsets.UTF_8));
            } catch (Exception e) {
                return null;
            }
        }

        /** The multipart/form-data parts of the body: name → part. */
        public Map<String, Part> parts() {
            Map<String, Part> parts = new LinkedHashMap<>();
            String type = header("Content-Type");
            if (type == null || !type.contains("boundary=")) {
                return parts;
            }
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headerStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, headerStart);
                if (next < 0 || headerStart > body.length) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
                String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.ISO_8859_1);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                Part part = new Part(attribute(headers, "name"), attribute(headers, "filename"), content);
                parts.put(part.name, part);
                start = next;
            }
            return parts;
        }

        private static String attribute(String headers, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** One multipart part. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final byte[] content;

        Part(String name, String filename, byte[] content) {
            this.name = name;
            this.filename = filename;
            this.content = content;
        }
    }

    /** An answer: status code, content type and body. */
    public static final class Reply {
        final int code;
        final String contentType;
        final byte[] body;

        private Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object json) {
            return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Reply status(int code, String text) {
            return new Reply(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply file(byte[] content, String contentType) {
            return new Reply(200, contentType, content);
        }
    }
}
