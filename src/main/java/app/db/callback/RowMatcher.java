/*
 * Tests an item together with its position and returns whether it matches.
 */
package app.db.callback;

public interface RowMatcher<T> {

    boolean matches(T t, int currentPos);
}
