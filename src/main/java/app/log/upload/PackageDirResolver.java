package app.log.upload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The report switches of the log queue, by tag.
 */
public final class PackageDirResolver {

    private PackageDirResolver() {
    }

    /** One tag's switch: when removal is on, its rows count as delivered without being sent. */
    public static class ReportConfig {
        public boolean removeSwitch;

        public boolean getRemoveSwitch() {
            return removeSwitch;
        }
    }

    public static final class ReportConfigRegistry {
        public static ReportConfig defaultConfig = new ReportConfig();
        public static final Map<String, ReportConfig> configMap = new ConcurrentHashMap<>();

        private ReportConfigRegistry() {
        }
    }
}
