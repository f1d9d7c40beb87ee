/*
 * Replacement back end, token area (stand-in for the partner's token server and the SDK's token
 * service). POST /partner/token {"partnerCode","partnerUserId","clientPublicKey"[,"enableUpiForOnboard","enableUpiPpi"]}
 * is what the host app's own server would call: plain JSON, answered with the token data the host
 * hands to WalletSDK.createWallet/launchWallet. The shared key is made here as the SDK makes it
 * (KeyPairGenerator.generateSecretKey): ECDH P-256, then HKDF-SHA256 with the SDKApiKey as salt.
 * Renewal: POST api/token-service/client/app/renew/token (WalletSdkService.renewToken) and
 * api/onboarding/token/renewToken/v1 (AuthService.renewToken).
 */
package backend;

import com.elvevio.basesdklib.security.JdkBC_ECDH_Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;

final class TokenApi {

    /** Token lifetime in ms: -Dbackend.tokenTtlMs, default 10 minutes. */
    static long ttl() {
        return Long.getLong("backend.tokenTtlMs", 10 * 60 * 1000L);
    }

    private static KeyPair serverKey;
    private static String serverPublicKey;
    /** One SDK API key per partner code, made on its first token request. */
    private static final Map<String, String> API_KEYS = new ConcurrentHashMap<>();

    private TokenApi() {
    }

    static synchronized void register() {
        if (serverKey == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(new ECGenParameterSpec("secp256r1"));
                serverKey = generator.generateKeyPair();
                String jwk = new ECKey.Builder(Curve.P_256, (ECPublicKey) serverKey.getPublic()).build().toJSONString();
                serverPublicKey = Base64.getEncoder().encodeToString(jwk.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        ReplacementServer.serve("/partner/token", TokenApi::partnerToken);
        ReplacementServer.route("token-service/client/app/renew/token", TokenApi::renew);
        ReplacementServer.route("onboarding/token/renewToken/v1", TokenApi::renew);
    }

    private static void partnerToken(HttpExchange ex) throws java.io.IOException {
        try (ex) {
            try {
                ReplacementServer.send(ex, 200, tokenData(ex).toString(), "application/json");
            } catch (ReplacementServer.Failure f) {
                ReplacementServer.fail(ex, f);
            }
        }
    }

    private static JsonObject tokenData(HttpExchange ex) throws java.io.IOException, ReplacementServer.Failure {
        if (!"POST".equals(ex.getRequestMethod())) throw new ReplacementServer.Failure(405, "066", "POST only");
        JsonObject req;
        ECPublicKey clientKey;
        try {
            req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String jwk = new String(Base64.getMimeDecoder().decode(req.get("clientPublicKey").getAsString()), StandardCharsets.UTF_8);
            clientKey = ECKey.parse(jwk).toECPublicKey();
        } catch (Exception e) {
            throw new ReplacementServer.Failure(400, "053", "Need JSON with partnerCode, partnerUserId and clientPublicKey (Base64 of the EC JWK)");
        }
        String partnerCode = text(req, "partnerCode");
        String userId = text(req, "partnerUserId");
        String apiKey = API_KEYS.computeIfAbsent(partnerCode, p -> ReplacementServer.randomToken());

        byte[] shared = JdkBC_ECDH_Util.handleKeyAgreement(clientKey, (ECPrivateKey) serverKey.getPrivate());
        if (shared.length == 0) throw new ReplacementServer.Failure(400, "053", "Key agreement failed");
        HKDFBytesGenerator hkdf = new HKDFBytesGenerator(new SHA256Digest());
        hkdf.init(new HKDFParameters(shared, apiKey.getBytes(StandardCharsets.UTF_8), null));
        byte[] sessionKey = new byte[32];
        hkdf.generateBytes(sessionKey, 0, 32);

        ReplacementServer.Session session = ReplacementServer.addSession(partnerCode, userId, apiKey, sessionKey, ttl());
        JsonObject out = new JsonObject();
        out.addProperty("token", session.token);
        out.addProperty("expiry", session.expiry);
        out.addProperty("serverPublicKey", serverPublicKey);
        out.addProperty("SDKApiKey", apiKey);
        out.addProperty("enableUpiForOnboard", req.has("enableUpiForOnboard") && req.get("enableUpiForOnboard").getAsBoolean());
        out.addProperty("enableUpiPpi", req.has("enableUpiPpi") && req.get("enableUpiPpi").getAsBoolean());
        return out;
    }

    private static String text(JsonObject req, String name) throws ReplacementServer.Failure {
        if (!req.has(name) || !req.get(name).isJsonPrimitive() || req.get(name).getAsString().isEmpty()) {
            throw new ReplacementServer.Failure(400, "054", "Missing " + name);
        }
        return req.get(name).getAsString();
    }

    /** RenewTokenResponse: resCode, resDesc, token, expiry, referenceId, serverPublicKey. The old token runs to its own expiry. */
    private static Object renew(ReplacementServer.Call call) throws ReplacementServer.Failure {
        if (call.exchange.getRequestHeaders().getFirst("X-API-KEY") == null) {
            throw new ReplacementServer.Failure(401, "057", "Missing X-API-KEY");
        }
        ReplacementServer.Session renewed = ReplacementServer.renew(call.session, ttl());
        JsonObject out = ReplacementServer.success();
        out.addProperty("token", renewed.token);
        out.addProperty("expiry", renewed.expiry);
        out.addProperty("referenceId", ReplacementServer.randomToken());
        out.addProperty("serverPublicKey", serverPublicKey);
        return out;
    }
}
