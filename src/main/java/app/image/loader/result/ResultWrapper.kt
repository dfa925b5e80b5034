package app.image.loader.result

import o0OoOO00.O0O000O.oo000OoO_2

/**
 * Базовый класс-обертка для представления статуса выполнения загрузки.
 */
open class ResultWrapper<T : Any?> : oo000OoO_2<Result2<T>>()
