package app.image.loader.result

import androidx.lifecycle.MutableLiveData

/**
 * Базовый класс-обертка для представления статуса выполнения загрузки.
 */
open class ResultWrapper<T : Any?> : MutableLiveData<Result2<T>>()
