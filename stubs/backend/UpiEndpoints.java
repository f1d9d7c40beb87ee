/*
 * Replacement back end, UPI (stand-in for the SDK back end's UPI service and the UPI module's own
 * back end). Paths under api/:
 * payment/merchant/validate (PaymentApi.validateMerchant) gives a merchant's VPA, the one
 * payment/upi/load also uses; payment/upi/auth (PaymentApi.upiAuthenticate) pays an open
 * transaction from the payer's UPI account, to that merchant VPA only; upi/pay
 * (UpiViewModel.initPay, no init) pays a payee VPA or account + IFSC, as a scanned UPI QR names it.
 * Each payment goes into the payer's wallet history (TxnEndpoints.record).
 */
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Locale;

public final class UpiEndpoints {

    private static final String VPA = "[\\w.\\-]+@[\\w.\\-]+";
    private static final SecureRandom RANDOM = new SecureRandom();

    private UpiEndpoints() {
    }

    static void register() {
        ReplacementServer.route("payment/merchant/validate", UpiEndpoints::validateMerchant);
        ReplacementServer.route("payment/upi/auth", UpiEndpoints::upiAuth);
        ReplacementServer.route("upi/pay", UpiEndpoints::pay);
    }

    private static Object validateMerchant(ReplacementServer.Call call) throws ReplacementServer.Failure {
        String merchantId = PaymentEndpoints.text(call.json(), "merchantId");
        if (merchantId == null || !merchantId.matches("\\d+")) {
            throw new ReplacementServer.Failure(400, "078", "Unknown merchant " + merchantId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("merchantVpa", PaymentEndpoints.merchantVpa(merchantId));
        return PaymentEndpoints.withData(data);
    }

    private static Object upiAuth(ReplacementServer.Call call) throws ReplacementServer.Failure {
        JsonObject req = call.json();
        ReplacementServer.Session s = call.session;
        JsonObject t = PaymentEndpoints.txn(s, PaymentEndpoints.text(req, "pspRefNo"));
        PaymentEndpoints.open(t);
        String payer = String.valueOf(PaymentEndpoints.text(req, "payerVirtualAddress"));
        if (!payer.matches(VPA)) PaymentEndpoints.fail(t, 400, "073", "Invalid VPA " + payer);
        String payee = PaymentEndpoints.merchantVpa(PaymentEndpoints.text(t, "merchantId"));
        if (!payee.equals(PaymentEndpoints.text(req, "payeeVirtualAddress"))) {
            PaymentEndpoints.fail(t, 400, "075", "Payee is not the merchant's VPA");
        }
        JsonObject paid = PaymentEndpoints.settle(s, t, "UPI", payer, null);
        JsonObject data = answer(s, req, payee, t.get("txnAmt").getAsLong(), paid.get("txnDate").getAsLong());
        data.add("pspRefNo", t.get("elvevioTxnId"));
        data.add("merTxnId", t.get("merchantTxnId"));
        data.add("merchantId", t.get("merchantId"));
        return PaymentEndpoints.withData(data);
    }

    private static Object pay(ReplacementServer.Call call) throws ReplacementServer.Failure {
        JsonObject req = call.json();
        String payer = String.valueOf(PaymentEndpoints.text(req, "payerVirtualAddress"));
        if (!payer.matches(VPA)) throw new ReplacementServer.Failure(400, "073", "Invalid VPA " + payer);
        String payee = PaymentEndpoints.text(req, "payeeVirtualAddress");
        JsonObject account = req.getAsJsonObject("payeeAccount");
        if (payee == null || payee.isEmpty()) {
            String number = PaymentEndpoints.text(account, "accountNumber");
            String ifsc = PaymentEndpoints.text(account, "ifscCode");
            if (number == null || !number.matches("\\d{6,26}") || ifsc == null || !ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
                throw new ReplacementServer.Failure(400, "079", "No valid payee VPA or account + IFSC");
            }
            payee = number + "@" + ifsc + ".ifsc.npci";
        } else if (!payee.matches(VPA)) {
            throw new ReplacementServer.Failure(400, "073", "Invalid VPA " + payee);
        }
        long amount = req.has("amount") ? Math.round(req.get("amount").getAsDouble() * 100) : 0;
        if (amount <= 0) throw new ReplacementServer.Failure(400, "061", "A positive amount is required");
        long now = System.currentTimeMillis();
        JsonObject data = answer(call.session, req, payee, amount, now);
        data.addProperty("pspRefNo", "UPI" + data.get("upiTxnRefNo").getAsString());
        data.add("txnNote", req.get("txnNote"));
        JsonObject h = new JsonObject();
        h.add("txnId", data.get("pspRefNo"));
        h.addProperty("txnDate", now);
        h.addProperty("txnFlow", "O");
        h.addProperty("txnStatus", "S");
        h.addProperty("paymentMode", "UPI");
        h.addProperty("txnAmount", amount / 100.0);
        h.addProperty("txnShortDesc", req.has("payeeName") ? PaymentEndpoints.text(req, "payeeName") : payee);
        h.addProperty("destAccount", payee);
        TxnEndpoints.record(call.session, h);
        return PaymentEndpoints.withData(data);
    }

    /** The UPI answer of a payment from the payer's account: references made here, amount in major units. */
    private static JsonObject answer(ReplacementServer.Session s, JsonObject req, String payee, long amount, long date) {
        JsonObject data = new JsonObject();
        data.addProperty("upiTxnRefNo", String.format("%012d", Math.floorMod(RANDOM.nextLong(), 1_000_000_000_000L)));
        data.addProperty("npciTxnId", "NPCI" + Long.toHexString(RANDOM.nextLong()).toUpperCase(Locale.ROOT));
        data.addProperty("customerRefNo", String.valueOf(date % 1_000_000_000_000L));
        data.addProperty("txnAmount", String.format(Locale.US, "%d.%02d", amount / 100, amount % 100));
        data.addProperty("txnReqDate", String.valueOf(date));
        data.add("accountNo", req.get("payerAccountId"));
        data.add("payerAddress", req.get("payerVirtualAddress"));
        data.addProperty("payeeAddress", payee);
        data.addProperty("payerName", s.userId);
        data.addProperty("status", "SUCCESS");
        data.addProperty("chargeAttempted", true);
        return data;
    }
}
