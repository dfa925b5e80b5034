package app.util.bytes;

import java.io.DataInput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Utilités pour manipuler des octets
 */
public class ByteUtils {
    
    /**
     * Signature that matchesMagic compares against byte for byte.
     */
    public static final byte[] MAGIC_BYTES = new byte[] { 
        108, 116, 108, 111, 
        118, 101, 122, 104 
    };
    
    /**
     * Lecture d'un short en petit boutisme
     * @param input Data input
     * @return short
     * @throws IOException Any I/O error
     */
    public static short readShortLE(DataInput input) throws IOException {
        byte[] temp = new byte[2];
        // Throws if fewer than two bytes remain.
        input.readFully(temp);
        ByteBuffer bb = ByteBuffer.wrap(temp).order(ByteOrder.LITTLE_ENDIAN);
        // For example, bytes 0x01, 0x02 give 0x0201 = 513.
        return bb.getShort(0);
    }
    
    /**
     * Vérifie si le tableau correspond exactement aux octets magiques
     * @param file octets à comparer
     * @return la confirmation
     */
    public static boolean matchesMagic(byte[] file) {
        // The array must be exactly as long as the signature, not merely start with it. A null
        // array throws.
        if (file.length != MAGIC_BYTES.length) {
            return false;
        }
        for (int i = 0; i < MAGIC_BYTES.length; i++) {
            if (file[i] != MAGIC_BYTES[i]) {
                return false;
            }
        }
        return true;
    }
    
}
