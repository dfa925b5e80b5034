/*
 * Holds one eight-byte array in a static field.
 */
package app.util.pair2;

public class KeyBytes {

    public static final byte[] key = new byte[] {
		'K', 'E', 'Y', '_', 'H', 'E', 'R', 'E'
	};
}
