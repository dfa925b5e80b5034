// One request to the local server stand-in: its path, its parameters and its body.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Req {
    final String method, path, body, client;
    final Map<String, String> params = new HashMap<>();
    private String signed;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath();
        client = ex.getRemoteAddress().getAddress().getHostAddress();
        body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parse(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String salt = ex.getRequestHeaders().getFirst("Salt");
        String form = salt != null && !salt.isEmpty() && "POST".equalsIgnoreCase(method) ? unseal(body, salt) : null;
        if (form != null) parse(form);
        else if (type != null && type.contains("x-www-form-urlencoded")) parse(body);
        if (body.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                }
            } catch (RuntimeException ignored) {
                // a body that only looks like JSON adds no parameters
            }
        }
    }

    /**
     * A POST sent with a Salt header carries its form AES-encrypted (CBC, PKCS5 padding) and in
     * Base64; key and IV are the first 16 hex digits of the md5 of the secure key (the
     * {@value LocalServer#SECURE_KEY} setting) followed by the salt. Null when the body does not
     * open with that key.
     */
    static String unseal(String sealed, String salt) {
        try {
            String source = String.format(Locale.ROOT, "%s%s", System.getProperty(LocalServer.SECURE_KEY), salt);
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            byte[] key = hex.substring(0, 16).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(sealed)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private void parse(String query) {
        if (query == null) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.putIfAbsent(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * A parameter sent plainly, or else found in the signed "value" parameter (Base64 of the
     * joined "key=value" pairs). The joint between pairs may be any text, so the value is the
     * longest match of {@code shape} right after "key=".
     */
    String param(String name, String shape) {
        String plain = params.get(name);
        if (plain != null) return plain;
        if (signed == null) {
            signed = "";
            String value = params.get("value");
            if (value != null) {
                try {
                    signed = new String(Base64.getUrlDecoder().decode(value.trim().replace(' ', '-').replace('+', '-').replace('/', '_')), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    signed = value;
                }
            }
        }
        Matcher m = Pattern.compile(Pattern.quote(name + "=") + "(" + shape + ")").matcher(signed);
        return m.find() ? m.group(1) : null;
    }

    /** The body as a JSON object, empty when it is none. */
    JsonObject json() {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
