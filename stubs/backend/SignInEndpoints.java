/*
 * Replacement back end, sign-in area: stands in for the IAM sign-in service of the React Native
 * host's sign-in page (com.rennero.ordereasy620113.SignInActivity, through the IAM client stand-in
 * in stubs/com/zoho). Codes and tokens are kept in memory.
 * GET /iam/auth?redirect_uri=..[&css_url=..]: the sign-in page, a form.
 * POST /iam/auth (login_id, password, redirect_uri): any non-empty login and password sign in;
 * answered by a redirect to redirect_uri?code=<one-time code>, else the page again with a message.
 * POST /iam/token (code): {"access_token":..} for an unused code, else 400.
 * POST /iam/revoke (token): 200 when the token was live, else 400.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SignInEndpoints {
    /** One-time grant code to the login it was issued for; the same for live tokens. */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private SignInEndpoints() {
    }

    static void register() {
        ReplacementServer.serve("/iam/auth", SignInEndpoints::auth);
        ReplacementServer.serve("/iam/token", SignInEndpoints::token);
        ReplacementServer.serve("/iam/revoke", SignInEndpoints::revoke);
    }

    private static void auth(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            if (!"POST".equals(ex.getRequestMethod())) {
                page(ex, query.get("redirect_uri"), query.get("css_url"), "");
                return;
            }
            Map<String, String> form = body(ex);
            String login = form.getOrDefault("login_id", "");
            String redirect = form.getOrDefault("redirect_uri", "");
            if (redirect.isEmpty()) {
                ReplacementServer.send(ex, 400, "redirect_uri missing", "text/plain");
            } else if (login.isEmpty() || form.getOrDefault("password", "").isEmpty()) {
                page(ex, redirect, form.get("css_url"), "Enter your email address and password.");
            } else {
                String code = ReplacementServer.randomToken();
                CODES.put(code, login);
                ex.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code);
                ex.sendResponseHeaders(302, -1);
            }
        }
    }

    private static void page(HttpExchange ex, String redirect, String css, String message) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Sign in</title>"
                + (css == null ? "" : "<link rel=\"stylesheet\" href=\"" + escape(css) + "\">")
                + "</head><body><h1>Sign in</h1><p class=\"error\">" + escape(message) + "</p>"
                + "<form method=\"post\" action=\"/iam/auth\">"
                + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + escape(redirect == null ? "" : redirect) + "\">"
                + (css == null ? "" : "<input type=\"hidden\" name=\"css_url\" value=\"" + escape(css) + "\">")
                + "<input type=\"email\" name=\"login_id\" placeholder=\"Email address\">"
                + "<input type=\"password\" name=\"password\" placeholder=\"Password\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>";
        ReplacementServer.send(ex, 200, html, "text/html; charset=utf-8");
    }

    private static void token(HttpExchange ex) throws IOException {
        try (ex) {
            String login = CODES.remove(body(ex).getOrDefault("code", ""));
            if (login == null) {
                ReplacementServer.send(ex, 400, "{\"error\":\"invalid_code\"}", "application/json");
                return;
            }
            String token = ReplacementServer.randomToken();
            TOKENS.put(token, login);
            ReplacementServer.send(ex, 200, "{\"access_token\":\"" + token + "\"}", "application/json");
        }
    }

    private static void revoke(HttpExchange ex) throws IOException {
        try (ex) {
            boolean live = TOKENS.remove(body(ex).getOrDefault("token", "")) != null;
            ReplacementServer.send(ex, live ? 200 : 400, live ? "{}" : "{\"error\":\"invalid_token\"}", "application/json");
        }
    }

    private static Map<String, String> body(HttpExchange ex) throws IOException {
        return form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
