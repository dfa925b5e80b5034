package app.ads.receiver

import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2

object IgnoreErrorConsumer : o00O0oOo_2<Throwable> {
    override fun accept(result: Throwable) = Unit
}
