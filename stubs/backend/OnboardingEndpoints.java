/*
 * Replacement back end, onboarding area (stand-in for the SDK back end's onboarding, KYC and
 * vendor-token services; OnboardingApi and AuthService.token). State in memory: users (seeded from
 * the JSON array file -Dbackend.users, default stubs/backend/onboarding-users.json, and made by a
 * validated OTP for a new mobile), OTPs, devices, RSA keys, SIM payloads and Aadhaar checks.
 * A user is the one logged in with the session's token (login, OTP validation and SIM verification
 * hand out such a token), else the one named by X-ACCOUNT-NUMBER. Refusals are answered with
 * HTTP 200 and an ElvevioResponseCode in resCode: "100" wrong OTP, "061" third wrong OTP, "062"
 * unknown account, "050" wrong PIN, "058" not verified, "053" bad input, "150" data mismatch.
 * No SMS is sent: the OTP is in generateOTP's answer (otpVal) and an Aadhaar OTP in sentOtp().
 * POST api/token-service/new/token is plain JSON (made before the shared key exists), as
 * TokenApi's partner token: it needs X-API-KEY equal to clientId and the client's EC key
 * (Base64 JWK) as clientSecret.
 */
package backend;

import com.elvevio.basesdklib.security.JdkBC_ECDH_Util;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;

public final class OnboardingEndpoints {

    static final class User {
        String accountNumber, mobile, firstName, lastName, emailId, gender, dob, age, vpa, keyRef;
        int signInMode, kycLevel, walletBalance, coinsEarned, gemsEarned;
        boolean bankCustomer, walletCreated, simVerified;
        Map<Integer, String> credentials = new ConcurrentHashMap<>();
        Set<String> devices = ConcurrentHashMap.newKeySet();
        JsonArray recentTxns = new JsonArray(), pendingRequests = new JsonArray(), walletRequests = new JsonArray();
    }

    private static final class Otp {
        final String mobile, value;
        final long expiry = System.currentTimeMillis() + 5 * 60 * 1000L;
        int attempts;
        boolean verified;
        String account;

        Otp(String mobile, String value) {
            this.mobile = mobile;
            this.value = value;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final AtomicLong NEXT_ACCOUNT = new AtomicLong(200001);
    private static final Map<String, User> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> LOGINS = new ConcurrentHashMap<>();
    private static final Map<String, Otp> OTPS = new ConcurrentHashMap<>();
    private static final Map<String, Otp> KYC = new ConcurrentHashMap<>();
    private static final Map<String, String> KEY_OWNERS = new ConcurrentHashMap<>();
    private static final Map<String, String[]> PAYLOADS = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> VENDOR_PROFILES = new ConcurrentHashMap<>();
    private static KeyPair serverKey;
    private static String serverPublicKey;

    private OnboardingEndpoints() {
    }

    static synchronized void register() throws java.io.IOException {
        if (serverKey == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(new ECGenParameterSpec("secp256r1"));
                serverKey = generator.generateKeyPair();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            String jwk = new ECKey.Builder(Curve.P_256, (ECPublicKey) serverKey.getPublic()).build().toJSONString();
            serverPublicKey = Base64.getEncoder().encodeToString(jwk.getBytes(StandardCharsets.UTF_8));
            Path seed = Paths.get(System.getProperty("backend.users", "stubs/backend/onboarding-users.json"));
            if (Files.isRegularFile(seed)) {
                for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonArray()) {
                    User user = ReplacementServer.GSON.fromJson(e, User.class);
                    USERS.put(user.accountNumber, user);
                }
            }
        }
        ReplacementServer.serve(ReplacementServer.API_PATH + "token-service/new/token", OnboardingEndpoints::token);
        ReplacementServer.route("token-service/vendor/v1/saveUserProfile/", OnboardingEndpoints::vendorProfile);
        ReplacementServer.route("onboarding/user/status/v1", OnboardingEndpoints::status);
        ReplacementServer.route("onboarding/otp/generateOTP/v1", OnboardingEndpoints::generateOtp);
        ReplacementServer.route("onboarding/otp/validateOTP/v1", OnboardingEndpoints::validateOtp);
        ReplacementServer.route("onboarding/user/login/v1", OnboardingEndpoints::login);
        ReplacementServer.route("onboarding/user/logout/v1", c -> {
            LOGINS.remove(c.session.token);
            return ReplacementServer.success();
        });
        ReplacementServer.route("onboarding/user/deviceValidation/v1", OnboardingEndpoints::deviceValidation);
        ReplacementServer.route("onboarding/userDevice/updateDeviceDetails/v1", c -> {
            user(c).devices.add(text(c.json(), "deviceId"));
            return ReplacementServer.success();
        });
        ReplacementServer.route("onboarding/userProfile/fetchDetails/v1", c -> ok(details(user(c))));
        ReplacementServer.route("onboarding/userProfile/fetchPortfolioDetails/v1", OnboardingEndpoints::portfolio);
        ReplacementServer.route("drools/profileCategory/fetch/api/v1", c -> {
            user(c);
            return ReplacementServer.success();
        });
        ReplacementServer.route("wallet/rm/quickpay/v1", c -> ok(user(c).recentTxns));
        ReplacementServer.route("wallet/rm/fetch/v2", c -> ok(user(c).pendingRequests));
        ReplacementServer.route("wallet/rm/fetch/v1", OnboardingEndpoints::pendingRequests);
        ReplacementServer.route("onboarding/user/getPublicKey/v1", c -> publicKey(c, "publicKey"));
        ReplacementServer.route("onboarding/user/auth/getPublicKeyForPVC/v1", c -> publicKey(c, "rsaPubKey"));
        ReplacementServer.route("onboarding/user/saveCredentials/v1", OnboardingEndpoints::saveCredentials);
        ReplacementServer.route("onboarding/user/auth/saveEncryptedPayLoad/v1", OnboardingEndpoints::savePayload);
        ReplacementServer.route("onboarding/user/auth/validatePayLoad/v1", OnboardingEndpoints::validatePayload);
        ReplacementServer.route("onboarding/user/auth/checkStatus/v1", OnboardingEndpoints::simStatus);
        ReplacementServer.route("onboarding/user/auth/simVerification/v1", OnboardingEndpoints::simVerification);
        ReplacementServer.route("onboarding/user/v1/firebaseauthtoken", c -> {
            user(c);
            JsonObject out = ReplacementServer.success();
            out.addProperty("data", ReplacementServer.randomToken());
            return out;
        });
        ReplacementServer.route("onboarding/ekyc/v1/aadhaar/verify/number", OnboardingEndpoints::aadhaarNumber);
        ReplacementServer.route("onboarding/ekyc/v1/aadhaar/verify/otp", OnboardingEndpoints::aadhaarOtp);
        ReplacementServer.route("onboarding/ekyc/v1/aadhaar/verify/resendOtp", OnboardingEndpoints::aadhaarResend);
        ReplacementServer.route("onboarding/ekyc/v1/aadhaar/userConfirmation", OnboardingEndpoints::aadhaarConfirmation);
    }

    /** The OTP that the Aadhaar check sent to the holder's phone for this trace id (no SMS is sent here). */
    public static String sentOtp(String traceId) {
        Otp otp = KYC.get(traceId);
        return otp == null ? null : otp.value;
    }

    // ---- helpers ----

    private static JsonObject ok(Object data) {
        JsonObject out = ReplacementServer.success();
        out.add("data", data instanceof JsonElement ? (JsonElement) data : ReplacementServer.GSON.toJsonTree(data));
        return out;
    }

    private static JsonObject refuse(String code, String desc) {
        JsonObject out = new JsonObject();
        out.addProperty("resCode", code);
        out.addProperty("resDesc", desc);
        return out;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    private static String header(ReplacementServer.Call c, String name) {
        return c.exchange.getRequestHeaders().getFirst(name);
    }

    private static User user(ReplacementServer.Call c) throws ReplacementServer.Failure {
        String account = LOGINS.get(c.session.token);
        User user = USERS.get(String.valueOf(account != null ? account : header(c, "X-ACCOUNT-NUMBER")));
        if (user == null) throw new ReplacementServer.Failure(401, "062", "Not logged in and no known account");
        return user;
    }

    private static User byMobile(String mobile) {
        for (User u : USERS.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    /** A new token on the same shared key, bound to the user: {token, expiry}. */
    private static JsonObject loginToken(ReplacementServer.Call c, User user) {
        ReplacementServer.Session s = ReplacementServer.addSession(c.session.partnerCode, user.accountNumber,
                c.session.apiKey, c.session.sharedKey, TokenApi.ttl());
        LOGINS.put(s.token, user.accountNumber);
        JsonObject data = new JsonObject();
        data.addProperty("token", s.token);
        data.addProperty("expiry", s.expiry);
        return data;
    }

    // ---- token ----

    private static void token(HttpExchange ex) throws java.io.IOException {
        try (ex) {
            JsonObject req;
            ECPublicKey clientKey;
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Once a session is open, the SDK's token client encrypts the body with that session's key
            // (LoginCommonIntent); the answer then goes back encrypted with the same key.
            ReplacementServer.Session via = null;
            if (!body.trim().startsWith("{")) {
                for (ReplacementServer.Session open : ReplacementServer.sessionsOf(String.valueOf(ex.getRequestHeaders().getFirst("X-API-KEY")))) {
                    try {
                        body = ReplacementServer.decrypt(open.sharedKey, body);
                        via = open;
                        break;
                    } catch (Exception e) {
                        // another session's key
                    }
                }
            }
            try {
                req = JsonParser.parseString(body).getAsJsonObject();
                clientKey = ECKey.parse(new String(Base64.getMimeDecoder().decode(text(req, "clientSecret")), StandardCharsets.UTF_8)).toECPublicKey();
            } catch (Exception e) {
                ReplacementServer.fail(ex, new ReplacementServer.Failure(400, "053", "Need clientId and clientSecret (Base64 of the EC JWK)"));
                return;
            }
            String apiKey = text(req, "clientId");
            if (apiKey.isEmpty() || !apiKey.equals(ex.getRequestHeaders().getFirst("X-API-KEY"))) {
                ReplacementServer.fail(ex, new ReplacementServer.Failure(401, "057", "X-API-KEY must be the clientId"));
                return;
            }
            byte[] shared = JdkBC_ECDH_Util.handleKeyAgreement(clientKey, (ECPrivateKey) serverKey.getPrivate());
            HKDFBytesGenerator hkdf = new HKDFBytesGenerator(new SHA256Digest());
            hkdf.init(new HKDFParameters(shared, apiKey.getBytes(StandardCharsets.UTF_8), null));
            byte[] sessionKey = new byte[32];
            hkdf.generateBytes(sessionKey, 0, 32);
            ReplacementServer.Session s = ReplacementServer.addSession(apiKey, "", apiKey, sessionKey, TokenApi.ttl());
            JsonObject out = ReplacementServer.success();
            out.addProperty("token", s.token);
            out.addProperty("expiry", s.expiry);
            out.addProperty("serverPublicKey", serverPublicKey);
            out.addProperty("SDKApiKey", apiKey);
            try {
                ReplacementServer.send(ex, 200, via == null ? out.toString() : ReplacementServer.encrypt(via.sharedKey, out.toString()), "application/json");
            } catch (java.io.IOException e) {
                throw e;
            } catch (Exception e) {
                throw new java.io.IOException(e);
            }
        }
    }

    private static Object vendorProfile(ReplacementServer.Call c) {
        JsonObject req = c.json();
        if (text(req, "userId").isEmpty()) return refuse("054", "Missing userId");
        VENDOR_PROFILES.put(text(req, "userId"), req);
        JsonObject out = ReplacementServer.success();
        out.addProperty("data", ReplacementServer.randomToken());
        return out;
    }

    // ---- registration, OTP, login ----

    private static Object status(ReplacementServer.Call c) {
        String mobile = text(c.json(), "mobile");
        User user = byMobile(mobile);
        JsonObject entry = new JsonObject();
        entry.addProperty("mobile", mobile);
        entry.addProperty("registered", user != null && !user.credentials.isEmpty());
        if (user != null) {
            entry.addProperty("accountNumber", user.accountNumber);
            entry.addProperty("signInMode", user.signInMode);
            entry.addProperty("hostKYC", String.valueOf(user.kycLevel));
            entry.addProperty("deviceId", user.devices.isEmpty() ? "" : user.devices.iterator().next());
        }
        JsonArray data = new JsonArray();
        data.add(entry);
        return ok(data);
    }

    private static Object generateOtp(ReplacementServer.Call c) {
        String mobile = text(c.json(), "mobile");
        if (!mobile.matches("\\d{10}")) return refuse("053", "A 10-digit mobile number is needed");
        String ref = ReplacementServer.randomToken();
        Otp otp = new Otp(mobile, digits(6));
        OTPS.put(ref, otp);
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        data.addProperty("otpRef", ref);
        data.addProperty("otpVal", otp.value);
        return ok(data);
    }

    /** Checks a one-time code; null when right, else the refusal. A third wrong try ends the code. */
    private static JsonObject check(Map<String, Otp> store, String ref, Otp otp, String value) {
        if (otp == null || otp.expiry < System.currentTimeMillis()) {
            store.remove(ref);
            return refuse("053", "Unknown or expired OTP reference");
        }
        if (otp.value.equals(value)) return null;
        if (++otp.attempts >= 3) {
            store.remove(ref);
            return refuse("061", "Too many wrong OTPs");
        }
        return refuse("100", "Wrong OTP");
    }

    private static Object validateOtp(ReplacementServer.Call c) {
        JsonObject req = c.json();
        String ref = text(req, "otpRef");
        Otp otp = OTPS.get(ref);
        if (otp != null && !otp.mobile.equals(text(req, "mobile"))) return refuse("150", "OTP was sent to another mobile");
        JsonObject refused = check(OTPS, ref, otp, text(req, "otpVal"));
        if (refused != null) return refused;
        OTPS.remove(ref);
        User user = byMobile(otp.mobile);
        if (user == null) {
            user = new User();
            user.accountNumber = String.valueOf(NEXT_ACCOUNT.getAndIncrement());
            user.mobile = otp.mobile;
            USERS.put(user.accountNumber, user);
        }
        if (!text(req, "deviceId").isEmpty()) user.devices.add(text(req, "deviceId"));
        JsonObject data = loginToken(c, user);
        data.addProperty("accountNumber", user.accountNumber);
        data.addProperty("serverPublicKey", serverPublicKey);
        return ok(data);
    }

    private static Object login(ReplacementServer.Call c) {
        User user = USERS.get(String.valueOf(header(c, "X-ACCOUNT-NUMBER")));
        if (user == null) return refuse("062", "Unknown account");
        JsonObject req = c.json();
        int mode = req.has("signInMode") ? req.get("signInMode").getAsInt() : 0;
        String expected = user.credentials.get(mode);
        if (expected == null) return refuse("058", "No credential saved for sign-in mode " + mode);
        if (!expected.equals(text(req, "pin"))
                || (!text(req, "keyRef").isEmpty() && !text(req, "keyRef").equals(user.keyRef))) {
            return refuse("050", "Wrong PIN");
        }
        if (!text(req, "deviceId").isEmpty()) user.devices.add(text(req, "deviceId"));
        JsonObject data = loginToken(c, user);
        data.addProperty("msg", "Login successful");
        return ok(data);
    }

    private static Object deviceValidation(ReplacementServer.Call c) throws ReplacementServer.Failure {
        User user = user(c);
        JsonObject data = new JsonObject();
        data.addProperty("appUpdateRequired", false);
        data.addProperty("authenticationMode", user.devices.contains(text(c.json(), "deviceId")) ? user.signInMode : 0);
        return ok(data);
    }

    // ---- profile, portfolio, requests ----

    private static JsonObject details(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("accountNumber", u.accountNumber);
        d.addProperty("mobile", u.mobile);
        d.addProperty("firstName", u.firstName);
        d.addProperty("lastName", u.lastName);
        d.addProperty("emailId", u.emailId);
        d.addProperty("gender", u.gender);
        d.addProperty("dob", u.dob);
        d.addProperty("age", u.age);
        d.addProperty("vpa", u.vpa);
        d.addProperty("kycLevel", u.kycLevel);
        d.addProperty("bankCustomer", u.bankCustomer);
        d.addProperty("walletCreated", u.walletCreated);
        d.addProperty("walletStatus", u.walletCreated ? "ACTIVE" : "NOT_CREATED");
        return d;
    }

    private static Object portfolio(ReplacementServer.Call c) throws ReplacementServer.Failure {
        User u = user(c);
        JsonObject d = new JsonObject();
        d.addProperty("walletBalance", u.walletBalance);
        d.addProperty("coinsEarned", u.coinsEarned);
        d.addProperty("gemsEarned", u.gemsEarned);
        return ok(d);
    }

    private static Object pendingRequests(ReplacementServer.Call c) throws ReplacementServer.Failure {
        User u = user(c);
        JsonObject d = new JsonObject();
        d.add("collectListResponse", new JsonObject());
        d.addProperty("upiServiceError", false);
        d.add("walletListResponse", u.walletRequests);
        d.addProperty("walletServiceError", false);
        return ok(d);
    }

    // ---- keys and credentials ----

    /** A new RSA key for the user's credentials: {keyRef, <keyName>: Base64 X.509 public key}. */
    private static Object publicKey(ReplacementServer.Call c, String keyName) throws Exception {
        User u = user(c);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String ref = ReplacementServer.randomToken();
        KEY_OWNERS.put(ref, u.accountNumber);
        JsonObject d = new JsonObject();
        d.addProperty("keyRef", ref);
        d.addProperty(keyName, Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded()));
        return ok(d);
    }

    private static Object saveCredentials(ReplacementServer.Call c) throws ReplacementServer.Failure {
        User u = user(c);
        JsonObject req = c.json();
        String keyRef = text(req, "keyRef");
        if (!keyRef.isEmpty() && !u.accountNumber.equals(KEY_OWNERS.get(keyRef))) return refuse("150", "Key reference not issued to this user");
        if (text(req, "pin").isEmpty()) return refuse("054", "Missing pin");
        int mode = req.has("signInMode") ? req.get("signInMode").getAsInt() : 0;
        u.credentials.put(mode, text(req, "pin"));
        u.signInMode = mode;
        if (!keyRef.isEmpty()) u.keyRef = keyRef;
        JsonObject d = new JsonObject();
        d.addProperty("msg", "Credentials saved");
        return ok(d);
    }

    // ---- SIM verification by SMS payload ----

    private static Object savePayload(ReplacementServer.Call c) throws ReplacementServer.Failure {
        User u = user(c);
        String payload = text(c.json(), "payLoad");
        if (payload.isEmpty()) return refuse("054", "Missing payLoad");
        String ref = ReplacementServer.randomToken();
        PAYLOADS.put(ref, new String[]{u.accountNumber, payload, "PENDING"});
        JsonObject d = new JsonObject();
        d.addProperty("destinationNo", System.getProperty("backend.smsNumber", "5676791"));
        d.addProperty("envKeyword", "ELV");
        d.addProperty("keyForPayload", ref);
        d.addProperty("programId", "6019");
        return ok(d);
    }

    /** The SMS gateway's report of a received SMS: it verifies the SIM whose number sent the saved payload. */
    private static Object validatePayload(ReplacementServer.Call c) throws ReplacementServer.Failure {
        String auth = header(c, "X-BASIC-AUTH");
        if (auth == null || auth.isEmpty()) throw new ReplacementServer.Failure(401, "057", "Missing X-BASIC-AUTH");
        JsonObject req = c.json();
        if (!"ELV".equals(text(req, "keyword"))) return refuse("150", "Unknown keyword");
        for (String[] p : PAYLOADS.values()) {
            User u = USERS.get(p[0]);
            if (p[1].equals(text(req, "smsbody")) && u.mobile.equals(text(req, "senderNumber"))) {
                p[2] = "VERIFIED";
                u.simVerified = true;
                return ReplacementServer.success();
            }
        }
        return refuse("150", "No saved payload from this number");
    }

    private static Object simStatus(ReplacementServer.Call c) {
        String[] p = PAYLOADS.get(String.valueOf(header(c, "X-KEYREF-VAL")));
        if (p == null) return refuse("053", "Unknown payload key");
        JsonObject d = new JsonObject();
        d.addProperty("response", p[2]);
        return ok(d);
    }

    private static Object simVerification(ReplacementServer.Call c) throws ReplacementServer.Failure {
        User u = user(c);
        if (!u.simVerified) return refuse("058", "SIM not verified");
        JsonObject d = loginToken(c, u);
        d.addProperty("itpEnabled", false);
        return ok(d);
    }

    // ---- Aadhaar eKYC ----

    private static JsonObject sendAadhaarOtp(Otp otp) {
        String traceId = ReplacementServer.randomToken();
        KYC.put(traceId, otp);
        JsonObject out = ReplacementServer.success();
        out.addProperty("traceId", traceId);
        return out;
    }

    private static Object aadhaarNumber(ReplacementServer.Call c) throws ReplacementServer.Failure {
        User u = user(c);
        String number = text(c.json(), "aadhaarNumber");
        if (!number.matches("\\d{12}")) return refuse("053", "An Aadhaar number has 12 digits");
        Otp otp = new Otp(number, digits(6));
        otp.account = u.accountNumber;
        return sendAadhaarOtp(otp);
    }

    private static Object aadhaarResend(ReplacementServer.Call c) {
        Otp old = KYC.remove(text(c.json(), "previousTraceId"));
        if (old == null) return refuse("053", "Unknown trace id");
        Otp otp = new Otp(old.mobile, digits(6));
        otp.account = old.account;
        return sendAadhaarOtp(otp);
    }

    private static Object aadhaarOtp(ReplacementServer.Call c) {
        JsonObject req = c.json();
        String traceId = text(req, "traceId");
        Otp otp = KYC.get(traceId);
        JsonObject refused = check(KYC, traceId, otp, String.format("%06d", req.has("otp") ? req.get("otp").getAsInt() : -1));
        if (refused != null) return refused;
        otp.verified = true;
        return ReplacementServer.success();
    }

    private static Object aadhaarConfirmation(ReplacementServer.Call c) throws ReplacementServer.Failure {
        User u = user(c);
        JsonObject req = c.json();
        Otp otp = KYC.get(text(req, "traceId"));
        if (otp == null || !otp.verified || !u.accountNumber.equals(otp.account)) return refuse("058", "Aadhaar OTP not verified");
        KYC.remove(text(req, "traceId"));
        u.firstName = text(req, "name");
        u.gender = text(req, "gender");
        u.dob = text(req, "dob");
        u.emailId = text(req, "email");
        u.kycLevel = 2;
        u.walletCreated = true;
        JsonObject out = ReplacementServer.success();
        out.addProperty("isCardCreated", true);
        return out;
    }
}
