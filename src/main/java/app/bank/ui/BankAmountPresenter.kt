/*
 * Loads a stored amount from the key-value store, keeps it with its bounds and unit scale, and
 * hands it to callers. fetchValue returns the cached value at once when it is non-zero; otherwise
 * it reads a string by key, turns it into a ProgressPayload, and handles the result on the main
 * thread. The handler sets value, unitScale, maxValue and minValue, publishes value to
 * valueSubject and then calls the callback. Errors and missing data fall back to defaultValue.
 * Each subscription is added to storage, so fetchValue needs storage to be non-null.
 */
package app.bank.ui

import app.base.component.AppHolder
import app.cache2.CacheDeserializer
import app.crypto.decode.StringDecoder
import app.logs.xlog.Logger2
import app.lottie.flyanim.EffectState
import app.repo.kv.lite.KvStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import com.mc.cpyr.lib_common.game.bank.Decimal
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import io.reactivex.rxjava3.functions.Consumer
import support.lifecycle.MutableStateValue
import support.text.TextCipher

class BankAmountPresenter {

    companion object {
        init {
            // Decoded once when the class is loaded; the result is not kept.
            TextCipher.decode(byteArrayOf(), 182)
        }

        /**
         * Maps the Decimal ordinal to a power of ten, e.g. ordinal 2 sets unitScale to 100f.
         */
        fun applyPrecision(presenter: BankAmountPresenter, decimal: Decimal) {
            presenter.unitScale = when (decimal.ordinal) {
                0 -> 0f
                1 -> 10f
                2 -> 100f
                3 -> 1000f
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    fun getLogger(): Logger2.NamedLogger = Logger2.getLogger(TextCipher.decode(byteArrayOf(), 181))
    var storage: DisposableBag? = DisposableBag()

    val gson: Gson = AppHolder.baseAppComponent.gson

    val valueSubject = MutableStateValue<Float>()

    var unitScale: Float = 0f
    var value: Float = 0f
    var maxValue: Float = 100f
    var minValue: Float = 100f

    /**
     * The getter overwrites the backing field on each read: ordinals 0 to 4 copy defaultType, 5
     * clears it to null, and any other ordinal returns what was stored last.
     */
    var selectedType: RewardRule? = null
        get() {
            when (EffectState.model.ordinal) {
                0, 1, 2, 3, 4 -> field = defaultType
                5 -> field = null
            }
            return field
        }

    var defaultType: RewardRule? = null
    var defaultValue: Float = 0f

    var precision: Decimal = Decimal.THREE_DECIMAL

    fun fetchValue(callback: (Float) -> Unit) {
        // Zero counts as not loaded, so a stored value of 0 triggers a new read on every call.
        if (value != 0f) {
            callback(value)
            return
        }
        // With storage null, nothing is read and the callback is never called.
        val bag = storage ?: return

        val key = StringDecoder.decode(byteArrayOf(), 119)
        val observable = KvStore.rxDelegate.getStringAsync(key)
            .map(
                CacheDeserializer<String, ProgressPayload>(key, ProgressPayload::class.java)
            )
        val observeOn = observable.observeOn(AndroidSchedulers.mainThread())

        // The callback runs later on the main thread here, unlike the synchronous cached path
        // above.
        val subscribe = observeOn.subscribe(object : Consumer<Any> {
            override fun accept(t: Any) {
                val entity = t as ProgressPayload?
                if (entity != null) {
                    // A null displayValue gives defaultValue; a non-numeric string throws, is
                    // logged, and also gives defaultValue; "12.5" gives 12.5f.
                    value = try {
                        entity.displayValue?.toFloat() ?: defaultValue
                    } catch (e: Exception) {
                        getLogger().error(StringDecoder.decode(byteArrayOf(), 244) + e.message)
                        defaultValue
                    }

                    val decimals = Decimal.values()
                    // An unmatched unit falls back to THREE_DECIMAL.
                    var matched = decimals.firstOrNull { it.unit == entity.unit }
                        ?: Decimal.THREE_DECIMAL

                    BankAmountPresenter.applyPrecision(this@BankAmountPresenter, matched)

                    // A null startValue keeps the previous maxValue, so the default of 100f
                    // survives.
                    maxValue = try {
                        entity.startValue?.toFloat() ?: maxValue
                    } catch (e: Exception) {
                        getLogger().error(StringDecoder.decode(byteArrayOf(), 34) + e.message)
                        maxValue
                    }

                    minValue = try {
                        entity.endValue?.toFloat() ?: minValue
                    } catch (e: Exception) {
                        getLogger().error(TextCipher.decode(byteArrayOf(), 205) + e.message)
                        minValue
                    }

                    // Observers of valueSubject get the new value before the callback runs.
                    valueSubject.setValue(value)
                    getLogger().error(TextCipher.decode(byteArrayOf(), 90) + value)
                    callback(value)
                } else {
                    value = defaultValue
                    callback(value)
                }
            }
        }, object : Consumer<Any> {
            // A failed read or deserialization logs the message and still answers the callback
            // with defaultValue.
            override fun accept(t: Any) {
                getLogger().error(StringDecoder.decode(byteArrayOf(), 4) + (t as Throwable).message)
                value = defaultValue
                callback(value)
            }
        })

        // Disposing storage cancels a pending read, and its callback then never fires.
        bag.add(subscribe)
    }
}
