package app.sdk.content.core.activity;

/**
 * 网络变化回调
 */
public abstract class ReportListener {
    /**
     * 网络类型变化时调用
     */
    public void onNetworkChanged(int oldType, int newType){}
}
