/*
 * Holds the log service URLs in final fields, each copied from a filled Builder.
 */
package app.sdk.config;

/** The endpoints of the log service: device register, app log, profile, settings and attribution. */
public class ServiceUrlConfig {
    public final String registerUrl;
    public final String alertCheckUrl;
    /**
     * The array is copied by reference, so later changes to the builder's array show here too.
     */
    public final String[] appLogUrls;
    public final String profileUrl;
    public final String logSettingsUrl;
    public final String abTestConfigUrl;
    public final String successLogUrl;
    public final String attributionUrl;
    public final String alinkUrl;

    /**
     * A field left unset on the builder stays null here.
     */
    public ServiceUrlConfig(Builder builder) {
        registerUrl = builder.registerUrl;
        alertCheckUrl = builder.alertCheckUrl;
        appLogUrls = builder.appLogUrls;
        profileUrl = builder.profileUrl;
        logSettingsUrl = builder.logSettingsUrl;
        abTestConfigUrl = builder.abTestConfigUrl;
        successLogUrl = builder.successLogUrl;
        attributionUrl = builder.attributionUrl;
        alinkUrl = builder.alinkUrl;
    }

    /**
     * Has only public fields and no build method; callers assign the fields, then pass the builder
     * to the constructor.
     */
    public static class Builder {
        public String registerUrl;
        public String alertCheckUrl;
        public String[] appLogUrls;
        public String profileUrl;
        public String logSettingsUrl;
        public String abTestConfigUrl;
        public String successLogUrl;
        public String attributionUrl;
        public String alinkUrl;
    }
}
