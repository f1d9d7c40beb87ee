/*
 * Replacement back end, in-app payment area (stand-in for the SDK's payment service).
 * POST api/payment/init (paymentapi.PaymentApi.initPayment): opens a transaction for the merchant
 * request, kept in memory per partner user; GET api/payment/bin?bin=NNNNNN: the card scheme of a
 * known BIN range, resCode 404 otherwise; POST api/payment/wallet/debit: takes the transaction's
 * amount from the user's wallet balance; POST api/payment/txn/update: marks the transaction aborted.
 * The other PaymentApi paths (auth, net banking, UPI, modes, add card) are not served yet.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class PaymentEndpoints {

    /** Opening wallet balance of a new user, in minor units. */
    static final long OPENING_BALANCE = 1_000_000L;
    private static final Map<String, Long> BALANCES = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> TXNS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_TXN = new AtomicLong(700_000_001L);

    private PaymentEndpoints() {
    }

    static void register() {
        ReplacementServer.route("payment/init", PaymentEndpoints::init);
        ReplacementServer.route("payment/bin", PaymentEndpoints::bin);
        ReplacementServer.route("payment/wallet/debit", PaymentEndpoints::walletDebit);
        ReplacementServer.route("payment/txn/update", PaymentEndpoints::txnUpdate);
    }

    private static String user(ReplacementServer.Call call) {
        return call.session.partnerCode + "\n" + call.session.userId;
    }

    private static Object init(ReplacementServer.Call call) throws ReplacementServer.Failure {
        JsonObject req = call.json();
        if (!req.has("merchantId") || !req.has("txnAmt") || req.get("txnAmt").getAsLong() <= 0) {
            throw new ReplacementServer.Failure(400, "061", "merchantId and a positive txnAmt are required");
        }
        long amount = req.get("txnAmt").getAsLong();
        JsonObject data = new JsonObject();
        data.addProperty("elvevioTxnId", String.valueOf(NEXT_TXN.getAndIncrement()));
        data.addProperty("merchantId", req.get("merchantId").getAsString());
        data.add("merchantTxnId", req.get("merchantTxnId"));
        data.add("merchantName", req.get("merchantName"));
        data.add("txnDesc", req.get("txnDesc"));
        data.addProperty("txnAmt", amount);
        data.addProperty("txnFormattedAmount", String.format("Rs. %d.%02d", amount / 100, amount % 100));
        JsonArray modes = new JsonArray();
        for (String m : new String[]{"LC", "WC", "NB", "UPI"}) modes.add(m);
        data.add("supportedPaymentType", modes);
        data.addProperty("pgImplementation", "Native");
        data.addProperty("user", user(call));
        data.addProperty("status", "INITIATED");
        TXNS.put(data.get("elvevioTxnId").getAsString(), data);
        JsonObject out = ReplacementServer.success();
        JsonObject sent = data.deepCopy();
        sent.remove("user");
        sent.remove("status");
        out.add("data", sent);
        return out;
    }

    private static Object bin(ReplacementServer.Call call) throws ReplacementServer.Failure {
        String q = call.exchange.getRequestURI().getQuery();
        String bin = q == null ? "" : q.replaceAll(".*bin=(\\d+).*", "$1");
        String union = bin.startsWith("4") ? "VISA" : bin.matches("5[1-5].*") ? "MASTERCARD"
                : bin.matches("(60|65|508).*") ? "RUPAY" : null;
        if (union == null) throw new ReplacementServer.Failure(404, "064", "Unknown BIN " + bin);
        JsonObject data = new JsonObject();
        data.addProperty("cardUnion", union);
        data.addProperty("cardAssociationId", union);
        data.addProperty("binStartRange", Integer.parseInt(bin));
        data.addProperty("binEndRange", Integer.parseInt(bin));
        JsonObject out = ReplacementServer.success();
        out.add("data", data);
        return out;
    }

    private static JsonObject txn(ReplacementServer.Call call, String id) throws ReplacementServer.Failure {
        JsonObject t = id == null ? null : TXNS.get(id);
        if (t == null || !t.get("user").getAsString().equals(user(call))) {
            throw new ReplacementServer.Failure(404, "062", "No such transaction");
        }
        return t;
    }

    private static Object walletDebit(ReplacementServer.Call call) throws ReplacementServer.Failure {
        JsonObject req = call.json();
        JsonObject t = txn(call, req.has("elvevioTxnId") ? req.get("elvevioTxnId").getAsString() : null);
        long amount = t.get("txnAmt").getAsLong();
        synchronized (BALANCES) {
            long balance = BALANCES.getOrDefault(user(call), OPENING_BALANCE);
            if (!"INITIATED".equals(t.get("status").getAsString())) {
                throw new ReplacementServer.Failure(409, "065", "Transaction already " + t.get("status").getAsString());
            }
            if (balance < amount) throw new ReplacementServer.Failure(402, "066", "Insufficient wallet balance");
            BALANCES.put(user(call), balance - amount);
            t.addProperty("status", "SUCCESS");
        }
        JsonObject data = new JsonObject();
        data.add("elvevioTxnId", t.get("elvevioTxnId"));
        data.add("merTxnId", t.get("merchantTxnId"));
        data.add("merchantId", t.get("merchantId"));
        data.addProperty("txnAmt", amount);
        data.addProperty("txnDate", System.currentTimeMillis());
        data.addProperty("chargeAttempted", true);
        data.addProperty("actionCode", 0);
        JsonObject out = ReplacementServer.success();
        out.add("data", data);
        return out;
    }

    private static Object txnUpdate(ReplacementServer.Call call) throws ReplacementServer.Failure {
        JsonObject req = call.json();
        JsonObject t = txn(call, req.has("elvevioTxnId") ? req.get("elvevioTxnId").getAsString() : null);
        if ("INITIATED".equals(t.get("status").getAsString())) t.addProperty("status", "ABORTED");
        return ReplacementServer.success();
    }
}
