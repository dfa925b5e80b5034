/*
 * Requests the app config for the key held in keyRef. The mapped payload is persisted by
 * ConfigPayloadConsumer and then handled on the main thread. A payload with content is stored in
 * SessionManager and triggers onConfigUpdated. Otherwise the attempt time is saved and
 * onConfigFetchFailed receives resultRef, which is shared with the mapping step.
 */
package app.config.online

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OnlineConfigFetcher2(private val keyRef: Ref.ObjectRef<String>) {
    fun fetch() {
        val resultRef = Ref.ObjectRef<Any?>().apply { element = null }
        // The subscription replaces whatever SessionManager.configDisposable held. resultRef is
        // created fresh as null on each fetch, so a failure report never sees a value from an
        // earlier call.
        SessionManager.configDisposable = SessionManager.apiService.fetchAppConfig(keyRef.element)
            .doOnSubscribe(ErrorConsumer).map(SeekBarController<ApiResponse<ConfigPayload>, ConfigPayload>(resultRef))
            .doOnNext(ConfigPayloadConsumer).observeOn(AndroidSchedulers.mainThread()).doFinally(Logger2)
            .subscribeBy(onError = FetchErrorHandler, onNext = { config ->
                if (config != null && config.hasAnyConfig()) {
                    // onConfigUpdated is launched in GlobalScope, so storeSession runs right away
                    // without waiting for it.
                    GlobalScope.launch {
                        SessionManager.onConfigUpdated()
                    }
                    SessionManager.storeSession(config)
                } else {
                    // Remember when the last attempt ended without a usable config.
                    SessionManager.lastRefreshTime.save(System.currentTimeMillis())
                    GlobalScope.launch {
                        SessionManager.onConfigFetchFailed(resultRef.element)
                    }
                }
            })
    }
}
