package app.ads.config

/**
 * The boot part of the online config.
 */
class RemoteConfig
