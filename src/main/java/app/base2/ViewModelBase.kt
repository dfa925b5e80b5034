/*
 * Base view model that holds Rx disposables until it is cleared and runs coroutines that report
 * progress through states. launch posts Loading, runs the block, then posts Done. A failure posts
 * an ErrorState carrying the exception message, while cancellation only calls onCancel and posts
 * no further state.
 */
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
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

open class ViewModelBase : ViewModel() {

    /**
     * Holds every tracked disposable and is disposed in onCleared.
     */
    private val scheduler: CompositeDisposable = CompositeDisposable()

    val states: MutableLiveData<UiState> = MutableLiveData()

    /**
     * Ties a subscription to this view model so it ends when the view model is cleared.
     */
    fun track(disposable: Disposable) {
        scheduler.add(disposable)
    }

    public override fun onCleared() {
        Log.i(javaClass.simpleName, TextDecoder.decode(byteArrayOf(), 165))
        scheduler.dispose()
    }

    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        onCancel: ((Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // Runs in viewModelScope, so the block is cancelled when the view model is cleared.
        // postValue is used because context may move the coroutine off the main thread.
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
