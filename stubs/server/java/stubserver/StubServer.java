/*
 * Stand-in for the app's servers, which can't be had: its API hosts, its image hosts and Google's
 * geocoding and places services. One JDK HTTP server on 127.0.0.1, port 80 (http) and 443
 * (https, with the certificate the build makes for every host name), answers every host name
 * from one Store. The run maps the app's unchanged host names to this machine (-Djdk.net.hosts.file)
 * and trusts the certificate (-Djavax.net.ssl.trustStore).
 *
 * Besides the app's calls it serves the images its data names (placeholders from
 * stubs/server/media) and, under /stub/, what a tester needs: GET /stub/state (everything the app
 * sent, with the OTP "SMS" sent to each mobile), POST /stub/reset (forget it),
 * POST /stub/version?code=&message= (publish a newer app version) and POST /stub/fail?path=
 * (the next call to that path fails with 503, as an unreachable server would).
 *
 * Run as `java -cp ... stubserver.StubServer` or from the tests, whose JVM starts it once through
 * the surefire listener StubServer.Listener.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    private final Store store;
    private final Api api;
    private final Path media;
    private final java.util.Set<String> failNext = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

    StubServer(Path stubs) throws IOException {
        store = new Store(stubs.resolve("server/data"));
        api = new Api(store);
        media = stubs.resolve("server/media");
    }

    /** Starts the server unless this machine's ports already have one (started by another run). */
    public static synchronized void start() throws Exception {
        if (System.getProperty("stubserver.started") != null) {
            return;
        }
        Path stubs = Paths.get(System.getProperty("stubserver.stubs", "stubs"));
        StubServer server = new StubServer(stubs);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 50);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(tls(System.getProperty("stubserver.keystore", "target/stub-server.p12"))));
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", server::handle);
                s.setExecutor(Executors.newFixedThreadPool(8));
                s.start();
            }
        } catch (BindException e) {
            System.out.println("stub server: ports 80/443 already taken, using the server there");
        }
        System.setProperty("stubserver.started", "true");
        // One request over TLS now, so that both ends of TLS are set up before Robolectric changes
        // the JVM's security providers.
        ((java.net.HttpURLConnection) new java.net.URL("https://localhost/stub/state").openConnection()).getResponseCode();
    }

    private static SSLContext tls(String keystore) throws Exception {
        char[] password = System.getProperty("stubserver.password", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(keystore))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static Map<String, String> params(String encoded, Map<String, String> into) throws IOException {
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return into;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            String body = bytes.toString("UTF-8");
            Map<String, String> p = params(exchange.getRequestURI().getRawQuery(), new HashMap<>());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params(body, p);
            }
            if (failNext.remove(path)) {
                send(exchange, 503, "text/plain", new byte[0]);
                return;
            }
            Api.Reply reply = path.startsWith("/stub/") ? admin(path, p) : api.answer(path, p, body);
            if (reply == null && (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png"))) {
                Path file = media.resolve(path.endsWith(".png") ? "logo.png" : "photo.jpg");
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(file));
                return;
            }
            if (reply == null) {
                reply = Api.notFound();
            }
            send(exchange, reply.status, reply.type, reply.body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Api.Reply admin(String path, Map<String, String> p) {
        synchronized (store) {
            switch (path) {
                case "/stub/state":
                    return Api.json(store.state);
                case "/stub/reset":
                    store.reset();
                    failNext.clear();
                    return Api.json(true);
                case "/stub/fail":
                    failNext.add(p.get("path"));
                    return Api.json(true);
                case "/stub/version":
                    store.state.getAsJsonObject("latestVersion").addProperty("versionCode", Integer.parseInt(p.get("code")));
                    store.state.getAsJsonObject("latestVersion").addProperty("message", p.getOrDefault("message", ""));
                    return Api.json(true);
                default:
                    return null;
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server listening on 127.0.0.1:80 and :443");
    }

    /** Surefire's run listener: starts the server in the test JVM before any test (and its Robolectric sandbox) runs. */
    public static class Listener extends RunListener {
        @Override
        public void testRunStarted(Description description) throws Exception {
            start();
        }
    }
}
