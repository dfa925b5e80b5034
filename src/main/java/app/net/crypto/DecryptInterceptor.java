/*
 * Rewrites each HTTP response body that passes through an OkHttp chain by decrypting one embedded
 * field before the rest of the app reads it. intercept forwards the request, reads the whole body
 * as text and hands it to decrypt. decrypt parses the text as JSON and, if the named field holds a
 * non-empty Base64 string, decrypts it with the cipher settings from CryptoConstants and replaces
 * the string with the resulting JSON object. Any failure leaves the body text as it was and may
 * update the error timestamp held in lastErrorTime.
 */
package app.net.crypto;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.codec.StringCodec;
import app.settings.CryptoConstants;
import app.weather.base.StringDecoder;

import app.runtime.intrinsics.NullChecks;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class DecryptInterceptor implements Interceptor {
    /**
     * Epoch milliseconds of the last error that passed the five-second gate; starting at zero lets
     * the first error through.
     */
    public long lastErrorTime = 0L;

    /**
     * Returns the input text unchanged when the field is missing or empty. Otherwise it returns
     * the whole object re-serialized, so the field's Base64 string comes back as a nested JSON
     * object. Malformed JSON, Base64 or cipher data surfaces as an exception to the caller.
     */
    public final String decrypt(String jsonString)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidParameterSpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, JSONException {

        JSONObject root = new JSONObject(jsonString);
        StringDecoder decoder = (StringDecoder) StringCodec.decoder;

        if (root.has(decoder.decode(new byte[]{}))) {
            String enc = root.getString(decoder.decode(new byte[]{}));
            NullChecks.checkNotNullMessage(enc, decoder.decode(new byte[]{}));

            if (!(enc.length() == 0)) {
                String key = CryptoConstants.key;
                // Base64.DEFAULT accepts padded text that may contain line breaks; the decoded
                // bytes are the ciphertext passed to doFinal.
                byte[] encryptedData = Base64.decode(enc, Base64.DEFAULT);

                // The key string's UTF-8 bytes are used as the raw key, so their length must suit
                // the algorithm named in CryptoConstants or cipher.init throws.
                byte[] keyBytes = CryptoConstants.key.getBytes(StandardCharsets.UTF_8);

                final Cipher cipher = Cipher.getInstance(CryptoConstants.transformation);
                SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, CryptoConstants.algorithm);

                // The key bytes also serve as the IV
                AlgorithmParameters algorithmParameters = AlgorithmParameters.getInstance(CryptoConstants.algorithm);
                algorithmParameters.init(new IvParameterSpec(keyBytes));

                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, algorithmParameters);

                // doFinal decrypts the whole buffer in one pass and checks the padding; a wrong
                // key or truncated data throws here.
                byte[] decrypted = cipher.doFinal(encryptedData);

                String decryptedJson = new String(decrypted, StandardCharsets.UTF_8);

                // The plaintext must itself be a JSON object; an array or a bare value makes this
                // constructor throw.
                JSONObject decryptedData = new JSONObject(decryptedJson);
                root.put(decoder.decode(new byte[]{}), decryptedData);

                jsonString = root.toString();
                NullChecks.checkNotNullMessage(jsonString, decoder.decode(new byte[]{}));
            }
        }
        return jsonString;
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        NullChecks.checkNotNullParameter(chain, ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));

        Request request = chain.request();
        // The body is read and then rebuilt because an OkHttp response body can be consumed only
        // once.
        Response response = chain.proceed(request);

        ResponseBody body = response.body();
        MediaType contentType = body != null ? body.contentType() : null;

        // Read body once
        String rawJson = body != null ? body.string() : "";
        if (rawJson == null) rawJson = "";

        // Seeding with the raw text means any failure below returns the original body. A null body
        // becomes "", which JSONObject rejects, so the rebuilt body is empty.
        String finalJson = rawJson;
        try {
            finalJson = decrypt(rawJson);
        } catch (Exception e) {
            e.printStackTrace();

            long now = System.currentTimeMillis();
            // Example: with lastErrorTime at 7,000 and an error at 10,000, elapsed is 3,000, under
            // 5,000, so the timestamp stays. An error at 12,500 passes the gate and resets it.
            long elapsed = now - lastErrorTime;

            // Report at most once every 5 seconds
            if (elapsed >= TimeUnit.SECONDS.toMillis(5L)) {
                lastErrorTime = now;
                NullChecks.checkNotNullMessage(e.getClass().getSimpleName(),
                        ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));
            }
        }
        Response.Builder builder = response.newBuilder();

        // Reusing the original content type keeps the media type callers expect, and newBuilder
        // carries over the other response fields.
        ResponseBody newBody = ResponseBody.create(contentType, finalJson);

        return builder.body(newBody).build();
    }
}
