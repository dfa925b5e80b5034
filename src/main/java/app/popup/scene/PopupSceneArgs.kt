/*
 * Carries the arguments for one popup scene through a Parcel: a scene id and flag fixed at
 * construction, four step ad names, origin, flow key, extra params and a dismissible switch.
 * writeToParcel and CREATOR write and read the same fields in the same order, so the two must
 * change together. displayMode and priority are not parceled. Every construction, unparceling
 * included, fills them in init from the current session's bootConfig. equals and hashCode depend
 * only on sceneId and sceneFlag.
 */
package app.popup.scene

import android.os.Parcel
import android.os.Parcelable
import app.config.online.AdRegistry
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.util.message.MessageBuilder

class PopupSceneArgs(
    val sceneId: Int,
    val sceneFlag: Boolean,
) : Parcelable {

    var stepAd1: String? = null
    var stepAd2: String? = null
    var stepAd3: String? = null
    var stepAd4: String? = null

    var from: String = ""
    var flowKey: String = ""
        /**
         * Outside code changes flowKey only through setFlowKey, which CREATOR also uses when
         * restoring.
         */
        private set

    fun setFlowKey(flowKey: String) {
        this.flowKey = flowKey
    }

    //扩展参数
    var params: Map<String, String>? = null
    var dismissible: Boolean = false

    /**
     * Returns a copy of params, or a new map when params is null, with flowKey put under a fixed
     * key. An entry already under that key is replaced, and params itself is left unchanged.
     */
    fun buildParams(): Map<String, String> {
        val map = params?.toMutableMap() ?: mutableMapOf()
        map[CrashUtils.xorDecodeString(byteArrayOf(), 233)] = flowKey
        return map
    }

    /**
     * Has no initializer here. The init block below assigns it, and falls back to 3 when there is
     * no session or bootConfig.
     */
    var displayMode: Int

    var priority: Int

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopupSceneArgs> =
            object : Parcelable.Creator<PopupSceneArgs> {

                // Reads in exactly the order writeToParcel writes: two ints for id and flag, four
                // step strings, from, flowKey, the map, then the dismissible int. A null from or
                // flowKey becomes an empty string.
                override fun createFromParcel(parcel: Parcel): PopupSceneArgs {
                    return PopupSceneArgs(
                        sceneId = parcel.readInt(),
                        sceneFlag = parcel.readInt() != 0,
                    ).apply {
                        stepAd1 = parcel.readString()
                        stepAd2 = parcel.readString()
                        stepAd3 = parcel.readString()
                        stepAd4 = parcel.readString()
                        from = parcel.readString() ?: ""
                        setFlowKey(parcel.readString() ?: "")
                        @Suppress("UNCHECKED_CAST", "DEPRECATION")
                        params = parcel.readHashMap(PopupSceneArgs::class.java.classLoader) as Map<String, String>?
                        dismissible = parcel.readInt() != 0
                    }
                }

                override fun newArray(size: Int): Array<PopupSceneArgs?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sceneId)
        dest.writeInt(if (sceneFlag) 1 else 0)
        dest.writeString(stepAd1)
        dest.writeString(stepAd2)
        dest.writeString(stepAd3)
        dest.writeString(stepAd4)
        dest.writeString(from)
        dest.writeString(flowKey)
        dest.writeMap(params)
        dest.writeInt(if (dismissible) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupSceneArgs) return false

        return sceneId == other.sceneId &&
                sceneFlag == other.sceneFlag
    }

    /**
     * Mixes only the fields that equals compares. For example, sceneId 25 with sceneFlag true
     * gives 31 * 25 + 1 = 776.
     */
    override fun hashCode(): Int {
        var result = sceneId
        result = 31 * result + (if (sceneFlag) 1 else 0)
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
            .append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 24)).append(sceneId)
            .append(CrashUtils.xorDecodeString(byteArrayOf(), 159)).append(sceneFlag)
        return MessageBuilder.appendDecodedReturn(byteArrayOf(-77), 154, builder)
    }

    init {
        // 从 bootConfig 取 displayMode（默认 3）
        displayMode = AdRegistry.currentSession()?.bootConfig?.getRetryCount() ?: 3
        // 从 bootConfig 取 priority（默认 5）
        priority = AdRegistry.currentSession()?.bootConfig?.getRetryCountText() ?: 5
    }
}
