/*
 * Tracks Baidu message-style native views and their data holders by ad id. closeMsg removes the
 * view stored for the parameter's id from its parent, drops that view from the map and then marks
 * the parameter closed.
 */
package ad.gdt.agent;

import android.util.Log;
import android.util.SparseArray;

import com.libAD.adapter.BaiduAdapter;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeMsgView;

import ad.view.newyear.NativeMsgData;
import sdk.base.handler.DensityUtil;

// 百度消息原生
public class MsgViewManager {

	public SparseArray<NativeMsgData> holders = new SparseArray<>();
    public SparseArray<NativeMsgView> msgViews = new SparseArray<>();
    public boolean     hasMsg  = false;


    public void closeMsg(ADParam param) {
        Log.i(BaiduAdapter.TAG, " BaiduAgentmsg close");
        DensityUtil.removeView(msgViews.get(param.getId()));
        msgViews.remove(param.getId());
        param.setStatusClosed();
    }
}
