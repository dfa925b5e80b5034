/*
 * Receives a PackageDirResolver together with an old and a new RefreshState on each call.
 */
package app.refresh.layout.kernel.api.listener;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.refresh.layout.kernel.api.component.PackageDirResolver;

public interface StateChangeListener {

    public void onStateChanged(PackageDirResolver refreshLayout, RefreshState oldState, RefreshState newState);
}
