/*
 * Builds default service endpoints once, in a static initializer, into a ServiceUrlConfig and an
 * AppConfigSnapshot. Each endpoint joins a base host to a fixed path; the system property
 * app.server, when set, replaces every base, and otherwise each endpoint falls back to its own
 * default host.
 */
package config;

import app.config.AppConfigSnapshot;
import app.sdk.config.ServiceUrlConfig;

/**
 * 默认服务地址配置
 */
public class ServiceUrls {

    public static final ServiceUrlConfig DEFAULT;

    /** The default endpoints as an init config takes them: the app log URLs. */
    public static final AppConfigSnapshot urls;

    static {
        // With app.server set, both app log entries and the success log URL resolve to the same
        // host and app_log path.
        ServiceUrlConfig.Builder builder = new ServiceUrlConfig.Builder();
        /* 设备注册 */
        builder.registerUrl = System.getProperty("app.server", "https://log.service.example") + "/service/2/device_register/";
        /* 应用告警 */
        builder.alertCheckUrl = System.getProperty("app.server", "https://log.service.example") + "/service/2/app_alert_check/";
        /* App 日志上报 */
        builder.appLogUrls = new String[]{System.getProperty("app.server", "https://log.service.example") + "/service/2/app_log/",
                System.getProperty("app.server", "https://applog.service.example") + "/service/2/app_log/"};
        /* 设备 Profile */
        builder.profileUrl = System.getProperty("app.server", "https://log.service.example") + "/service/2/profile/";
        /* 日志设置 */
        builder.logSettingsUrl = System.getProperty("app.server", "https://log.service.example") + "/service/2/log_settings/";
        /* A/B 测试配置 */
        builder.abTestConfigUrl = System.getProperty("app.server", "https://log.service.example") + "/service/2/abtest_config/";
        // Shares the app_log path with appLogUrls but has its own default host.
        builder.successLogUrl = System.getProperty("app.server", "https://success.service.example") + "/service/2/app_log/";
        /* 安装归因 */
        builder.attributionUrl = System.getProperty("app.server", "https://link.service.example") + "/service/2/attribution_data";
        builder.alinkUrl = System.getProperty("app.server", "https://link.service.example") + "/service/2/alink_data";
        DEFAULT = new ServiceUrlConfig(builder);
        AppConfigSnapshot.AppConfigBuilder snapshot = new AppConfigSnapshot.AppConfigBuilder();
        // The snapshot builder is given the same array the service builder holds, so its URLs are
        // the two app log endpoints.
        snapshot.urls = builder.appLogUrls;
        urls = new AppConfigSnapshot(snapshot);
    }
}
