/*
 * Reports an outcome as either a success result or a failure error.
 */
package app.base.component

/**
 * 回调接口
 */
interface ResultCallback {
    fun onSuccess(result: Any?)
    fun onFailure(error: Any?)
}
