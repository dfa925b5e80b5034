package app.ads.config

/**
 * The JSON name of a config field (Gson's SerializedName under the code's other name).
 */
typealias BindingLabel = com.google.gson.annotations.SerializedName
