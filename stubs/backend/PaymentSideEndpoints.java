/*
 * Replacement back end, payment side flows (stand-in for the SDK back end's stand-alone
 * authentication and gateway-hash services, and for the card payment gateway those hashes are for).
 * api/payment/auth/init (PaymentApi.authenticate(IapInitRequest), AuthActivity): opens the
 * transaction with payment/init, then authenticates it with payment/auth, in one call.
 * Gateway merchants (GATEWAY_MERCHANT, key and salt made at start): payment/init answers them
 * pgImplementation "SDK" with the merchant key, product info and return URLs (gatewayInit);
 * api/payment/sdkHash gives the hashes of their transaction, SHA-512 over the fields joined by "|"
 * with the salt last, which only this server and the gateway hold.
 * The gateway itself, found by the gateway SDK's stand-in through the setting gateway.url (set here):
 * POST /merchant/service (key, command, var1, hash of key|command|var1|salt):
 * payment_related_details_for_mobile_sdk lists the net banks, get_payment_instrument the cards
 * stored for var1 (the user credentials), vas_for_mobile_sdk the issuing banks' status;
 * POST /_payment pays a transaction: the hash, the amount and the card (Luhn, expiry, CVV) or the
 * bank are checked, a card is stored for the user credentials when store_card is 1, and the
 * answer is JSON with status "success" or "failure".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PaymentSideEndpoints {

    /** The merchant that takes card and net-banking payments through the gateway. */
    public static final String GATEWAY_MERCHANT = "3001";
    private static final SecureRandom RANDOM = new SecureRandom();
    static final String KEY = "gw" + Integer.toHexString(RANDOM.nextInt());
    private static final String SALT = Long.toHexString(RANDOM.nextLong());
    private static final String[][] BANKS = {{"HDFB", "HDFC Bank"}, {"ICIB", "ICICI Netbanking"}, {"SBIB", "State Bank of India"}};
    /** Gateway transactions by txnid: amount (major units, "%.2f"), product info, status. */
    private static final Map<String, JsonObject> TXNS = new ConcurrentHashMap<>();
    /** Cards stored at the gateway, by user credentials ("key:email"). */
    private static final Map<String, List<JsonObject>> CARDS = new ConcurrentHashMap<>();

    private PaymentSideEndpoints() {
    }

    static void register(int port) {
        // Where the gateway's SDK stand-in (com.payu.india.Tasks.GatewayCall) finds the gateway.
        System.setProperty("gateway.url", "http://127.0.0.1:" + port);
        ReplacementServer.route("payment/auth/init", PaymentSideEndpoints::authInit);
        ReplacementServer.route("payment/sdkHash", PaymentSideEndpoints::sdkHash);
        ReplacementServer.route("payment/qr/init", PaymentSideEndpoints::qrInit);
        ReplacementServer.route("payment/qr/auth", PaymentSideEndpoints::qrAuth);
        ReplacementServer.serve("/merchant/service", ex -> form(ex, PaymentSideEndpoints::service));
        ReplacementServer.serve("/_payment", ex -> form(ex, PaymentSideEndpoints::pay));
    }

    /**
     * Called by payment/init for each new transaction: a gateway merchant's transaction is paid
     * through the gateway (pgImplementation "SDK"), any other natively.
     */
    public static void gatewayInit(JsonObject data) {
        if (!GATEWAY_MERCHANT.equals(data.get("merchantId").getAsString())) {
            data.addProperty("pgImplementation", "Native");
            return;
        }
        String base = "http://127.0.0.1:" + ReplacementServer.port() + "/merchant/";
        data.addProperty("pgImplementation", "SDK");
        data.addProperty("merchantKey", KEY);
        data.addProperty("productInfo", data.has("txnDesc") && !data.get("txnDesc").isJsonNull() ? data.get("txnDesc").getAsString() : "Order");
        data.addProperty("surl", base + "success");
        data.addProperty("furl", base + "failure");
        JsonObject t = new JsonObject();
        long amount = data.get("txnAmt").getAsLong();
        t.addProperty("amount", String.format(Locale.US, "%d.%02d", amount / 100, amount % 100));
        t.add("productinfo", data.get("productInfo"));
        t.addProperty("status", "INITIATED");
        TXNS.put(data.get("elvevioTxnId").getAsString(), t);
    }

    // ---- SDK back end ----

    private static Object authInit(ReplacementServer.Call call) throws Exception {
        JsonObject req = call.json();
        JsonObject init = forward(call, "payment/init", req).getAsJsonObject("data");
        JsonObject auth = new JsonObject();
        auth.add("elvevioTxnId", init.get("elvevioTxnId"));
        auth.add("merchantId", req.get("merchantId"));
        auth.add("paymentMode", req.get("paymentMode"));
        auth.add("cardData", req.get("cardData"));
        return forward(call, "payment/auth", auth);
    }

    /** A scanned merchant QR: opens its transaction (QR amounts in minor units) with payment/init. */
    private static Object qrInit(ReplacementServer.Call call) throws Exception {
        JsonObject req = call.json();
        if (text(req, "qrType") == null) throw new ReplacementServer.Failure(400, "080", "QR type is required");
        JsonObject init = new JsonObject();
        init.add("merchantId", req.get("merchantId"));
        init.add("merchantName", req.get("merchantName"));
        init.addProperty("merchantTxnId", "QR" + Long.toHexString(RANDOM.nextLong()));
        init.add("txnAmt", req.get("transactionAmount"));
        init.add("txnDesc", req.get("transactionDesc"));
        return forward(call, "payment/init", init);
    }

    /** A QR paid with the card (refId, cvv2) or wallet (paymentMode WC) it names: payment/qr/init, then payment/auth. */
    private static Object qrAuth(ReplacementServer.Call call) throws Exception {
        JsonObject req = call.json();
        JsonObject init = ((JsonObject) qrInit(call)).getAsJsonObject("data");
        JsonObject card = new JsonObject();
        card.add("refId", req.get("refId"));
        card.add("cvv2", req.get("cvv2"));
        JsonObject auth = new JsonObject();
        auth.add("elvevioTxnId", init.get("elvevioTxnId"));
        auth.add("paymentMode", req.get("paymentMode"));
        auth.add("cardData", card);
        return forward(call, "payment/auth", auth);
    }

    /** Calls another endpoint of this server as the same session. */
    private static JsonObject forward(ReplacementServer.Call call, String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ReplacementServer.port()
                + ReplacementServer.API_PATH + path).openConnection(Proxy.NO_PROXY);
        c.setDoOutput(true);
        c.setRequestProperty("X-API-TOKEN", call.session.token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(ReplacementServer.encrypt(call.session.sharedKey, body.toString()).getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) {
            JsonObject error = JsonParser.parseString(new String(c.getErrorStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            throw new ReplacementServer.Failure(c.getResponseCode(), error.get("resCode").getAsString(), error.get("resDesc").getAsString());
        }
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(ReplacementServer.decrypt(call.session.sharedKey, answer)).getAsJsonObject();
    }

    private static Object sdkHash(ReplacementServer.Call call) throws ReplacementServer.Failure {
        JsonObject req = call.json();
        String txnId = text(req, "merchantTxnId");
        JsonObject t = txnId == null ? null : TXNS.get(txnId);
        if (t == null || !GATEWAY_MERCHANT.equals(text(req, "merchantId"))) {
            throw new ReplacementServer.Failure(404, "062", "No gateway transaction " + txnId);
        }
        long amount = req.get("txnAmt").getAsLong();
        if (!String.format(Locale.US, "%d.%02d", amount / 100, amount % 100).equals(text(t, "amount"))) {
            throw new ReplacementServer.Failure(400, "061", "Amount differs from the transaction's");
        }
        JsonObject udf = req.has("udfParams") ? req.getAsJsonObject("udfParams") : new JsonObject();
        // As the client joins them: a missing e-mail reads "null".
        String credentials = KEY + ":" + (req.get("email") == null || req.get("email").isJsonNull() ? null : req.get("email").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("paymentHash", paymentHash(txnId, text(t, "amount"), text(t, "productinfo"),
                text(req, "firstName"), text(req, "email"), text(udf, "udf1"), text(udf, "udf2"), text(udf, "udf3"), text(udf, "udf4"), text(udf, "udf5")));
        data.addProperty("paymentDetailHash", sha512(KEY, "payment_related_details_for_mobile_sdk", credentials, SALT));
        data.addProperty("getCardHash", sha512(KEY, "get_payment_instrument", credentials, SALT));
        data.addProperty("saveCardHash", sha512(KEY, "save_payment_instrument", credentials, SALT));
        data.addProperty("vasHash", sha512(KEY, "vas_for_mobile_sdk", "default", SALT));
        JsonObject out = ReplacementServer.success();
        out.add("data", data);
        return out;
    }

    // ---- the gateway ----

    private interface FormApi {
        JsonObject handle(Map<String, String> form);
    }

    private static void form(HttpExchange ex, FormApi api) throws java.io.IOException {
        try (ex) {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            JsonObject answer;
            if (!"POST".equals(ex.getRequestMethod()) || !KEY.equals(form.get("key"))) {
                answer = failure("Unknown merchant key");
            } else {
                answer = api.handle(form);
            }
            ReplacementServer.send(ex, 200, answer.toString(), "application/json");
        }
    }

    private static JsonObject service(Map<String, String> f) {
        String command = f.get("command");
        if (!sha512(KEY, command, f.get("var1"), SALT).equals(f.get("hash"))) return failure("Hash mismatch");
        JsonObject out = new JsonObject();
        out.addProperty("status", 1);
        switch (command) {
            case "payment_related_details_for_mobile_sdk": {
                JsonObject banks = new JsonObject();
                for (String[] b : BANKS) banks.addProperty(b[0], b[1]);
                out.add("netbanking", banks);
                return out;
            }
            case "get_payment_instrument": {
                JsonArray cards = new JsonArray();
                for (JsonObject card : CARDS.getOrDefault(f.get("var1"), List.of())) {
                    JsonObject shown = card.deepCopy();
                    shown.remove("number");
                    cards.add(shown);
                }
                out.add("cards", cards);
                return out;
            }
            case "vas_for_mobile_sdk": {
                JsonObject status = new JsonObject();
                for (String[] b : BANKS) status.addProperty(b[1], 1);
                out.add("issuingBankStatus", status);
                return out;
            }
            default:
                return failure("Unknown command " + command);
        }
    }

    private static JsonObject pay(Map<String, String> f) {
        String txnId = f.get("txnid");
        JsonObject t = txnId == null ? null : TXNS.get(txnId);
        if (t == null) return failure("Unknown transaction");
        if (!paymentHash(txnId, f.get("amount"), f.getOrDefault("productinfo", ""), f.getOrDefault("firstname", ""),
                f.getOrDefault("email", ""), "", "", "", "", "").equals(f.get("hash"))) {
            return failure("Hash mismatch");
        }
        if (!text(t, "amount").equals(f.get("amount"))) return failure("Amount differs from the transaction's");
        synchronized (t) {
            if (!"INITIATED".equals(text(t, "status"))) return failure("Transaction already " + text(t, "status"));
            // Net banking succeeds for any listed bank code, and a card succeeds for any number
            // that passes Luhn, has an unexpired date and has a 3 or 4 digit CVV. There is no bank
            // sign-in and no issuer authorization, whereas a real gateway sends these payments to
            // the bank or card issuer, which can decline them.
            String error = "NB".equals(f.get("pg")) ? checkBank(f.get("bankcode")) : checkCard(f);
            t.addProperty("status", error == null ? "SUCCESS" : "FAILURE");
            JsonObject out = new JsonObject();
            out.addProperty("status", error == null ? "success" : "failure");
            out.addProperty("txnid", txnId);
            out.addProperty("amount", f.get("amount"));
            out.addProperty("mode", f.get("pg"));
            out.addProperty("mihpayid", Long.toString(Math.abs(RANDOM.nextLong()), 36));
            if (error != null) out.addProperty("error_Message", error);
            return out;
        }
    }

    private static String checkBank(String code) {
        for (String[] b : BANKS) {
            if (b[0].equals(code)) return null;
        }
        return "Unknown bank " + code;
    }

    /** A stored card by its token, else the card posted; a card to store is kept for the user's credentials. */
    private static String checkCard(Map<String, String> f) {
        String number = f.get("ccnum");
        String month = f.get("ccexpmon");
        String year = f.get("ccexpyr");
        String token = f.get("store_card_token");
        if (token != null) {
            JsonObject stored = null;
            for (JsonObject card : CARDS.getOrDefault(String.valueOf(f.get("user_credentials")), List.of())) {
                if (token.equals(text(card, "card_token"))) stored = card;
            }
            if (stored == null) return "Unknown card token";
            number = text(stored, "number");
            month = text(stored, "expiry_month");
            year = text(stored, "expiry_year");
        }
        if (number == null || !number.matches("\\d{12,19}") || !luhn(number)) return "Invalid card number";
        if (month == null || year == null || !month.matches("\\d{1,2}") || !year.matches("\\d{4}")
                || YearMonth.of(Integer.parseInt(year), Integer.parseInt(month)).isBefore(YearMonth.now())) {
            return "Card expired";
        }
        if (f.get("ccvv") == null || !f.get("ccvv").matches("\\d{3,4}")) return "Invalid CVV";
        if (token == null && "1".equals(f.get("store_card")) && f.get("user_credentials") != null) {
            JsonObject card = new JsonObject();
            card.addProperty("number", number);
            card.addProperty("card_token", Long.toHexString(RANDOM.nextLong()));
            card.addProperty("name_on_card", f.get("ccname"));
            card.addProperty("card_name", f.get("ccname"));
            card.addProperty("card_mode", "CC");
            card.addProperty("card_no", number.replaceAll("\\d(?=\\d{4})", "X"));
            card.addProperty("card_bin", number.substring(0, 6));
            card.addProperty("expiry_month", month);
            card.addProperty("expiry_year", year);
            card.addProperty("issuing_bank", "Issuer");
            CARDS.computeIfAbsent(f.get("user_credentials"), k -> new CopyOnWriteArrayList<>()).add(card);
        }
        return null;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String paymentHash(String txnId, String amount, String productInfo, String firstName, String email,
                                      String udf1, String udf2, String udf3, String udf4, String udf5) {
        return sha512(KEY, txnId, amount, productInfo, firstName, email, udf1, udf2, udf3, udf4, udf5, "", "", "", "", "", SALT);
    }

    private static JsonObject failure(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "failure");
        out.addProperty("error_Message", message);
        return out;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String sha512(String... parts) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(String.join("|", parts).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
