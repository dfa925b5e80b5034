package app.crash.format;

/** Formats stack frames the way a printed stack trace shows them. */
public final class ThrowableFormatter {

    public static void appendStackElement(StackTraceElement element, StringBuilder builder) {
        builder.append("  at ").append(element).append('\n');
    }
}
