package app.runtime.intrinsics;

/** The tree's scrambled name for Kotlin's null checks; each hands on to {@link NullChecks}. */
public final class oO0OOOo {
    private oO0OOOo() {
    }

    /** A lateinit property read before it was set. */
    public static void oOO0OO(String propertyName) {
        NullChecks.throwUninitializedProperty(propertyName);
    }

    /** A parameter that must not be null. */
    public static void o00O0oOo(Object value, String name) {
        NullChecks.checkNotNullParameter(value, name);
    }

    /** A value that must not be null. */
    public static void oo000(Object value, String expression) {
        NullChecks.checkNotNullMessage(value, expression);
    }
}
