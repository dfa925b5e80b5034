package app.settings;

/**
 * A failed reflective lookup or call of ReflectHelper; kind is 1 when a call failed and 2 when no
 * method of that name and parameters was found up the class chain.
 */
public class ReflectException extends RuntimeException {
    public final int kind;

    public ReflectException(String message, Throwable cause, int kind) {
        super(message, cause);
        this.kind = kind;
    }
}
