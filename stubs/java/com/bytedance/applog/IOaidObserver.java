// Stand-in for the ByteDance analytics SDK's OAID listener (com.bytedance.applog; no registry serves it).
package com.bytedance.applog;

public interface IOaidObserver {
    void onOaidLoaded(String oaid);
}
