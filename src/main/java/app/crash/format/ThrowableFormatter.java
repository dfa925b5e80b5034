package app.crash.format;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Formats stack frames the way a printed stack trace shows them. */
public final class ThrowableFormatter {

    public static void appendStackElement(StackTraceElement element, StringBuilder builder) {
        builder.append("  at ").append(element).append('\n');
    }

    /** The printed stack trace of a throwable, causes included. */
    public static String formatThrowable(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
