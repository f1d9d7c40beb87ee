/*
 * Replacement back end, in-app payment area (stand-in for the SDK's payment service, the card
 * issuer and the banks' pages). State in memory, per partner user (partner code + user id of the
 * token's session): the wallet balance (OPENING_BALANCE at first), the linked cards, the
 * transactions. Paths under api/ are those of paymentapi.PaymentApi:
 * payment/init opens a transaction; payment/modes lists the user's wallet (with its balance),
 * linked cards and the net banks; payment/netbanks the banks; payment/bin?bin= the scheme of a
 * known BIN range (404 otherwise); payment/card/add links a card (resCode 1, data.cardRefId);
 * payment/auth pays: WC from the wallet at once (actionCode 0), LC with a linked card after the
 * issuer's CVV check (a wrong CVV fails the transaction) and an OTP (actionCode 2, OTP form);
 * payment/ivr/verify checks the OTP; payment/netbanking/auth and payment/upi/load (UPIC collect to
 * a VPA, UPII intent) answer a bank page (htmlEncData) whose form posts to /bank/pay on this
 * server, which settles the transaction and calls the page's HTMLOUT.processResponseData;
 * payment/upi/status the transaction's status; payment/wallet/debit takes the amount from the
 * wallet, or asks for the shortfall, which payment/wallet/loadAndPay loads by card (CVV, OTP);
 * payment/txn/update aborts. Every settled payment goes into the wallet's history
 * (TxnEndpoints.record).
 * The issuer's CVV of a card is issuerCvv(number, MM, YYYY) (derived from the card as issuers do
 * with their keys); the OTP "sent by SMS" is printed and kept as lastOtp().
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class PaymentEndpoints {

    /** Opening wallet balance of a new user, in minor units. */
    static final long OPENING_BALANCE = 1_000_000L;
    private static final String[][] BANKS = {{"HDFC", "HDFC Bank"}, {"ICIC", "ICICI Bank"}, {"SBIN", "State Bank of India"},
            {"UTIB", "Axis Bank"}, {"KKBK", "Kotak Mahindra Bank"}, {"PUNB", "Punjab National Bank"}, {"BARB", "Bank of Baroda"}};
    private static final Map<String, Long> BALANCES = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> CARDS = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> TXNS = new ConcurrentHashMap<>();
    private static final Map<String, ReplacementServer.Session> PAGES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_TXN = new AtomicLong(700_000_001L);
    private static final AtomicInteger NEXT_CARD = new AtomicInteger(5001);
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile String lastOtp;

    private PaymentEndpoints() {
    }

    static void register() {
        ReplacementServer.route("payment/init", PaymentEndpoints::init);
        ReplacementServer.route("payment/modes", PaymentEndpoints::modes);
        ReplacementServer.route("payment/netbanks", call -> withData(banks()));
        ReplacementServer.route("payment/bin", PaymentEndpoints::bin);
        ReplacementServer.route("payment/card/add", PaymentEndpoints::addCard);
        ReplacementServer.route("payment/auth", PaymentEndpoints::auth);
        ReplacementServer.route("payment/ivr/verify", PaymentEndpoints::verifyOtp);
        ReplacementServer.route("payment/netbanking/auth", PaymentEndpoints::netBanking);
        ReplacementServer.route("payment/upi/load", PaymentEndpoints::upiLoad);
        ReplacementServer.route("payment/upi/status", PaymentEndpoints::upiStatus);
        ReplacementServer.route("payment/wallet/debit", PaymentEndpoints::walletDebit);
        ReplacementServer.route("payment/wallet/loadAndPay", PaymentEndpoints::loadAndPay);
        ReplacementServer.route("payment/txn/update", PaymentEndpoints::txnUpdate);
        ReplacementServer.serve("/bank/pay", PaymentEndpoints::bankPage);
    }

    /** The CVV the issuer stand-in expects for a card: three digits derived from number and expiry. */
    public static String issuerCvv(String cardNumber, String month, String year) {
        // The CVV is String.hashCode of the digits, month and year, taken modulo 1000, with no
        // secret key, whereas issuers compute a card's CVV with their own card verification keys.
        return String.format("%03d", Math.floorMod((cardNumber.replace(" ", "") + month + year).hashCode(), 1000));
    }

    /** The last OTP sent (the stand-in's SMS). */
    public static String lastOtp() {
        return lastOtp;
    }

    static String user(ReplacementServer.Session s) {
        return s.partnerCode + "\n" + s.userId;
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject withData(JsonElement data) {
        JsonObject out = ReplacementServer.success();
        out.add("data", data);
        return out;
    }

    private static long balance(ReplacementServer.Session s) {
        return BALANCES.computeIfAbsent(user(s), k -> OPENING_BALANCE);
    }

    private static JsonArray banks() {
        JsonArray list = new JsonArray();
        for (String[] b : BANKS) {
            JsonObject bank = new JsonObject();
            bank.addProperty("bankCode", b[0]);
            bank.addProperty("bankName", b[1]);
            list.add(bank);
        }
        return list;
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
        PaymentSideEndpoints.gatewayInit(data);
        data.addProperty("user", user(call.session));
        data.addProperty("status", "INITIATED");
        TXNS.put(data.get("elvevioTxnId").getAsString(), data);
        JsonObject sent = data.deepCopy();
        sent.remove("user");
        sent.remove("status");
        return withData(sent);
    }

    private static Object modes(ReplacementServer.Call call) {
        ReplacementServer.Session s = call.session;
        JsonObject wallet = new JsonObject();
        wallet.addProperty("walletId", 1);
        wallet.addProperty("productType", "RW");
        wallet.addProperty("balance", balance(s));
        wallet.addProperty("cardMask", "XXXXXXXX" + String.format("%04d", Math.floorMod(s.userId.hashCode(), 10000)));
        wallet.addProperty("customerId", s.userId);
        wallet.addProperty("name", s.userId);
        wallet.addProperty("walletStatus", "ACTIVE");
        JsonArray wallets = new JsonArray();
        wallets.add(wallet);
        JsonArray cards = new JsonArray();
        for (JsonObject card : CARDS.getOrDefault(user(s), List.of())) {
            JsonObject shown = card.deepCopy();
            shown.remove("cardNumber");
            shown.remove("expiry");
            cards.add(shown);
        }
        JsonObject data = new JsonObject();
        data.add("wallets", wallets);
        data.add("linkedCards", cards);
        data.add("netBanks", banks());
        data.add("specificApps", new JsonArray());
        return withData(data);
    }

    private static String union(String bin) {
        return bin.startsWith("4") ? "VISA" : bin.matches("5[1-5].*") ? "MASTERCARD"
                : bin.matches("(60|65|508).*") ? "RUPAY" : null;
    }

    private static Object bin(ReplacementServer.Call call) throws ReplacementServer.Failure {
        String q = call.exchange.getRequestURI().getQuery();
        String bin = q == null ? "" : q.replaceAll(".*bin=(\\d+).*", "$1");
        String union = union(bin);
        if (union == null) throw new ReplacementServer.Failure(404, "064", "Unknown BIN " + bin);
        JsonObject data = new JsonObject();
        data.addProperty("cardUnion", union);
        data.addProperty("cardAssociationId", union.substring(0, 1));
        data.addProperty("binStartRange", Integer.parseInt(bin));
        data.addProperty("binEndRange", Integer.parseInt(bin));
        return withData(data);
    }

    private static Object addCard(ReplacementServer.Call call) throws ReplacementServer.Failure {
        JsonObject info = call.json().getAsJsonObject("linkedCardInfo");
        String number = String.valueOf(text(info, "cardNumber")).replace(" ", "");
        if (!number.matches("\\d{12,19}") || union(number) == null) {
            throw new ReplacementServer.Failure(400, "064", "Card number not accepted");
        }
        List<JsonObject> cards = CARDS.computeIfAbsent(user(call.session), k -> new CopyOnWriteArrayList<>());
        String expiry = text(info, "cardExpiryMM") + text(info, "cardExpiryYYYY");
        JsonObject card = null;
        for (JsonObject c : cards) {
            if (c.get("cardNumber").getAsString().equals(number)) card = c;
        }
        if (card == null) {
            card = new JsonObject();
            card.addProperty("refId", NEXT_CARD.getAndIncrement());
            card.addProperty("cardNumber", number);
            card.addProperty("cardMask", number.replaceAll("\\d(?=\\d{4})", "X"));
            card.addProperty("nameOnCard", text(info, "nameOnCard"));
            card.addProperty("aliasName", text(info, "nameOnCard"));
            card.addProperty("cardUnion", union(number));
            card.addProperty("cardAssociation", text(info, "cardAssociation"));
            card.addProperty("cardType", "Credit");
            card.addProperty("bankName", "Issuer");
            card.addProperty("cardBinAllowed", true);
            card.addProperty("status", 1);
            cards.add(card);
        }
        card.addProperty("expiry", expiry);
        JsonObject out = new JsonObject();
        out.addProperty("resCode", 1);
        out.addProperty("resDesc", "Card added");
        JsonObject data = new JsonObject();
        data.add("cardRefId", card.get("refId"));
        out.add("data", data);
        return out;
    }

    static JsonObject txn(ReplacementServer.Session s, String id) throws ReplacementServer.Failure {
        JsonObject t = id == null ? null : TXNS.get(id);
        if (t == null || !t.get("user").getAsString().equals(user(s))) {
            throw new ReplacementServer.Failure(404, "062", "No such transaction");
        }
        return t;
    }

    static void open(JsonObject t) throws ReplacementServer.Failure {
        if (!"INITIATED".equals(t.get("status").getAsString())) {
            throw new ReplacementServer.Failure(409, "065", "Transaction already " + t.get("status").getAsString());
        }
    }

    static void fail(JsonObject t, int status, String code, String desc) throws ReplacementServer.Failure {
        t.addProperty("status", "FAILED");
        throw new ReplacementServer.Failure(status, code, desc);
    }

    /** Marks the transaction paid, adds it to the wallet's history and returns the payment data. */
    static JsonObject settle(ReplacementServer.Session s, JsonObject t, String mode, String account, String bankName) {
        long now = System.currentTimeMillis();
        t.addProperty("status", "SUCCESS");
        t.addProperty("txnDate", now);
        JsonObject h = new JsonObject();
        h.add("txnId", t.get("elvevioTxnId"));
        h.addProperty("txnDate", now);
        h.addProperty("txnFlow", "O");
        h.addProperty("txnStatus", "S");
        h.addProperty("paymentMode", mode);
        h.addProperty("txnAmount", t.get("txnAmt").getAsLong() / 100.0);
        h.addProperty("txnShortDesc", text(t, "merchantName"));
        h.addProperty("destAccount", account);
        h.addProperty("bankName", bankName);
        TxnEndpoints.record(s, h);
        JsonObject data = new JsonObject();
        data.add("elvevioTxnId", t.get("elvevioTxnId"));
        data.add("merTxnId", t.get("merchantTxnId"));
        data.add("merchantId", t.get("merchantId"));
        data.addProperty("txnAmt", t.get("txnAmt").getAsLong());
        data.addProperty("txnDate", now);
        data.addProperty("chargeAttempted", true);
        data.addProperty("actionCode", 0);
        return data;
    }

    private static void debitWallet(ReplacementServer.Session s, JsonObject t) throws ReplacementServer.Failure {
        long amount = t.get("txnAmt").getAsLong();
        synchronized (BALANCES) {
            open(t);
            long balance = balance(s);
            if (balance < amount) fail(t, 402, "066", "Insufficient wallet balance");
            BALANCES.put(user(s), balance - amount);
        }
    }

    private static Object auth(ReplacementServer.Call call) throws ReplacementServer.Failure {
        JsonObject req = call.json();
        ReplacementServer.Session s = call.session;
        JsonObject t = txn(s, text(req, "elvevioTxnId"));
        String mode = String.valueOf(text(req, "paymentMode"));
        String refId = text(req.getAsJsonObject("cardData"), "refId");
        if ("WC".equals(mode)) {
            debitWallet(s, t);
            return withData(settle(s, t, "RW", "Wallet", null));
        }
        if (!"LC".equals(mode)) throw new ReplacementServer.Failure(400, "067", "Payment mode " + mode + " not served here");
        return withData(cardOtp(s, t, refId, text(req.getAsJsonObject("cardData"), "cvv2")));
    }

    /** Checks the linked card's CVV with the issuer and sends the OTP: the data of an actionCode 2 answer. */
    private static JsonObject cardOtp(ReplacementServer.Session s, JsonObject t, String refId, String cvv2) throws ReplacementServer.Failure {
        open(t);
        JsonObject card = null;
        for (JsonObject c : CARDS.getOrDefault(user(s), List.of())) {
            if (c.get("refId").getAsString().equals(refId)) card = c;
        }
        if (card == null) fail(t, 404, "068", "No such card");
        String expiry = card.get("expiry").getAsString();
        String cvv = issuerCvv(card.get("cardNumber").getAsString(), expiry.substring(0, 2), expiry.substring(2));
        if (!cvv.equals(cvv2)) fail(t, 400, "069", "Incorrect CVV");
        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        lastOtp = otp;
        System.out.println("SMS to " + s.userId + ": OTP " + otp + " for transaction " + text(t, "elvevioTxnId"));
        t.addProperty("otp", otp);
        t.addProperty("mpiTxnId", "MPI" + text(t, "elvevioTxnId"));
        t.addProperty("cardRef", refId);
        JsonArray form = new JsonArray();
        form.add(input("OTP", null, 6));
        form.add(input("SKIP_IVR", "false", 0));
        form.add(input("MPI_RESPONSE_ID", text(t, "mpiTxnId"), 0));
        JsonObject extra = new JsonObject();
        extra.add("formInput", form);
        JsonObject data = new JsonObject();
        data.add("elvevioTxnId", t.get("elvevioTxnId"));
        data.add("merTxnId", t.get("merchantTxnId"));
        data.add("merchantId", t.get("merchantId"));
        data.addProperty("txnAmt", t.get("txnAmt").getAsLong());
        data.addProperty("actionCode", 2);
        data.add("additionalUserInputData", extra);
        return data;
    }

    private static JsonObject input(String id, String value, int length) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("inputValue", value);
        o.addProperty("minLength", length);
        o.addProperty("maxLength", length);
        o.addProperty("mandatory", length > 0);
        return o;
    }

    private static Object verifyOtp(ReplacementServer.Call call) throws ReplacementServer.Failure {
        JsonObject req = call.json();
        ReplacementServer.Session s = call.session;
        JsonObject t = txn(s, text(req, "elvevioTxnId"));
        open(t);
        if (t.get("otp") == null || !text(t, "mpiTxnId").equals(text(req, "mpiTxnId"))) {
            fail(t, 400, "070", "No OTP pending for this transaction");
        }
        if (!text(t, "otp").equals(text(req, "otpValue"))) fail(t, 400, "071", "Incorrect OTP");
        if (t.has("load")) {
            BALANCES.merge(user(s), t.get("load").getAsLong(), Long::sum);
            debitWallet(s, t);
            return withData(settle(s, t, "RW", "Wallet", null));
        }
        String mask = null;
        for (JsonObject c : CARDS.getOrDefault(user(s), List.of())) {
            if (c.get("refId").getAsString().equals(text(t, "cardRef"))) mask = text(c, "cardMask");
        }
        return withData(settle(s, t, "C", mask, "Issuer"));
    }

    /** A bank page: the fragment shown, Base64 as htmlEncData, whose form posts to /bank/pay. */
    private static JsonObject page(ReplacementServer.Session s, JsonObject t, String title, String mode, String account) {
        String key = ReplacementServer.randomToken();
        PAGES.put(key, s);
        t.addProperty("page", key);
        t.addProperty("pageMode", mode);
        t.addProperty("pageAccount", account);
        long amount = t.get("txnAmt").getAsLong();
        String html = "<form method=\"post\" action=\"http://127.0.0.1:" + ReplacementServer.port() + "/bank/pay\">"
                + "<p>" + title + "</p><p>" + text(t, "merchantName") + String.format(" Rs. %d.%02d", amount / 100, amount % 100) + "</p>"
                + "<input type=\"hidden\" name=\"txn\" value=\"" + text(t, "elvevioTxnId") + "\">"
                + "<input type=\"hidden\" name=\"key\" value=\"" + key + "\">"
                + "<button name=\"decision\" value=\"approve\">Approve</button>"
                + "<button name=\"decision\" value=\"decline\">Decline</button></form>";
        JsonObject data = new JsonObject();
        data.addProperty("htmlEncData", Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8)));
        data.add("txnId", t.get("elvevioTxnId"));
        data.add("merchantTxnRefNo", t.get("merchantTxnId"));
        data.add("merchantName", t.get("merchantName"));
        data.addProperty("amount", String.valueOf(amount));
        data.addProperty("txnStatus", "PENDING");
        return withData(data);
    }

    private static Object netBanking(ReplacementServer.Call call) throws ReplacementServer.Failure {
        JsonObject req = call.json();
        JsonObject t = txn(call.session, text(req, "elvevioTxnId"));
        open(t);
        String bank = null;
        for (String[] b : BANKS) {
            if (b[0].equals(text(req, "bankCode"))) bank = b[1];
        }
        if (bank == null) throw new ReplacementServer.Failure(400, "072", "Unknown bank " + text(req, "bankCode"));
        t.addProperty("bankName", bank);
        return page(call.session, t, bank + " net banking: sign in and approve the payment", "NB", text(req, "bankCode"));
    }

    private static Object upiLoad(ReplacementServer.Call call) throws ReplacementServer.Failure {
        JsonObject req = call.json();
        JsonObject t = txn(call.session, text(req, "elvevioTxnId"));
        open(t);
        if ("UPIC".equals(text(req, "paymentMode"))) {
            String vpa = String.valueOf(text(req, "vpa"));
            if (!vpa.matches("[\\w.\\-]+@[\\w.\\-]+")) fail(t, 400, "073", "Invalid VPA " + vpa);
            return page(call.session, t, "Collect request sent to " + vpa + ": approve it in your UPI app", "UPI", vpa);
        }
        JsonObject data = new JsonObject();
        data.add("txnId", t.get("elvevioTxnId"));
        data.add("merchantTxnRefNo", t.get("merchantTxnId"));
        data.add("merchantName", t.get("merchantName"));
        data.addProperty("merchantVpa", merchantVpa(text(t, "merchantId")));
        data.addProperty("amount", String.valueOf(t.get("txnAmt").getAsLong()));
        data.addProperty("txnStatus", "PENDING");
        return withData(data);
    }

    /** The VPA a merchant is paid at by UPI. */
    static String merchantVpa(String merchantId) {
        return "merchant" + merchantId + "@elvevio";
    }

    private static Object upiStatus(ReplacementServer.Call call) throws ReplacementServer.Failure {
        JsonObject t = txn(call.session, text(call.json(), "elvevioTxnId"));
        JsonObject data = new JsonObject();
        data.addProperty("status", text(t, "status"));
        data.add("merTxnId", t.get("merchantTxnId"));
        data.addProperty("merchantId", t.get("merchantId").getAsLong());
        data.addProperty("elvevioTxnId", t.get("elvevioTxnId").getAsLong());
        data.addProperty("txnAmt", t.get("txnAmt").getAsLong());
        data.addProperty("chargeAttempted", !"INITIATED".equals(text(t, "status")));
        if (t.has("txnDate")) data.add("txnDate", t.get("txnDate"));
        return withData(data);
    }

    /** The bank page's form: settles (approve) or fails (decline) and hands the result to the app's page bridge. */
    private static void bankPage(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            ReplacementServer.Session s = PAGES.remove(String.valueOf(form.get("key")));
            JsonObject t = TXNS.get(String.valueOf(form.get("txn")));
            if (s == null || t == null || !form.get("key").equals(text(t, "page"))) {
                ReplacementServer.send(ex, 404, "No such payment page", "text/plain");
                return;
            }
            JsonArray result = new JsonArray();
            try {
                open(t);
                if (!"approve".equals(form.get("decision"))) fail(t, 400, "074", "Declined by the customer");
                JsonObject data = settle(s, t, text(t, "pageMode"), text(t, "pageAccount"), text(t, "bankName"));
                result.add(pair("resCode", "200"));
                result.add(pair("resDesc", "SUCCESS"));
                for (String k : new String[]{"elvevioTxnId", "merTxnId", "merchantId", "txnAmt", "txnDate", "chargeAttempted"}) {
                    result.add(pair(k, text(data, k)));
                }
            } catch (ReplacementServer.Failure f) {
                result.add(pair("resCode", f.resCode));
                result.add(pair("resDesc", f.getMessage()));
                result.add(pair("elvevioTxnId", text(t, "elvevioTxnId")));
                result.add(pair("chargeAttempted", "false"));
            }
            ReplacementServer.send(ex, 200, "<html><body><script>HTMLOUT.processResponseData('" + result + "');</script></body></html>", "text/html");
        }
    }

    private static JsonObject pair(String id, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("value", value);
        return o;
    }

    /**
     * Debits the wallet for the user's open transaction of the merchant transaction id. Short of
     * balance, the transaction waits for the shortfall to be loaded (actionCode 3, txnAmt = amount to add).
     */
    private static Object walletDebit(ReplacementServer.Call call) throws ReplacementServer.Failure {
        JsonObject req = call.json();
        ReplacementServer.Session s = call.session;
        JsonObject t = null;
        for (JsonObject o : TXNS.values()) {
            if (user(s).equals(text(o, "user")) && "INITIATED".equals(text(o, "status"))
                    && String.valueOf(text(o, "merchantTxnId")).equals(text(req, "merchantTxnId"))) t = o;
        }
        if (t == null) throw new ReplacementServer.Failure(404, "062", "No such transaction");
        long amount = t.get("txnAmt").getAsLong();
        if (!req.has("txnAmt") || req.get("txnAmt").getAsLong() != amount) fail(t, 400, "061", "Amount does not match the transaction");
        long shortfall = amount - balance(s);
        if (shortfall <= 0) {
            debitWallet(s, t);
            return withData(settle(s, t, "RW", "Wallet", null));
        }
        t.addProperty("load", shortfall);
        JsonObject data = new JsonObject();
        data.add("elvevioTxnId", t.get("elvevioTxnId"));
        data.add("merTxnId", t.get("merchantTxnId"));
        data.add("merchantId", t.get("merchantId"));
        data.addProperty("txnAmt", shortfall);
        data.addProperty("actionCode", 3);
        return withData(data);
    }

    /** Loads a waiting transaction's shortfall by linked card (CVV, then OTP); payment/ivr/verify then pays from the wallet. */
    private static Object loadAndPay(ReplacementServer.Call call) throws ReplacementServer.Failure {
        JsonObject req = call.json();
        ReplacementServer.Session s = call.session;
        JsonObject t = txn(s, text(req, "elvevioTxnId"));
        if (!t.has("load")) fail(t, 400, "076", "Nothing to load for this transaction");
        String mode = String.valueOf(text(req, "paymentMode"));
        if (!"LC".equals(mode)) throw new ReplacementServer.Failure(400, "067", "Payment mode " + mode + " not served here");
        String toAdd = String.valueOf(text(req, "amountToAdd"));
        if (!toAdd.matches("\\d+") || Long.parseLong(toAdd) < t.get("load").getAsLong()) {
            fail(t, 400, "077", "Amount to add does not cover the shortfall");
        }
        t.addProperty("load", Long.parseLong(toAdd));
        return withData(cardOtp(s, t, text(req, "cardRefId"), text(req, "cvv")));
    }

    private static Object txnUpdate(ReplacementServer.Call call) throws ReplacementServer.Failure {
        JsonObject req = call.json();
        JsonObject t = txn(call.session, req.has("elvevioTxnId") ? req.get("elvevioTxnId").getAsString() : null);
        if ("INITIATED".equals(t.get("status").getAsString())) t.addProperty("status", "ABORTED");
        return ReplacementServer.success();
    }
}
