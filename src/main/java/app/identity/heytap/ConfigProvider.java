package app.identity.heytap;

/**
 * Supplies the device-register settings; DeviceRegisterConfig keeps the one that is set.
 */
public interface ConfigProvider {
}
