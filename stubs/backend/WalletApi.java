/*
 * Replacement back end, wallet area (stand-in for the SDK's wallet service).
 * GET api/wallet/details (service.WalletService.getWalletDetails): {resCode, resDesc, data:{urn}},
 * one URN per partner user (partner code + partner user id of the token's session), kept in memory.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class WalletApi {

    private static final Map<String, Long> URNS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_URN = new AtomicLong(100_000_000_001L);

    private WalletApi() {
    }

    static void register() {
        ReplacementServer.route("wallet/details", WalletApi::details);
    }

    private static Object details(ReplacementServer.Call call) {
        ReplacementServer.Session s = call.session;
        long urn = URNS.computeIfAbsent(s.partnerCode + "\n" + s.userId, k -> NEXT_URN.getAndIncrement());
        JsonObject data = new JsonObject();
        data.addProperty("urn", urn);
        JsonObject out = ReplacementServer.success();
        out.add("data", data);
        return out;
    }
}
