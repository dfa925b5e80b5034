/*
 * Binds a GDT native unified ad to an existing layout and keeps per-id state for the views it
 * shows. bindAd wraps every child of the parent in a new NativeAdContainer sized like the parent
 * and collects the children that should trigger clicks. It then attaches an event listener, plus a
 * layout listener chosen by the param's openType and subStyle, binds the ad, and for video ads
 * binds a muted, always auto-playing media view. The instance methods convert dp to pixels, gather
 * leaf views and close message or container views by param id.
 */
package ad.gdt.agent;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.GifBorderView;
import com.vimedia.ad.nat.NativeMsgView;

import java.util.List;

import ad.view.newyear.NativeMsgData;
import ad.manager.nativead.NativeAdManager;
import sdk.base.handler.DensityUtil;
import pl.droidsonroids.gif.GifImageView;

public class NativeAdRenderer {

    public SparseArray<NativeMsgData> adViewHolders = new SparseArray<>();
    public int                        adIndex       = -1;
    public boolean                    enabled       = true;
    public float                      videoScale    = 1f;
    public SparseArray<NativeAdContainer> containers = new SparseArray<>();
    public SparseArray<NativeMsgView> msgViews  = new SparseArray<>();

    /**
     * The parent must have layout params, and param must hold a non-null openType, because equals
     * is called on it directly; subStyle is read only when openType is msg. For video ads,
     * viewHolder.mediaView must be a ViewGroup whose first child is a MediaView.
     */
    public static void bindAd(NativeAdRenderer ths, ViewGroup parent, List clickableViews,
                             NativeUnifiedADData imgAd, ADParam param, NativeMsgData viewHolder) {
        ViewGroup.LayoutParams tpp = parent.getLayoutParams();//原父窗体的参数.
        NativeAdContainer container = new NativeAdContainer(NativeAdManager.getManager().application);//容器
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tpp.width, tpp.height);//窗体的参数.
        container.setLayoutParams(params);//设置为原窗体的参数大小

        // The caller's list is cleared and refilled, so any views it held before are discarded.
        clickableViews.clear();
        // 子控件逐个移入容器，每次都取第一个，因为移除后后面的子控件会前移
        for (int i = 0; parent.getChildCount() > 0; i++) {
            //给container赋值
            View child = parent.getChildAt(0);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            parent.removeView(child);
            // i counts the children moved so far, so each one is added at the next position and
            // the original child order is kept.
            container.addView(child, i, layoutParams);
            // gif 和可点击的控件不加入点击列表
            if (child instanceof GifBorderView || child instanceof GifImageView || child.isClickable()) {
                continue;
            }
            clickableViews.add(child);
        }
        // After this line the container is the parent's only child and holds all of the parent's
        // former children.
        parent.addView(container);//将容器与父窗口结为父子关系

        imgAd.setNativeAdEventListener(new GdtNativeAdListener(ths, param, imgAd,viewHolder));
        Log.i("ad-gdt", "substyle = " + param.getValue("subStyle"));//subStyle
        // At most one of these three layout listeners applies: msg with subStyle 3 gets the image
        // listener, msg with subStyle 2 gets the container listener, and plaque gets LogoHider;
        // any other combination gets none.
        if((param.getValue("openType").equals("msg")) && (param.getValue("subStyle").equals("3"))) {
            container.getViewTreeObserver().addOnGlobalLayoutListener(new NativeImageLayoutListener(container, param));
        }
        if((param.getValue("openType").equals("msg")) && (param.getValue("subStyle").equals("2"))){
            container.getViewTreeObserver().addOnGlobalLayoutListener(new NativeContainerLayoutListener(container));
        }
        if(param.getValue("openType").equals("plaque")){
            container.getViewTreeObserver().addOnGlobalLayoutListener(new LogoHider(container));
        }
        // The non-clickable, non-gif children gathered above are passed as the views that trigger
        // ad clicks.
        imgAd.bindAdToView(parent.getContext(), container, null, clickableViews);//"绑定事件"
        if(imgAd.getAdPatternType() == AdPatternType.NATIVE_VIDEO){
            VideoOption.Builder videoBuilder = new VideoOption.Builder();
            videoBuilder.setAutoPlayMuted(true);//设置视频是否自动静音播放
            videoBuilder.setDetailPageMuted(true);//视频详情页是否静音
            videoBuilder.setAutoPlayPolicy( VideoOption.AutoPlayPolicy.ALWAYS);
            videoBuilder.setEnableDetailPage(false);//点击视频时是否允许进入详情页面
            videoBuilder.setNeedCoverImage(true);//是否显示封面图
            videoBuilder.setNeedProgressBar(true);//设置是否显示播放进度条
            // The MediaView is taken as the first child of the holder's mediaView group, so that
            // child must already exist and be a MediaView, or the cast fails.
            imgAd.bindMediaView((MediaView)(((ViewGroup) viewHolder.mediaView).getChildAt(0)), videoBuilder.build(), new NativeVideoListener(param,viewHolder));
            // 开始播放视频
            imgAd.startVideo();
        }
    }


	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 10 dp gives
	 * 27.5 + 0.5 = 28.
	 */
	public final int dpToPx(float dipValue) {
        float scale = NativeAdManager.getManager().application.getResources().getDisplayMetrics().density;
        return (int)(dipValue * scale + 0.5f);
    }

	
	/**
	 * Walks the tree depth first and adds only leaves. A ViewGroup with children is recursed into
	 * and is not added itself, while an empty ViewGroup or a plain view is added unless its id
	 * matches the img_close resource, which is looked up by name in the app package.
	 */
	public final void collectViews(List<View> views,ViewGroup parent) {
		int closeId = NativeAdManager.getManager().application.getResources().getIdentifier("img_close", "id", NativeAdManager.getManager().application.getPackageName());
        for(int i=0;i<parent.getChildCount();i++) {
        	if(parent.getChildAt(i) instanceof ViewGroup) {
        		ViewGroup p = (ViewGroup) parent.getChildAt(i);
        		if(p.getChildCount() > 0) {
        			collectViews(views,p);
        			continue;
        		} else {
        			// 不添加关闭按钮
        			if( parent.getChildAt(i).getId() == closeId ) {
        				continue;
        			}
        		}
        	} else {
        		// 不添加关闭按钮
        		if( parent.getChildAt(i).getId() == closeId ) {
    				continue;
    			}
        	}
    			
    		views.add(parent.getChildAt(i));
        	
        }
    }
	
	/**
	 * Removes the message view stored under the param's id, drops it from the map, then marks the
	 * param closed.
	 */
	public void closeMsg(ADParam param) {
		DensityUtil.removeView(msgViews.get(param.getId()));
    	msgViews.remove(param.getId());
    	param.setStatusClosed();
	}
	
	/**
	 * Marks the param closed first and removes its container only when one is stored. The map
	 * entry is then cleared and enabled is set to false.
	 */
	public void closeContainer(ADParam param) {
		param.setStatusClosed();
		if (containers.get(param.getId()) != null) {
			DensityUtil.removeView(containers.get(param.getId()));
		}
		containers.remove(param.getId());
		enabled = false;
	}


}
