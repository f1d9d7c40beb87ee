/*
 * Stand-in for the SDK's own back end and asset hosts, which can't be had: one small HTTP server on
 * 127.0.0.1 doing the real work with state in memory. Sessions are made by the partner token
 * endpoint (TokenApi); API calls under /api/ carry X-API-TOKEN and bodies encrypted as the SDK's
 * KeyPairGenerator does (ECDH P-256 + HKDF-SHA256 shared key, AES-GCM with a per-message key from
 * EncryptDecryptHelper). Any other GET path is a static file under the assets folder. AssetHosts
 * brings the hard-coded https asset hosts here.
 * Each area adds its endpoints in its own class here, registered by one line in start().
 */
package backend;

import com.elvevio.basesdklib.security.EncryptDecryptHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

public final class ReplacementServer {

    public static final int DEFAULT_PORT = Integer.getInteger("backend.port", 8089);
    /** Base URL of the SDK's REST API on this server (what the rest_api_base* strings point at). */
    public static final String API_PATH = "/api/";

    /** An API endpoint: gets the caller's session and decrypted body, returns the object sent back (as JSON, encrypted). */
    public interface Api {
        Object handle(Call call) throws Exception;
    }

    /** One partner user's session, found by its token. Renewal makes a new Session sharing the key. */
    public static final class Session {
        public final String partnerCode;
        public final String userId;
        public final String apiKey;
        final byte[] sharedKey;
        public final String token;
        public final long expiry;

        Session(String partnerCode, String userId, String apiKey, byte[] sharedKey, String token, long expiry) {
            this.partnerCode = partnerCode;
            this.userId = userId;
            this.apiKey = apiKey;
            this.sharedKey = sharedKey;
            this.token = token;
            this.expiry = expiry;
        }
    }

    public static final class Call {
        public final HttpExchange exchange;
        public final Session session;
        public final String body;

        Call(HttpExchange exchange, Session session, String body) {
            this.exchange = exchange;
            this.session = session;
            this.body = body;
        }

        public JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** Thrown by an Api to answer with an HTTP error status and a plain {resCode, resDesc} body. */
    public static final class Failure extends Exception {
        final int status;
        final String resCode;

        public Failure(int status, String resCode, String resDesc) {
            super(resDesc);
            this.status = status;
            this.resCode = resCode;
        }
    }

    static final Gson GSON = new Gson();
    private static final Map<String, Api> ROUTES = new ConcurrentHashMap<>();
    private static final Map<String, HttpHandler> HANDLERS = new ConcurrentHashMap<>();
    private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static int port;

    private ReplacementServer() {
    }

    /** Registers an encrypted, token-checked endpoint at API_PATH + path (path as in the Retrofit annotation). */
    public static void route(String path, Api api) {
        ROUTES.put(path, api);
    }

    /** Registers a plain handler at a context path of its own (for calls the SDK doesn't make). */
    public static void serve(String contextPath, HttpHandler handler) {
        HANDLERS.put(contextPath, handler);
    }

    public static synchronized void start(int listenPort) throws IOException {
        if (server != null) return;
        TokenApi.register();
        WalletApi.register();
        PaymentEndpoints.register();
        PaymentSideEndpoints.register(listenPort);
        UpiEndpoints.register();
        TwoFactorEndpoints.register();
        TxnEndpoints.register();
        OnboardingEndpoints.register();
        SignInEndpoints.register();
        SecurityApi.register();

        port = listenPort;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), listenPort), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        contexts(server);
        server.start();
        AssetHosts.start(listenPort + 1);
    }

    public static synchronized void stop() {
        if (server == null) return;
        AssetHosts.stop();
        server.stop(0);
        server = null;
        SESSIONS.clear();
    }

    /** Args: [port] [assets folder]; defaults 8089 (or -Dbackend.port) and stubs/backend/assets. */
    public static void main(String[] args) throws IOException {
        if (args.length > 1) System.setProperty("backend.assets", args[1]);
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Replacement back end on http://127.0.0.1:" + port + API_PATH
                + " ; asset hosts via https proxy 127.0.0.1:" + (port + 1) + ", " + AssetHosts.jvmOptions());
    }

    public static int port() {
        return port;
    }

    /** Puts the same handlers on a server (the plain one and AssetHosts' https one). */
    static void contexts(HttpServer s) {
        s.createContext(API_PATH, ReplacementServer::api);
        HANDLERS.forEach(s::createContext);
        s.createContext("/", ReplacementServer::asset);
    }

    // ---- sessions and crypto ----

    static Session addSession(String partnerCode, String userId, String apiKey, byte[] sharedKey, long ttlMillis) {
        Session session = new Session(partnerCode, userId, apiKey, sharedKey,
                randomToken(), System.currentTimeMillis() + ttlMillis);
        SESSIONS.put(session.token, session);
        return session;
    }

    /** The live sessions opened with this SDK API key. */
    static List<Session> sessionsOf(String apiKey) {
        List<Session> open = new ArrayList<>();
        for (Session s : SESSIONS.values()) {
            if (s.apiKey.equals(apiKey) && s.expiry >= System.currentTimeMillis()) open.add(s);
        }
        return open;
    }

    static Session renew(Session old, long ttlMillis) {
        return addSession(old.partnerCode, old.userId, old.apiKey, old.sharedKey, ttlMillis);
    }

    static String randomToken() {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(EncryptDecryptHelper.getRandomNonce(32));
    }

    /** Base64(salt16 | iv12 | AES-GCM ciphertext), as KeyPairGenerator.encryptData writes it. */
    static String encrypt(byte[] sharedKey, String text) throws Exception {
        byte[] salt = EncryptDecryptHelper.getRandomNonce(16);
        byte[] iv = EncryptDecryptHelper.getRandomNonce(12);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, EncryptDecryptHelper.getAESKeyFromSecretKey(sharedKey, salt), new GCMParameterSpec(128, iv));
        byte[] cipherText = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(ByteBuffer.allocate(28 + cipherText.length).put(salt).put(iv).put(cipherText).array());
    }

    static String decrypt(byte[] sharedKey, String message) throws Exception {
        ByteBuffer bb = ByteBuffer.wrap(Base64.getMimeDecoder().decode(message.trim()));
        byte[] salt = new byte[16];
        byte[] iv = new byte[12];
        bb.get(salt).get(iv);
        byte[] cipherText = new byte[bb.remaining()];
        bb.get(cipherText);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, EncryptDecryptHelper.getAESKeyFromSecretKey(sharedKey, salt), new GCMParameterSpec(128, iv));
        return new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
    }

    // ---- HTTP ----

    /** {"resCode":200,"resDesc":"SUCCESS"}; Gson reads the number into String and int resCode fields alike. */
    public static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("resCode", 200);
        o.addProperty("resDesc", "SUCCESS");
        return o;
    }

    private static void api(HttpExchange ex) throws IOException {
        try (ex) {
            Object result = call(ex);
            if (result instanceof Failure) fail(ex, (Failure) result);
            else send(ex, 200, (String) result, "application/json");
        }
    }

    /** The encrypted answer of the route, or the Failure to send. */
    private static Object call(HttpExchange ex) {
        try {
            Api api = ROUTES.get(ex.getRequestURI().getPath().substring(API_PATH.length()));
            if (api == null) throw new Failure(404, "055", "No such endpoint");
            Session session = SESSIONS.get(String.valueOf(ex.getRequestHeaders().getFirst("X-API-TOKEN")));
            if (session == null || session.expiry < System.currentTimeMillis()) {
                throw new Failure(401, "063", "Token missing, unknown or expired");
            }
            String key = ex.getRequestHeaders().getFirst("X-API-KEY");
            if (key != null && !key.equals(session.apiKey)) throw new Failure(401, "057", "Wrong API key");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!body.isEmpty()) {
                try {
                    body = decrypt(session.sharedKey, body);
                } catch (Exception e) {
                    throw new Failure(400, "053", "Body not encrypted with the session key");
                }
            }
            return encrypt(session.sharedKey, GSON.toJson(api.handle(new Call(ex, session, body))));
        } catch (Failure f) {
            return f;
        } catch (Exception e) {
            return new Failure(500, "051", String.valueOf(e));
        }
    }

    static void fail(HttpExchange ex, Failure f) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("resCode", f.resCode);
        o.addProperty("resDesc", f.getMessage());
        send(ex, f.status, o.toString(), "application/json");
    }

    static void send(HttpExchange ex, int status, String body, String type) throws IOException {
        send(ex, status, body.getBytes(StandardCharsets.UTF_8), type);
    }

    static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * GET /<partnerCode>/<file>: the file from the assets folder (-Dbackend.assets, default
     * stubs/backend/assets), first under <partnerCode>/, else under default/. The query (an S3
     * signature) is ignored.
     */
    private static void asset(HttpExchange ex) throws IOException {
        try (ex) {
            Path root = Paths.get(System.getProperty("backend.assets", "stubs/backend/assets")).toAbsolutePath().normalize();
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            List<Path> candidates = new ArrayList<>();
            candidates.add(root.resolve(path).normalize());
            int slash = path.indexOf('/');
            if (slash > 0) candidates.add(root.resolve("default").resolve(path.substring(slash + 1)).normalize());
            for (Path file : candidates) {
                if (file.startsWith(root) && Files.isRegularFile(file) && "GET".equals(ex.getRequestMethod())) {
                    send(ex, 200, Files.readAllBytes(file), contentType(file.toString()));
                    return;
                }
            }
            send(ex, 404, "Not found", "text/plain");
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".svg")) return "image/svg+xml";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }
}
