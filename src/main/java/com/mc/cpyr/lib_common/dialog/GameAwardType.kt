package com.mc.cpyr.lib_common.dialog

/** What a game round awards: gold coins, a gift bag or a red packet. */
enum class GameAwardType {
    GOLD, GIFTBAG, REDPACKET
}
