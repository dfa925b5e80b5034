package base.state

import androidx.lifecycle.MutableLiveData

/**
 * An observable state value of any kind.
 */
open class MutableStateValue : MutableLiveData<Any?>()
