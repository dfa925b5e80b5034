package app.base2

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.strings.TextDecoder
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o0O0oO0O.OOO0.OOO0.oo0O0o0O.OOO0
import io.reactivex.rxjava3.disposables.Disposable

open class ViewModelBase : ViewModel() {

    private val scheduler: OOO0 = OOO0()

    val states: MutableLiveData<UiState> = MutableLiveData()

    fun track(disposable: Disposable) {
        scheduler.oO0OOOo0(disposable)
    }

    public override fun onCleared() {
        Log.i(javaClass.simpleName, TextDecoder.decode(byteArrayOf(), 165))
        scheduler.oo0O0o0O()
    }

    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        onCancel: ((Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(context) {
            try {
                states.postValue(Loading)
                block()
                states.postValue(Done)
            } catch (e: Exception) {
                if (e is CancellationException) {
                    onCancel?.invoke(e)
                } else {
                    states.postValue(
                        ErrorState(
                            message = e.message
                        )
                    )
                }
            }
        }
    }

}
