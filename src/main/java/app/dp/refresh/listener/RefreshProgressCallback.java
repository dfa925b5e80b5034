package app.dp.refresh.listener;

/**
 * 刷新进度接口
 */
public interface RefreshProgressCallback {

    /**
     * 当下拉开始的时候
     */
    void onPullStart();

    /**
     * 刷新过程中
     */
    void onRefreshing();

    /**
     * 刷新完成
     */
    void onRefreshComplete();

    /**
     * 刷新进度
     *
     * @param currentOffset 当前偏移位置
     * @param maxOffset     总偏移位置
     * @param refreshOffset 刷新计算偏移位置
     */
    void onPullProgress(float currentOffset, float maxOffset, float refreshOffset);
}
