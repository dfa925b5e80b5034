package app.signature;

/** The raw process name once read, shared by its readers. */
public final class SignatureConstants {
    public static volatile String signature;
}
