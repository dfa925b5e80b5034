package app.time.constants

import app.embed.provider.IntProvider

/**
 * 泛型消息体，可携带 payload 数据。
 */
class TypedPayload<T : Any>(
    /**
     * 消息类型。
     */
    internal val type: Int,
    /**
     * 附加的可选 payload 对象。
     */
    internal var payload: T? = null
) : IntProvider {
    /**
     * 返回消息类型，实现 IntProvider 接口。
     */
    override val value: Int
        // The message type doubles as the IntProvider value. The payload plays no part here.
        get() = type
}
