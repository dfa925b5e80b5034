/*
 * Holds award screen state in observable MutableStateValue fields. On construction it forces the
 * lazily built AwardRules, reads a cached AwardConfig whose result is handled by
 * AwardLoadSuccessConsumer or AwardRetryErrorConsumer, and builds 26 codes published through
 * awardList. addAward advances RewardProgress by one step and routes the result to a total chosen
 * by award type.
 */
package app.award.viewmodel

import ui.model.AwardConfig
import ui.award.AwardRules
import app.cache2.CacheDeserializer
import app.bank.ui.RewardProgress
import app.base2.ViewModelBase
import app.logs.xlog.Logger2 as Loggers
import app.logs.xlog.Logger2.NamedLogger
import app.repo.kv.lite.KvStore
import app.crypto.decode.Base64Decoder
import com.mc.cpyr.lib_common.dialog.GameAwardType
import kotlin.random.Random
import app.crash.util.CrashUtils
import app.livedata.MutableStateValue
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class AwardViewModel : ViewModelBase() {
    /**
     * Stays null until a load consumer sets it; getCurrentAward throws
     * UninitializedPropertyAccessException while it is null.
     */
    var currentAward: AwardConfig? = null

    var selectedIndex: Int = 0

    /**
     * Only the load consumers overwrite this with the config threshold; 50 holds until then.
     */
    var awardCount: Int = 50

    val generatedCodes: java.util.ArrayList<String> = java.util.ArrayList()


    companion object {

        init {
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 94)
        }

        fun getCurrentAward(viewModel: AwardViewModel): AwardConfig {
            return viewModel.currentAward
                ?: throw UninitializedPropertyAccessException(
                    Base64Decoder.decodeBase64Keyed(
                        byteArrayOf(),
                        5
                    )
                )
        }

        fun createLogger(viewModel: AwardViewModel): NamedLogger {
            val simpleName: String = AwardViewModel::class.java.simpleName
            return Loggers.getLogger(simpleName)
        }
    }

    fun addAward(awardType: GameAwardType) {
        val intervalCount = RewardProgress.advanceProgress(
            RewardProgress.ensureConfigured(),
            false,
            1
        )
        // Goes by declaration position in GameAwardType: the first three constants reach gold,
        // silver and bronze, and any other value updates nothing even though progress has already
        // advanced.
        when (awardType.ordinal) {
            0 -> goldTotal.update(intervalCount)
            1 -> silverTotal.update(intervalCount)
            2 -> bronzeTotal.update(intervalCount)
        }
    }

    val loadingState = MutableStateValue<Boolean>()
    val toastMessage = MutableStateValue<String>()
    val awardList = MutableStateValue<ArrayList<String>>()
    val awardType = MutableStateValue<GameAwardType>()
    val emptyState = MutableStateValue<Boolean>()
    val goldTotal = MutableStateValue<Float>()
    val silverTotal = MutableStateValue<Float>()
    val bronzeTotal = MutableStateValue<Float>()


    // 延迟创建 AwardRules 的工厂
    object AwardStateFactory : () -> AwardRules {
        override fun invoke(): AwardRules {
            return AwardRules()
        }
    }

    /**
     * AwardStateFactory runs on the first getState call, and the same AwardRules is reused
     * afterwards.
     */
    private val stateHolder: Lazy<AwardRules> = lazy(AwardStateFactory)

    fun getState(): AwardRules {
        return stateHolder.value
    }


    init {
        // 先初始化规则
        getState()
        val awardConfigKey = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 56)
        // The read and both consumers run on the Android main thread, and the returned disposable
        // is handed to track.
        KvStore.getDefault()
            .read(awardConfigKey)
            .map(CacheDeserializer<String, AwardConfig>(awardConfigKey, AwardConfig::class.java))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AwardLoadSuccessConsumer(this),
                AwardRetryErrorConsumer(this)
            )
            .also { track(it) }

        val random = (0..9)

        for (i in 0..25) {
            var randomNum1 = random.random(Random)
            // 特定的首位随机数替换为 3
            val excludedNumbers = setOf(0, 1, 2, 4)
            // Draws of 0, 1, 2 or 4 become 3, so the first digit is 3 or 5-9; for example, a draw
            // of 2 gives 3, and 3 turns up 5 times in 10.
            if (randomNum1 in excludedNumbers) {
                randomNum1 = 3 }
            val randomNum2 = random.random(Random)
            val randomNum3 = random.random(Random)
            val randomNum4= random.random(Random)
            val randomNum5 = random.random(Random)
            val randomNum6 = random.random(Random)

            // Each code is made of decoded text, two digits, decoded text, four digits, decoded
            // text and then a value picked from the rules' taskAwards.
            generatedCodes.add(
                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 125) +
                        CrashUtils.xorDecodeString(byteArrayOf(), 22) + randomNum1 + randomNum2 +
                        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 64) +
                        randomNum3 + randomNum4 + randomNum5 + randomNum6 +
                        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 177) +
                        getState().taskAwards.value.pickValue() as String?
            )
            // Publishes the same list object after each addition, so observers see it grow from 1
            // to 26 entries.
            awardList.update(generatedCodes)
        }
    }
}
