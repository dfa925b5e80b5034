/*
 * Keeps one shared reward progress value and moves it toward a cap. The first access sets up a
 * presenter with a default rule and passes it an observer that writes values into the state
 * holder. addProgress clamps the sum to the presenter's minValue, copies it into the presenter and
 * saves a JSON payload off the calling thread. getCurProgress draws a random step from the rule's
 * range for the current value and limits it to what remains below the cap.
 */
package app.bank.ui

import app.anim.FloatFormatter as MoneyFormatter
import app.crypto.decode.StringDecoder
import app.repo.kv.lite.KvStore
import com.mc.cpyr.lib_common.game.bank.Decimal
import common.crypto.TextCipher
import io.reactivex.rxjava3.schedulers.Schedulers
import support.lifecycle.MutableStateValue

/**
 * The private constructor leaves the companion's lazy instance as the only way in.
 */
class RewardProgress private constructor() {
    lateinit var config: BankAmountPresenter
        private set

    /**
     * Building the holder runs setup first, so any read of the holder also configures the
     * presenter.
     */
    private val valueLazy: Lazy<MutableStateValue<Float>> = lazy {
        ensureConfigured()
        MutableStateValue<Float>()
    }

    fun ensureConfigured() {
        // The isInitialized check runs setup only once, and later calls return at once.
        if (!::config.isInitialized) {
            // Here minValue (90) is the cap that addProgress and getCurProgress clamp to, not
            // maxValue.
            config = BankAmountPresenter().apply {
                defaultValue = 8.88f
                precision = Decimal.THREE_DECIMAL
                BankAmountPresenter.applyPrecision(this, precision)
                maxValue = 100f
                minValue = 90f
                defaultType = DefaultRewardRule()
                fetchValue(UnitFloatAction)
            }
            config.fetchValue(ProgressObserver(this))
        }
    }

    fun getProgress(): Float {
        this.ensureConfigured()
        // Returns 0 while the holder has no value yet.
        return this.getProgressHolder().value ?: 0.0f
    }

    fun getProgressHolder(): MutableStateValue<Float> = valueLazy.value

    fun addProgress(value: Float) {
        val current = this.getProgressHolder().value
        // Nothing is added or saved while the holder is still empty.
        if (current != null) {
            var newValue = current + value
            // With 85 stored and 10 added, the result is clamped to 90, not 95.
            if (newValue > config.minValue) {
                newValue = config.minValue
            }
            this.getProgressHolder().value = newValue
            if (newValue >= config.minValue) {
                newValue = config.minValue
            }
            // The presenter gets the clamped total too, so later countFor and indexFor calls see
            // it.
            config.value = newValue
            val displayValue = MoneyFormatter.formatFloat(newValue, config.precision.unit)
            val json = config.gson.toJson(
                ProgressPayload(
                    config.maxValue.toString(),
                    config.minValue.toString(),
                    displayValue,
                    config.precision.unit
                )
            )
            // The payload is saved only when the presenter has a storage container, and the
            // write's subscription is added to that container.
            config.storage?.let { store ->
                val kvStore = KvStore.rxDelegate
                val key = StringDecoder.decode(byteArrayOf(), 0xB5)
                val subscription = kvStore
                    .putStringAsync(key, json)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ config.getLogger().info(json) }, { e ->
                        config.getLogger().error(e.toString())
                    })
                store.add(subscription)
            }
        }
    }

    fun formatProgress(value: Float): String {
        ensureConfigured()
        return MoneyFormatter.formatFloat(value, config.precision.unit)
    }

    fun getRewardCount(): Int {
        ensureConfigured()
        // Falls back to 1 when no rule is selected.
        val typeCount = config.selectedType?.countFor(config.value)
        return typeCount ?: 1
    }

    /**
     * 根据当前进度随机出本次可增加的进度，不超过剩余进度
     */
    fun getCurProgress(isAwardCount: Boolean = false): Float {
        ensureConfigured()
        val config = this.config
        val type = config.selectedType
        var maxAdd = 0f
        if (type != null) {
            val count = config.selectedType?.countFor(config.value) ?: 1
            var randomValue: Float
            var unit: Float
            // An index past the last range is clamped to the last one.
            if (type.getRanges().isNotEmpty()) {
                var index = type.indexFor(config.value)
                if (index > type.getRanges().size - 1) {
                    index = type.getRanges().size - 1
                }
                // With isAwardCount, the drawn amount is multiplied by the reward count, so a draw
                // of 250 with count 4 gives 1000.
                if (isAwardCount) {
                    randomValue = (type.getRanges()[index].random() * count).toFloat()
                } else {
                    randomValue = type.getRanges()[index].random().toFloat()
                }
                unit = config.unitScale
            } else {
                val name = BankAmountPresenter::class.java.simpleName
                config.getLogger().error(name + StringDecoder.decode(byteArrayOf(), 0x2D))
                randomValue = 1f
                unit = config.unitScale
            }
            // After dividing by unitScale, the step is capped at the distance left to minValue, so
            // 2 remaining and a step of 3 gives 2, and at or past the cap it gives 0.
            var adjustedValue = randomValue / unit
            val remaining = config.minValue - config.value
            maxAdd = if (remaining - adjustedValue > 0f) {
                adjustedValue
            } else if (remaining > 0f) {
                remaining
            } else {
                0f
            }
            config.getLogger().info(TextCipher.decode(byteArrayOf(), 0x17) + maxAdd)
        }
        // Returns 0 when no rule is selected.
        return maxAdd
    }

    companion object {
        private val instanceLazy: Lazy<RewardProgress> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RewardProgress() }

        /**
         * Repeated calls return the same instance, and the lazy is synchronized.
         */
        fun getInstance(): RewardProgress = instanceLazy.value

        /** The shared instance, configured before it is handed out. */
        fun ensureConfigured(): RewardProgress = getInstance().also { it.ensureConfigured() }

        /** [getCurProgress] of [progress], as its callers name it (the last argument marks the defaults taken). */
        @JvmStatic
        fun advanceProgress(progress: RewardProgress, isAwardCount: Boolean, defaults: Int): Float =
            progress.getCurProgress(isAwardCount)
    }
}
