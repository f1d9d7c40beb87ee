/*
 * Replacement back end, transaction history area (stand-in for the SDK's wallet transaction
 * service). Per wallet (partner code + partner user of the token's session), in memory:
 * POST api/wallet/transactions (WalletService.getTxnHistory) {customerId, txnFlow, fromDate, isRefresh}:
 *   {resCode, resDesc, data:[transaction…]} newest first, only the flow ("I"/"O") and the days from
 *   fromDate (yyyy-MM-dd) on when given. The transactions are those recorded by the other
 *   endpoints (record) and those of the JSON array file named by -Dbackend.transactions, which
 *   every wallet shares; a transaction has the fields of TxnHistoryResponse.ResponseData.
 * GET api/wallet/accounts?fetchType&isGrouping (WalletService.fetchAccounts): the accounts, wallets
 *   and cards that the wallet's transactions were paid with (paymentMode D/C/P a card, RW/OT/FC a
 *   wallet, else an account; the source account of an incoming transaction, the destination of an
 *   outgoing one); isGrouping also groups the cards by type in listOfCards.
 * POST api/wallet/statement/email (EmailStatementApi.sendStatement) {fromDate, toDate, emailId}:
 *   records the request with the count of transactions in the period; no mail is sent. A period
 *   that ends before it starts, or no address, is refused with 400.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TxnEndpoints {

    private static final Map<String, List<JsonObject>> TXNS = new ConcurrentHashMap<>();
    private static final List<JsonObject> STATEMENTS = new CopyOnWriteArrayList<>();

    private TxnEndpoints() {
    }

    static void register() {
        ReplacementServer.route("wallet/transactions", TxnEndpoints::history);
        ReplacementServer.route("wallet/accounts", TxnEndpoints::accounts);
        ReplacementServer.route("wallet/statement/email", TxnEndpoints::statement);
    }

    /** Adds a transaction that another endpoint made to the session's wallet. */
    public static void record(ReplacementServer.Session session, JsonObject txn) {
        TXNS.computeIfAbsent(wallet(session), k -> new CopyOnWriteArrayList<>()).add(txn);
    }

    /** The statement requests received so far, each with its wallet, period, address and count. */
    public static List<JsonObject> statements() {
        return Collections.unmodifiableList(STATEMENTS);
    }

    private static String wallet(ReplacementServer.Session s) {
        return s.partnerCode + "\n" + s.userId;
    }

    private static List<JsonObject> transactions(ReplacementServer.Session session) throws Exception {
        List<JsonObject> all = new ArrayList<>(TXNS.getOrDefault(wallet(session), Collections.emptyList()));
        String file = System.getProperty("backend.transactions");
        if (file != null) {
            for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonArray()) {
                all.add(e.getAsJsonObject());
            }
        }
        all.sort(Comparator.comparingLong((JsonObject t) -> date(t)).reversed());
        return all;
    }

    private static long date(JsonObject txn) {
        return txn.has("txnDate") ? txn.get("txnDate").getAsLong() : 0;
    }

    private static String day(JsonObject txn) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(date(txn)));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Object history(ReplacementServer.Call call) throws Exception {
        JsonObject req = call.json();
        String flow = text(req, "txnFlow");
        String from = text(req, "fromDate");
        JsonArray data = new JsonArray();
        for (JsonObject txn : transactions(call.session)) {
            if ((flow == null || flow.equalsIgnoreCase(text(txn, "txnFlow"))) && (from == null || day(txn).compareTo(from) >= 0)) {
                data.add(txn);
            }
        }
        JsonObject out = ReplacementServer.success();
        out.add("data", data);
        return out;
    }

    private static Object accounts(ReplacementServer.Call call) throws Exception {
        Map<String, String> query = new HashMap<>();
        String raw = call.exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        Map<String, JsonObject> accounts = new LinkedHashMap<>(), wallets = new LinkedHashMap<>(), cards = new LinkedHashMap<>();
        for (JsonObject txn : transactions(call.session)) {
            String number = text(txn, "I".equalsIgnoreCase(text(txn, "txnFlow")) ? "sourceAccount" : "destAccount");
            String mode = String.valueOf(text(txn, "paymentMode")).toUpperCase();
            if (number == null || number.isEmpty()) continue;
            JsonObject o = new JsonObject();
            if (mode.matches("D|C|P")) {
                o.addProperty("cardNumber", number);
                o.addProperty("cardType", mode.equals("D") ? "Debit" : mode.equals("C") ? "Credit" : "Prepaid");
                o.addProperty("bankName", text(txn, "bankName"));
                o.addProperty("cardAssociation", text(txn, "cardAssociation"));
                cards.putIfAbsent(number, o);
            } else if (mode.matches("RW|OT|FC")) {
                o.addProperty("cardNumber", number);
                wallets.putIfAbsent(number, o);
            } else {
                o.addProperty("accountNumber", number);
                o.addProperty("bankName", text(txn, "bankName"));
                accounts.putIfAbsent(number, o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("accounts", array(accounts.values()));
        data.add("wallets", array(wallets.values()));
        data.add("linkedCards", array(cards.values()));
        if (Boolean.parseBoolean(query.get("isGrouping"))) {
            JsonObject grouped = new JsonObject();
            for (JsonObject card : cards.values()) {
                String type = card.get("cardType").getAsString();
                if (!grouped.has(type)) grouped.add(type, new JsonArray());
                grouped.getAsJsonArray(type).add(card);
            }
            data.add("listOfCards", grouped);
        }
        JsonObject out = ReplacementServer.success();
        out.add("data", data);
        return out;
    }

    private static JsonArray array(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static Object statement(ReplacementServer.Call call) throws Exception {
        JsonObject req = call.json();
        String from = text(req, "fromDate"), to = text(req, "toDate"), email = text(req, "emailId");
        if (from == null || to == null || from.compareTo(to) > 0) {
            throw new ReplacementServer.Failure(400, "400", "The period ends before it starts");
        }
        if (email == null || email.isEmpty()) {
            throw new ReplacementServer.Failure(400, "400", "No e-mail address");
        }
        int count = 0;
        for (JsonObject txn : transactions(call.session)) {
            if (day(txn).compareTo(from) >= 0 && day(txn).compareTo(to) <= 0) count++;
        }
        JsonObject record = new JsonObject();
        record.addProperty("wallet", wallet(call.session));
        record.addProperty("fromDate", from);
        record.addProperty("toDate", to);
        record.addProperty("emailId", email);
        record.addProperty("transactions", count);
        STATEMENTS.add(record);
        System.out.println("Statement recorded, not sent: " + record);
        return ReplacementServer.success();
    }
}
