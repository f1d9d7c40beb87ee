/*
 * Replacement back end, security area (stand-in for the SDK back end's key check): POST
 * api/{geoId}/program/{programId}/keyAllowed (AuthService.checkifThisKeyStoreAllowed) with the
 * app's signing-key hash in X-Sign-Key. A hash is allowed when it is the Base64 of a SHA-256
 * digest (44 characters, 32 bytes); anything else is answered "057" (permission denied).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Base64;

final class SecurityApi {

    private SecurityApi() {
    }

    static void register() {
        ReplacementServer.route("in/program/6019/keyAllowed", SecurityApi::keyAllowed);
    }

    private static Object keyAllowed(ReplacementServer.Call call) throws ReplacementServer.Failure {
        String signKey = call.exchange.getRequestHeaders().getFirst("X-Sign-Key");
        if (signKey == null || signKey.isEmpty()) {
            throw new ReplacementServer.Failure(400, "054", "Missing X-Sign-Key");
        }
        try {
            if (Base64.getDecoder().decode(signKey).length == 32) return ReplacementServer.success();
        } catch (IllegalArgumentException ignored) {
            // not Base64: refused below
        }
        JsonObject refused = new JsonObject();
        refused.addProperty("resCode", "057");
        refused.addProperty("resDesc", "Signing key not allowed");
        return refused;
    }
}
