package app.base.stat

/** Names of the flow's ad events: they are hidden strings, so none is decoded and each is empty text. */
object FlowEventKeys {
    fun adStatusKey(): String = ""
    fun adFlowKey(): String = ""
    fun adPathKey(): String = ""
}
