/*
 * Gson model that groups five lifestyle indices, each an integer index with a text description.
 * Every nested object defaults to a fresh instance, so a missing key gives a zeroed entry instead
 * of null. The nested classes are open so the per-day subclasses can add a date field.
 */
package app.weather.model.daily

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class LifeIndex {
    @SerializedName("ultraviolet")
    var ultraviolet: UltravioletIndex = UltravioletIndex()

    @SerializedName("comfort")
    var comfort: ComfortIndex = ComfortIndex()

    /**
     * This key is camelCase, unlike snake_case keys such as apparent_temperature, and it must
     * match the JSON exactly.
     */
    @SerializedName("carWashing")
    var carWashing: CarWashingIndex = CarWashingIndex()

    @SerializedName("dressing")
    var dressing: DressingIndex = DressingIndex()

    @SerializedName("coldRisk")
    var coldRisk: ColdRiskIndex = ColdRiskIndex()

    open class ComfortIndex {
        @SerializedName("index")
        private var index: Int = 0

        // Only ComfortIndex has a non-null desc; the other four indices are nullable and null by
        // default.
        @SerializedName("desc")
        var desc: String = ""
    }

    open class UltravioletIndex {
        /**
         * UltravioletIndex is the only one of the five whose index is public.
         */
        @SerializedName("index")
        var index: Int = 0

        @SerializedName("desc")
        var desc: String? = null
    }

    open class CarWashingIndex {
        @SerializedName("index")
        private var index: Int = 0

        @SerializedName("desc")
        var desc: String? = null
    }

    open class DressingIndex {
        @SerializedName("index")
        private var index: Int = 0

        @SerializedName("desc")
        var desc: String? = null
    }

    open class ColdRiskIndex {
        @SerializedName("index")
        private var index: Int = 0

        @SerializedName("desc")
        var desc: String? = null
    }
}
