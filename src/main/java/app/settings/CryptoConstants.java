/*
 * Holds the key, cipher transformation and algorithm name that response decryption reads; all
 * three are filled from the decoder once, when the class is first loaded.
 */
package app.settings;

import app.codec.StringCodec;
import app.weather.base.StringDecoder;

public class CryptoConstants {
    public static String key;
    public static String transformation;
    public static String algorithm;

    static {
        StringDecoder decoder = (StringDecoder) StringCodec.decoder;
        key = decoder.decode(new byte[]{});
        transformation = decoder.decode(new byte[]{});
        algorithm = decoder.decode(new byte[]{});
    }
}
