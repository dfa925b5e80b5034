/*
 * Null checks and failure helpers modeled on Kotlin's runtime intrinsics. Each check throws a
 * typed exception with a built message when its argument is null. Exceptions from the checks,
 * throwNpe and throwUninitializedProperty first go through sanitizeStackTrace. That way their
 * traces begin at the calling code rather than inside this class. Messages are joined through
 * MessageBuilder.
 */
package app.runtime.intrinsics;

import app.util.message.MessageBuilder;

import java.util.Arrays;

import kotlin.KotlinNullPointerException;
import kotlin.UninitializedPropertyAccessException;

public class NullChecks {
    public static boolean areEqual(Object first, Object second) {

        // Null-safe equality: two nulls are equal, and otherwise a non-null first argument decides
        // through its own equals.
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitializedProperty(String propertyName) {
        UninitializedPropertyAccessException exception
                = new UninitializedPropertyAccessException(MessageBuilder.concatThree("lateinit property ", propertyName, " has not been initialized"));
        sanitizeStackTrace(exception, NullChecks.class.getName());

        throw exception;
    }

    /**
     * Both reified-inline throwers are identical, and neither trims its stack trace.
     */
    public static void throwReifiedInlineOnly() {

        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    public static void throwReifiedInlineOnlyAlt() {

        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    public static void throwNpe() {
        KotlinNullPointerException exception = new KotlinNullPointerException();
        sanitizeStackTrace(exception, NullChecks.class.getName());

        throw exception;
    }

    public static void checkNotNull(Object obj) {

        if (obj == null) {
            NullPointerException exception = new NullPointerException();
            sanitizeStackTrace(exception, NullChecks.class.getName());

            throw exception;
        }
    }

    public static void checkNotNullMessage(Object obj, String message) {

        if (obj == null) {
            // Example: message "result" gives "result must not be null".
            NullPointerException exception = new NullPointerException(MessageBuilder.concatTwo(message, " must not be null"));
            sanitizeStackTrace(exception, NullChecks.class.getName());

            throw exception;
        }
    }

    public static void checkNotNullState(Object obj, String message) {

        if (obj == null) {
            // Behaves like checkNotNullMessage but signals the null as an IllegalStateException.
            IllegalStateException exception = new IllegalStateException(MessageBuilder.concatTwo(message, " must not be null"));
            sanitizeStackTrace(exception, NullChecks.class.getName());

            throw exception;
        }
    }

    public static void checkNotNullParameter(Object param, String paramName) {

        if (param == null) {
            NullPointerException exception = new NullPointerException(parameterNullMessage(paramName));
            sanitizeStackTrace(exception, NullChecks.class.getName());
            throw exception;
        }
    }

    /**
     * Same message as checkNotNullParameter, but the exception is an IllegalArgumentException.
     */
    public static void checkParamNotNullIae(Object param, String paramName) {

        if (param == null) {
            IllegalArgumentException exception = new IllegalArgumentException(parameterNullMessage(paramName));
            sanitizeStackTrace(exception, NullChecks.class.getName());
            throw exception;
        }
    }


    public static String parameterNullMessage(String paramName) {
        // A fixed stack index names the method that called the check. It only does so while the
        // check calls this method directly, with no extra frames between them. Example message:
        // "Parameter specified as non-null is null: method a.B.f, parameter x".
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        return MessageBuilder.concatFive("Parameter specified as non-null is null: method ", caller.getClassName(), ".", caller.getMethodName(), ", parameter ").append(paramName).toString();
    }

    /**
     * Drops every frame up to and including the last one whose class is className. Example: frames
     * NullChecks, NullChecks, Caller, Main become Caller, Main. When no frame matches,
     * lastIntrinsic stays -1 and the whole trace is kept.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {

        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;

        int lastIntrinsic = -1;

        for (int i = 0; i < size; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }

        StackTraceElement[] newStackTrace = Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size);
        throwable.setStackTrace(newStackTrace);

        return throwable;
    }

    public static String concatWith(String prefix, Object obj) {
        return MessageBuilder.concatObject(prefix, obj);
    }
}
