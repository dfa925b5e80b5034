/*
 * Carries the SDK's feature switches: SwitchFlags holds public booleans that default to debug off
 * and to ads, push and tracking on.
 */
package app.core.manager;

public final class FeatureConfig {

    public FeatureConfig(SwitchFlags flags, FeatureCallback callback) {
    }

    public static final class SwitchFlags {

        public boolean debugMode = false;

        public boolean adEnabled = true;
        public boolean pushEnabled = true;
        public boolean trackEnabled = true;

    }

}
