/*
 * Wraps one mutable ArrayList of strings, empty at construction and created once per instance.
 */
package app.identity.heytap;

import java.util.ArrayList;

public class StringHolder {
    public final ArrayList<String> list = new ArrayList<>();

    public StringHolder() {
    }
}
