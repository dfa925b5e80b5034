package app.signature;

/** Tells whether an element matches a given other value. */
public interface PairMatcher<L, O> {
    boolean matches(L element, O other);
}
