package app.timesync

/** 注册到 [AdInstance] 的时间回调 */
interface TimeValidator {

    fun isValid(time: Long): Boolean
}
