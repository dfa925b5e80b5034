/*
 * Gson-mapped holder for ad code IDs and an SDK app id; each private field is filled from its
 * @SerializedName key and stays empty when that key is missing.
 */
package app.ads.config

import com.google.gson.annotations.SerializedName

class AdCodeIds {
    @SerializedName("minAdCodeId")
    private var minAdCodeId: String = ""

    @SerializedName("excitingAdCodeId")
    private var excitingAdCodeId: String = ""

    @SerializedName("bannerCodeId")
    private var bannerCodeId: String = ""

    @SerializedName("sdkAppid")
    private var sdkAppid: String = ""

    @SerializedName("preAdCodeId")
    private var preAdCodeId: String = ""

    @SerializedName("interstitialCodeId")
    private var interstitialCodeId: String = ""
}
