/*
 * Single-method callback that receives a BaseResult or any subclass of it.
 */
package app.wechat.result;

public interface ResultCallback {
    void onResult(BaseResult result);
}
