/*
 * Keeps one static logger for the router.
 */
package app.router.log;

import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.utils.DefaultLogger;

/** The router's logger. */
public final class RouterService {
    /**
     * Its lines carry the ARouter:: tag; the field is not final, so it can be replaced.
     */
    public static ILogger logger = new DefaultLogger("ARouter::");
}
