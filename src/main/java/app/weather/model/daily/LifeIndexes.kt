/*
 * Holds five Gson-mapped daily index lists: ultraviolet, cold risk, comfort, dressing and car
 * washing. Each list stays null when its key is missing from the JSON. Setters are private, so
 * outside code can only read them.
 */
package app.weather.model.daily

import com.google.gson.annotations.SerializedName as JsonField

class LifeIndexes {
    @JsonField(value = "ultraviolet")
    var ultraviolet: List<UltravioletDaily>? = null
        private set

    @JsonField(value = "coldRisk")
    var coldRisk: List<ColdRiskDaily>? = null
        private set

    @JsonField(value = "comfort")
    var comfort: List<ComfortDaily>? = null
        private set

    @JsonField(value = "dressing")
    var dressing: List<DressingDaily>? = null
        private set

    @JsonField(value = "carWashing")
    var carWashing: List<CarWashingDaily>? = null
        private set
}
