/*
 * Stand-in for the app's servers (api.example, cdn.example, ... and the cloud-game command server).
 * Runs and tests point those host names at this machine with a setting (-Djdk.net.hosts.file, and
 * -Djavax.net.ssl.trustStore for HTTPS); this server then answers on ports 443 and 80. Each part
 * registers a Handler for the paths it serves; a handler computes its reply from the request.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalServer {

    /** One request as the server got it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String host, String path, String query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        /** A query parameter, URL-decoded, or null. */
        public String param(String name) {
            if (query == null) return null;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                if (key.equals(name)) {
                    return eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            return null;
        }
    }

    /** A reply. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        /** The content servers' JSON reply: body with its base_response carrying retCode. */
        public static Response json(int retCode, JSONObject body) throws JSONException {
            return json(body.put("base_response", new JSONObject().put("ret_code", retCode)).toString());
        }

        public static Response bytes(String contentType, byte[] body) {
            return new Response(200, contentType, body);
        }
    }

    public interface Handler {
        /** Returns the reply, or null when this handler does not serve the request. */
        Response handle(Request request) throws Exception;
    }

    private static final Map<String, Handler> HANDLERS = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final List<Request> RECEIVED = Collections.synchronizedList(new ArrayList<>());
    private static HttpsServer https;
    private static HttpServer http;

    private LocalServer() {
    }

    /** Serves requests whose path starts with {@code pathPrefix}; a later registration under the same prefix replaces the earlier. */
    public static void register(String pathPrefix, Handler handler) {
        HANDLERS.put(pathPrefix, handler);
    }

    /** The requests received so far, oldest first. */
    public static List<Request> received() {
        synchronized (RECEIVED) {
            return new ArrayList<>(RECEIVED);
        }
    }

    public static synchronized void start() throws Exception {
        if (https != null) return;
        String bind = System.getProperty("localserver.bind", "127.0.0.1");
        https = HttpsServer.create(new InetSocketAddress(bind, Integer.getInteger("localserver.https", 443)), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        http = HttpServer.create(new InetSocketAddress(bind, Integer.getInteger("localserver.http", 80)), 0);
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", LocalServer::dispatch);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
    }

    /** Starts the server with every area's handlers installed, as a run of the whole app needs them. */
    public static void startWithAllHandlers() throws Exception {
        start();
        AiAssistantHandlers.install();
        AntiAddictionHandlers.install();
        ApkHandlers.register();
        ClientConfigHandlers.register();
        CloudGameHandlers.install();
        DiagnoseHandlers.register();
        ImHandlers.install();
        LandaLiaHandlers.install();
        LeftTimeHandlers.install();
        LoginHandlers.install();
        MiniGameHandlers.install();
        PlayDownloadHandlers.install();
        SliceLimitHandlers.install();
        TopicHandlers.install();
        UpgradeHandlers.register();
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("localserver.keystore", "src/test/resources/localserver/server.p12");
        char[] pass = "localserver".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void dispatch(HttpExchange ex) {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(buf);
            }
            Request req = new Request(ex.getRequestMethod(), ex.getRequestHeaders().getFirst("Host"),
                    ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), buf.toByteArray());
            RECEIVED.add(req);
            Response resp = null;
            List<Map.Entry<String, Handler>> handlers;
            synchronized (HANDLERS) {
                handlers = new ArrayList<>(HANDLERS.entrySet());
            }
            for (Map.Entry<String, Handler> e : handlers) {
                if (req.path.startsWith(e.getKey())) {
                    resp = e.getValue().handle(req);
                    if (resp != null) break;
                }
            }
            if (resp == null) {
                resp = new Response(404, "text/plain", ("no stand-in for " + req.path).getBytes(StandardCharsets.UTF_8));
            }
            ex.getResponseHeaders().set("Content-Type", resp.contentType);
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(resp.body);
            }
        } catch (Exception e) {
            try {
                byte[] msg = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, msg.length);
                ex.getResponseBody().write(msg);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }
}
