package app.ads.config

/**
 * The node settings part of the online config.
 */
class SettingsPayload
