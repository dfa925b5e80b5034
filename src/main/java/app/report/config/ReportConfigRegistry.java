package app.report.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The report settings of each app id. */
public final class ReportConfigRegistry {
    public static final Map<String, ReportConfig> configs = new ConcurrentHashMap<>();

    private ReportConfigRegistry() {
    }
}
