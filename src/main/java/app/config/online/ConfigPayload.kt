/*
 * Holds one online configuration response as nullable sections that all default to null. Gson's
 * SerializedName sets the JSON key for some sections, BindingLabel marks others, and popupConfig
 * carries neither. The fetcher keeps a payload only when hasAnyConfig reports content.
 */
package app.config.online

import app.ads.config.AdCodeIds
import app.ads.config.AdConfig
import app.ads.config.AdResponse
import app.ads.config.BindingLabel
import app.ads.config.ConfigTabs
import app.ads.config.RemoteConfig
import app.config.online.ReportEvent
import app.ads.config.SettingsPayload
import app.ads.core.common.online.config.PopupSettings
import com.google.gson.annotations.SerializedName
import com.tz.gg.appproxy.config.bean.WinMsg

class ConfigPayload(
    @BindingLabel("a")
    var nodeConfig: SettingsPayload? = null,

    @SerializedName("winMsg")
    var winMsgs: List<WinMsg>? = null,

    @SerializedName("msgCfg")
    var msgConfig: AdConfig? = null,

    @BindingLabel("d")
    var dataCfg: AdResponse? = null,

    @SerializedName("params")
    var params: Map<String, String>? = null,

    @BindingLabel("b")
    var bootConfig: RemoteConfig? = null,

    @SerializedName("novCfg")
    var novelConfig: AdCodeIds? = null,

    @BindingLabel("c")
    var coreConfig: ConfigTabs? = null,

    var popupConfig: PopupSettings? = null
) {
    /**
     * Only bootConfig, coreConfig, params and nodeConfig count. A payload that carries just
     * winMsgs, msgConfig, dataCfg, novelConfig or popupConfig still returns false.
     */
    fun hasAnyConfig(): Boolean {
        val any = bootConfig != null || coreConfig != null || params != null
        return any || nodeConfig != null
    }
}
