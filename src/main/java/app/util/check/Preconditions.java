/*
 * Fails fast with IllegalStateException naming the required class when a needed object is null.
 */
package app.util.check;

public final class Preconditions {

    /**
     * 对象为空时抛出异常
     */
    public static <T> void checkNotNull(T t, Class<T> context) {
        if (t == null) {
            // For classes without a canonical name, such as anonymous ones, the message starts
            // with "null".
            throw new IllegalStateException(context.getCanonicalName() + " must be set");
        }
    }
}
