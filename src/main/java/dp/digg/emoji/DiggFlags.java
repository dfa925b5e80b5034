/*
 * Holds one process-wide atomic switch, initially off, that any code can read or set.
 */
package dp.digg.emoji;

import java.util.concurrent.atomic.AtomicBoolean;

public class DiggFlags {

    public static AtomicBoolean enabled = new AtomicBoolean(false);
}
