/*
 * Holds one shared atomic flag, which starts as false.
 */
package app.init2;

import java.util.concurrent.atomic.AtomicBoolean;

public class InitFlags {
    public static AtomicBoolean initialized = new AtomicBoolean(false);
}
