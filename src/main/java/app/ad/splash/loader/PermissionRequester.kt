/*
 * Runs the runtime permission request and its settings dialogs. A stored flag and the Android
 * version decide whether any request is made. A request first strips one permission out, asks for
 * it alone, and then asks for the rest through the private overload. That overload stores a flag
 * and hands the outcome to the caller's decision callback. The settings dialogs chain until a
 * positive answer arrives.
 */
package app.ad.splash.loader

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.data.resource.ResultCallback
import app.ad.splash.ui.dialog.RetrySettingsDialogFragment
import app.ad.splash.ui.dialog.SettingsDialogFragment
import app.logs.xlog.Logger2
import app.repo.kv.lite.SpKvStore
import app.debug.cache.EventBus
import app.debug.cache.DeviceInfo
import app.permission.request.PermissionRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0
import app.crash.util.o00O0O0o

object PermissionRequester {
    @JvmField
    var retryCount = 0

    init {
        OOO0.OOO0(byteArrayOf(), 49)
    }

    /**
     * Despite its name this only returns a named Logger2 logger, and getLogger is an alias for it.
     */
    fun createPermissionRequest(): Logger2.NamedLogger {
       return Logger2.getLogger(o00O0O0o.oOoo0oO0(byteArrayOf(), 112))
    }

    fun getLogger(): Logger2.NamedLogger = createPermissionRequest()

    /**
     * decisionCallback receives the final outcome. onResultCallback is told true when the separate
     * permission was present and asked for first, and false when it was not.
     */
    fun requestPermissions(
        activity: FragmentActivity,
        permissions: Array<String?>,
        onResultCallback: ResultCallback<Boolean?>,
        decisionCallback: ResultCallback<Boolean?>
    ) {
        createPermissionRequest().info(OOO0.OOO0(byteArrayOf(), 42))
        // With no permissions there is nothing to ask, so the decision is true at once and no flag
        // is read.
        if (permissions.isEmpty()) {
            decisionCallback.accept(true)
            return
        }
        // Requests are made on pre-M devices, or when the stored flag is false or absent (the
        // default is false). Otherwise control falls through to the immediate true decision below.
        if (!DeviceInfo.isAndroidMOrAbove() || !SpKvStore.getBoolean(OOO0.OOO0(byteArrayOf(), 95),
                false)) {
            // The same PermissionRequest serves both stages, the separate permission and the
            // remainder.
            val request = PermissionRequest(activity)

            val filteredPermissions = ArrayList<String?>(
                permissions.filter {
                    it != OOO0.OOO0(byteArrayOf(), 78)
                }
            )
            // The removed permission is requested on its own before the rest
            val containsSeparatePermission = filteredPermissions.size != permissions.size

            val permissionArray = filteredPermissions.toTypedArray<String?>()
            EventBus.logEvent(o00O0O0o.oOoo0oO0(byteArrayOf(), 222))
            // Completion and error both go on to request the remainder, so a refusal of the
            // separate permission does not stop the rest. The empty onError keeps RxKotlin from
            // raising an unhandled-error exception.
            if (containsSeparatePermission) {
                request.requestObservable(o00O0O0o.oOoo0oO0(byteArrayOf(), 61))
                    .doOnComplete {
                        onResultCallback.accept(true)
                        requestPermissions(request, permissionArray, decisionCallback)
                    }
                    .doOnError {
                        onResultCallback.accept(true)
                        requestPermissions(request, permissionArray, decisionCallback)
                    }
                    .subscribeBy(onError = { })
            } else {
                // Nothing was removed, so the remainder, which is all the permissions, is
                // requested straight away.
                onResultCallback.accept(false)
                requestPermissions(request, permissionArray, decisionCallback)
            }
            return
        }
        // Reached only on M or above when the stored flag is true.
        EventBus.logEvent(o00O0O0o.oOoo0oO0(byteArrayOf(), 154))
        decisionCallback.accept(true)
    }


    /**
     * An empty array stores a flag and reports true without any system prompt. Otherwise an error
     * reports false, and each emitted value is passed on as the decision.
     */
    private fun requestPermissions(request: PermissionRequest, permissions: Array<String?>, resultCallback: ResultCallback<Boolean?>) {
        if (permissions.size == 0) {
            EventBus.logEvent(o00O0O0o.oOoo0oO0(byteArrayOf(), 185))
            SpKvStore.putBoolean(o00O0O0o.oOoo0oO0(byteArrayOf(), 150), true)
            resultCallback.accept(true)
        } else {
            // The spread operator passes the array as varargs.
            val results = request.requestObservable(*permissions)
            results.subscribeBy(onError = { throwable ->
                EventBus.logEvent(o00O0O0o.oOoo0oO0(byteArrayOf(), 26))
                SpKvStore.putBoolean(o00O0O0o.oOoo0oO0(byteArrayOf(), 202), false)
                resultCallback.accept(false)
            }, onNext = { granted ->
                EventBus.logEvent(o00O0O0o.oOoo0oO0(byteArrayOf(), 33))
                SpKvStore
                    .putBoolean(OOO0.OOO0(byteArrayOf(), 143), true)
                resultCallback.accept(granted)
            })
        }
    }

    /**
     * The callback only ever gets true, and only after a positive answer (-1,
     * DialogInterface.BUTTON_POSITIVE) on either dialog.
     */
    fun showSettingsDialog(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        val bundle = Bundle()
        val dialog = SettingsDialogFragment()
        dialog.arguments = bundle
        val result = dialog.showForResult(activity.supportFragmentManager, OOO0.OOO0(byteArrayOf(), 229))
        // Results are observed on the main thread because showing the next fragment dialog needs
        // it.
        result.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = { which: Int? ->
                if (which != -1) {
                    // Any answer other than the positive button leads to the second dialog
                    val retryBundle = Bundle()
                    val retryDialog = RetrySettingsDialogFragment()
                    retryDialog.arguments = retryBundle
                    retryDialog.showForResult(activity.supportFragmentManager, OOO0.OOO0(byteArrayOf(), 196))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onNext = { retryWhich: Int? ->
                                if (retryWhich != -1) {
                                    // A non-positive answer on the retry dialog reopens the first
                                    // dialog with a fresh subscription, so the loop has no limit
                                    // until the user confirms.
                                    showSettingsDialog(activity, callback)
                                } else {
                                    callback.accept(true)
                                }
                            }
                        )
                } else {
                    callback.accept(true)
                }
            }
        )
    }
}
