// Stand-in for the content SDK's APM parameters: the two lists its crash monitor start takes (none set).
package dpsdk.internal.core.impl.service.utils;

public final class ApmParams {
    public static final String[] commonParams = {};
    public static final String[] customParams = {};

    private ApmParams() {
    }
}
