package com.mc.cpyr.module_lottery.mvvm.view

/**
 * The prizes of the big wheel, in the order the wheel's stops are handled. [weight] is how often a
 * spin lands on the prize, and is the prize's key when a drawn weight is turned back into a type.
 */
enum class LotteryType(val weight: Int) {
    GOLD(60), RED_PACKET(30), GIFT_BAG(10)
}
