/*
 * Stand-in for the 2FA component's own server (branotia's ServerApi), on the replacement back end
 * under /twofa (point the component at it with -Dbranotia.server.url=http://127.0.0.1:<port>/twofa).
 * It does the work for real with state in memory: per-session init with the banks it serves,
 * customer registration with an OTP (the "SMS" is the log line and lastOtp), OTP check, PIN set,
 * check, change and reset, the signed payment consent checked against the customer's public key,
 * balances, a bank-app checkout's credentials (a fresh AES key and aggregator id per call), and the
 * static image pack built as plain coloured PNGs.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class TwoFactorEndpoints {
    public static final String PATH = "/twofa";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile String lastSent;
    private static final Map<String, Customer> CUSTOMERS = new ConcurrentHashMap<>();
    private static final Map<String, String> IMAGE_COLOURS = Map.of("mk_lock.png", "#2E7D32", "mk_img_fingerprint.png", "#1565C0",
            "mk_ic_fingerprint_success.png", "#43A047", "mk_ic_fingerprint_error.png", "#C62828", "mk_poweredbyminkasu_short.png", "#616161");

    static final class Customer {
        final String id = UUID.randomUUID().toString(), token = ReplacementServer.randomToken();
        String publicKey, keyServerFragment, otp, pin, pinUid, biometricKey;
        int otpFailures, pinFailures;
    }

    private TwoFactorEndpoints() {
    }

    public static void register() {
        ReplacementServer.serve(PATH + "/", TwoFactorEndpoints::handle);
    }

    /** The OTP last sent to a customer (what the SMS would carry). */
    public static String lastOtp(String customerId) {
        Customer c = CUSTOMERS.get(customerId);
        return c == null ? null : c.otp;
    }

    /** The OTP this server sent last, to whichever customer. */
    public static String lastOtp() {
        return lastSent;
    }

    private static void handle(HttpExchange ex) throws java.io.IOException {
        try (ex) {
            String[] p = ex.getRequestURI().getPath().substring(PATH.length() + 1).split("/");
            if (p.length == 2 && p[0].equals("images")) {
                ReplacementServer.send(ex, 200, imagePack(), "application/zip");
                return;
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject in = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            JsonObject out;
            if (p[0].equals("v1")) {
                out = p[1].equals("minkasu-init") ? init(ex) : p[1].equals("bank-app-checkout-credentials") ? checkoutCredentials() : ok();
            } else if (p.length == 2) {
                out = register(in);
            } else {
                Customer c = CUSTOMERS.get(p[2]);
                if (c == null || !c.token.equals(ex.getRequestHeaders().getFirst("minkasuaccesstoken"))) {
                    out = error(2508, "Unknown customer or token");
                } else {
                    out = customerCall(c, p[p.length - 1], in);
                }
            }
            ReplacementServer.send(ex, 200, out.toString(), "application/json");
        } catch (Exception e) {
            ReplacementServer.send(ex, 500, error(2600, String.valueOf(e)).toString(), "application/json");
        }
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "Success");
        return o;
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "Failed");
        o.addProperty("error_code", code);
        o.addProperty("error", message);
        return o;
    }

    /** Every bank of the component's list, for credit, debit and net banking. */
    private static JsonObject init(HttpExchange ex) {
        JsonObject o = ok(), banks = new JsonObject(), merchant = new JsonObject(), images = new JsonObject();
        for (int code = 996; code <= 1084; code++) {
            JsonObject bank = new JsonObject();
            bank.addProperty("bank_name", "Bank " + code);
            for (int type = 1; type <= 3; type++) {
                JsonObject t = new JsonObject();
                t.addProperty("consent_string_version", 2);
                t.addProperty("auth_api_version", 1);
                bank.add(String.valueOf(type), t);
            }
            banks.add(String.valueOf(code), bank);
        }
        o.add("bank_info", banks);
        merchant.addProperty("merchant_id", "merchant-1");
        merchant.addProperty("merchant_app_id", "app-1");
        o.add("merchant_info", merchant);
        images.addProperty("img_static_url", "http://" + ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort()
                + PATH + "/images/static.zip");
        images.addProperty("img_static_l_version", "3.0.1");
        o.add("image_info", images);
        return o;
    }

    /** The key that the bank app's checkout payload is encrypted with, and the aggregator it pays through. */
    private static JsonObject checkoutCredentials() {
        byte[] key = new byte[32];
        RANDOM.nextBytes(key);
        JsonObject o = ok();
        o.addProperty("bank_app_checkout_enc_key", Base64.getEncoder().encodeToString(key));
        o.addProperty("bank_app_checkout_aggregator_id", "aggregator-" + UUID.randomUUID());
        return o;
    }

    private static JsonObject register(JsonObject in) {
        Customer c = new Customer();
        c.publicKey = in.get("customer_public_key").getAsString();
        c.keyServerFragment = in.get("private_key_server_fragment").getAsString();
        CUSTOMERS.put(c.id, c);
        sendOtp(c);
        JsonObject o = ok();
        o.addProperty("customer_id", c.id);
        o.addProperty("global_customer_id", c.id);
        o.addProperty("mk_accesstoken_reg", c.token);
        o.addProperty("merchant_name", "Merchant One");
        return o;
    }

    private static void sendOtp(Customer c) {
        c.otp = lastSent = String.format("%06d", RANDOM.nextInt(1_000_000));
        c.otpFailures = 0;
        System.out.println("2FA OTP for customer " + c.id + ": " + c.otp);
    }

    private static JsonObject withKey(Customer c) {
        JsonObject o = ok();
        o.addProperty("private_key_server_fragment", c.keyServerFragment);
        o.addProperty("pin_uid", c.pinUid);
        return o;
    }

    private static String str(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : null;
    }

    private static JsonObject customerCall(Customer c, String call, JsonObject in) throws Exception {
        switch (call) {
            case "init-verify":
                sendOtp(c);
                return ok();
            case "otp-verify":
                if (c.otp == null || !c.otp.equals(str(in, "customer_otp"))) {
                    return ++c.otpFailures >= 3 ? error(2515, "Too many wrong OTPs") : error(2513, "Wrong OTP");
                }
                c.otp = null;
                JsonObject verified = c.pin != null ? withKey(c) : ok();
                verified.addProperty("is_pin_setup", String.valueOf(c.pin != null));
                return verified;
            case "complete-verify":
                if (c.otp != null || c.pin != null) return error(2502, "PIN can't be set now");
                c.pin = str(in, "customer_pin");
                c.pinUid = UUID.randomUUID().toString();
                return withKey(c);
            case "verify-pin":
                if (c.pin == null) return error(2510, "No PIN");
                if (!c.pin.equals(str(in, "customer_pin"))) {
                    if (++c.pinFailures >= 3) {
                        c.pin = null;
                        return error(2514, "PIN disabled after wrong attempts");
                    }
                    return error(2501, "Wrong PIN");
                }
                c.pinFailures = 0;
                if (str(in, "new_customer_pin") != null) {
                    c.pin = str(in, "new_customer_pin");
                    c.pinUid = UUID.randomUUID().toString();
                }
                return withKey(c);
            case "forgot-pin":
                c.pin = null;
                return ok();
            case "auth":
                return auth(c, in);
            case "account-balance":
                JsonObject balance = ok();
                balance.addProperty("balance_amount", "100000");
                balance.addProperty("currency_code", "356");
                balance.addProperty("currency_exponent", "2");
                return balance;
            default:
                return ok();
        }
    }

    /** The consent must be signed with the customer's key: the registration key for "P", the fingerprint key for "F". */
    private static JsonObject auth(Customer c, JsonObject in) throws Exception {
        if (in.has("biometric_keys"))
            c.biometricKey = in.getAsJsonObject("biometric_keys").get("biometric_public_key").getAsString();
        boolean fingerprint = "F".equalsIgnoreCase(str(in, "authentication_type"));
        String key = fingerprint ? c.biometricKey : c.publicKey;
        if (key == null || (!fingerprint && (c.pinUid == null || !c.pinUid.equals(str(in, "pin_uid")))))
            return error(2509, "No key for this authentication");
        Signature signature = Signature.getInstance(fingerprint ? "SHA256withECDSA" : "SHA256withRSA");
        signature.initVerify(publicKey(key, fingerprint ? "EC" : "RSA"));
        signature.update(str(in, "payment_consent").getBytes(StandardCharsets.UTF_8));
        if (!signature.verify(Base64.getMimeDecoder().decode(str(in, "customer_signature"))))
            return error(2509, "Consent signature does not verify");
        JsonObject o = ok();
        o.addProperty("auth_id", UUID.randomUUID().toString());
        o.addProperty("bank_txn_id", str(in, "bank_txn_id"));
        o.addProperty("load_redirect_url", "false");
        return o;
    }

    private static PublicKey publicKey(String base64, String algorithm) throws Exception {
        return KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(base64)));
    }

    /** The static pack: one solid coloured square per image the screens show. */
    private static byte[] imagePack() throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> e : IMAGE_COLOURS.entrySet()) {
                BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = image.createGraphics();
                g.setColor(Color.decode(e.getValue()));
                g.fillRect(0, 0, 48, 48);
                g.dispose();
                zip.putNextEntry(new ZipEntry(e.getKey()));
                ImageIO.write(image, "png", zip);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
