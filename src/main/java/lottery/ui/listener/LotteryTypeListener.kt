package lottery.ui.listener

import com.mc.cpyr.module_lottery.mvvm.view.LotteryType

/**
 * Callbacks carrying a LotteryType, one for when a type is selected and one for when it is reset.
 */
interface LotteryTypeListener {

    fun onTypeSelected(type: LotteryType)

    fun onTypeReset(type: LotteryType)
}
