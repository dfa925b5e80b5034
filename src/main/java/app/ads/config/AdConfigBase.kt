/*
 * Adds nothing to ConfigDefaults; AdConfigMap extends this abstract parent.
 */
package app.ads.config

abstract class AdConfigBase : ConfigDefaults()
