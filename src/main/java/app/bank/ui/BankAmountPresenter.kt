package app.bank.ui

import app.base.component.AppHolder
import app.cache2.CacheDeserializer
import app.crypto.decode.StringDecoder
import app.logs.xlog.Logger2
import app.lottie.flyanim.EffectState
import app.repo.kv.lite.KvStore
import com.google.gson.Gson
import com.mc.cpyr.lib_common.game.bank.Decimal
import reactive.core.stream.disposables.DisposableBag
import reactive.core.stream.functions.ResultConsumer
import reactive.core.stream.schedule.UiPoster
import support.state.MutableStateValue
import support.text.TextCipher

class BankAmountPresenter {

    companion object {
        init {
            // Decoded once when the class is loaded; the result is not kept.
            TextCipher.decode(byteArrayOf(), 182)
        }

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

    fun getLogger(): Logger2 = Logger2.getLogger(TextCipher.decode(byteArrayOf(), 181))
    var storage: DisposableBag? = DisposableBag()

    val gson: Gson = AppHolder.baseAppComponent.gson

    val valueSubject = MutableStateValue<Float>()

    var unitScale: Float = 0f
    var value: Float = 0f
    var maxValue: Float = 100f
    var minValue: Float = 100f

    var selectedType: BaseAdView? = null
        get() {
            when (EffectState.model.ordinal) {
                0, 1, 2, 3, 4 -> field = defaultType
                5 -> field = null
            }
            return field
        }

    var defaultType: BaseAdView? = null
    var defaultValue: Float = 0f

    var precision: Decimal = Decimal.THREE_DECIMAL

    fun fetchValue(callback: (Float) -> Unit) {
        if (value != 0f) {
            callback(value)
            return
        }
        val bag = storage ?: return

        val key = StringDecoder.decode(byteArrayOf(), 119)
        val observable = KvStore.instance.getRxDelegate().observe(key)
            .map(
                CacheDeserializer(key, AdInstance::class.java)
            )
        val observeOn = observable.observeOn(UiPoster.ExecutorHolder.mainThread())

        val subscribe = observeOn.subscribe(object : ResultConsumer {
            override fun accept(t: Any?) {
                val entity = t as AdInstance?
                if (entity != null) {
                    value = try {
                        entity.valueText?.toFloat() ?: defaultValue
                    } catch (e: Exception) {
                        getLogger().error(StringDecoder.decode(byteArrayOf(), 244) + e.message)
                        defaultValue
                    }

                    val decimals = Decimal.values()
                    var matched = decimals.firstOrNull { it.unit == entity.precisionUnit }
                        ?: Decimal.THREE_DECIMAL

                    BankAmountPresenter.applyPrecision(this@BankAmountPresenter, matched)

                    maxValue = try {
                        entity.maxText?.toFloat() ?: maxValue
                    } catch (e: Exception) {
                        getLogger().error(StringDecoder.decode(byteArrayOf(), 34) + e.message)
                        maxValue
                    }

                    minValue = try {
                        entity.minText?.toFloat() ?: minValue
                    } catch (e: Exception) {
                        getLogger().error(TextCipher.decode(byteArrayOf(), 205) + e.message)
                        minValue
                    }

                    valueSubject.setValue(value)
                    getLogger().error(TextCipher.decode(byteArrayOf(), 90) + value)
                    callback(value)
                } else {
                    value = defaultValue
                    callback(value)
                }
            }
        }, object : ResultConsumer {
            override fun accept(t: Any?) {
                getLogger().reportError(StringDecoder.decode(byteArrayOf(), 4) + (t as Throwable).message)
                value = defaultValue
                callback(value)
            }
        })

        bag.add(subscribe)
    }
}
