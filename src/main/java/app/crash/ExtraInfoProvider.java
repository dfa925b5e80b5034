/*
 * Supplies extra string key-value pairs to attach to a crash of a given type.
 */
package app.crash;

import com.apm.insight.CrashType;

import java.util.Map;

public interface ExtraInfoProvider {
    Map<? extends String, ? extends String> getExtraInfo(CrashType crashType);
}
