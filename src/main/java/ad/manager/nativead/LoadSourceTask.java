/*
 * Runnable that passes an AppConfig to an adapter's loadAdSource.
 */
package ad.manager.nativead;

import com.vimedia.ad.common.BaseAdapter;

public  class LoadSourceTask implements Runnable {
    public final BaseAdapter adapter;
    public final AppConfig config;

    public LoadSourceTask(BaseAdapter adapter, AppConfig cfg) {
        this.adapter = adapter;
        this.config = cfg;
    }

    @Override
    public void run() {
        this.adapter.loadAdSource(this.config);
    }
}
