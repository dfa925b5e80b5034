/*
 * Supplies empty lifecycle hooks, so a subclass such as DrawAdHolder overrides only the callbacks
 * it needs.
 */
package app.draw.comment;

import android.app.Activity;

import com.bytedance.sdk.dp.core.view.c_2;

import app.ad.widget.card.AdCard;

/**
 *   Draw 列表项 holder 的基类，继承自 c_2.OOO0
 *      提供可选的生命周期回调，默认为空实现
 */
public abstract class DrawAdBase<DT> extends c_2.OOO0<DT> {
    /**
     * The dialog listener is only handed on here; DrawAdHolder forwards it to AdCard.show.
     */
    public void onActivityAttached(Activity activity, AdCard.DialogListener resumeListener) {
    }

    public void onResume() {
    }
    public void onPause() {
    }

    public void onRecycle(){

    }
    public void onDestroy(){

    }
    public void onVisibilityChanged(boolean isVisible){

    }
}
