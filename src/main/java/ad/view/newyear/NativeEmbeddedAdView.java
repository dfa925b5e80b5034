/*
 * Lays out an embedded native ad from JSON rectangles: showAd reads a showRect and one or two
 * clickRect entries, sizes this view to the box around all of them, and places a click view, a
 * button view and a media container at offsets inside that box. The media area is filled from the
 * ad's SDK media view, a ready big bitmap, or a downloaded image, and notifyShown then adds the
 * logo, binds the click views, reports success and hands the view to the host. Bad geometry, a
 * missing image or a failed download report openFail with code "-19". showAd relies on the views
 * created in init.
 */
package ad.view.newyear;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.R;

import ad.manager.nativead.AdViewHost;
import app.picture.PictureLoader;
import app.util.message.MessageBuilder;
import sdk.base.handler.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 嵌入式原生广告视图,按 showRect 与 clickRect 摆放素材和点击区域
 */
public class NativeEmbeddedAdView extends NativeAdView{
    public View clickView;
    public View dialogButton;
    public FrameLayout mediaContainer;
    /**
     * Set by destroy and checked by the image download callback before it touches the view;
     * volatile so that write is seen by whichever thread runs the callback.
     */
    private volatile boolean embeddedDestroyed;

    public NativeEmbeddedAdView(Context context, NativeMsgData adData) {
        super(context, adData);
        Log.e("NativeEmbeddedAdView", "NativeEmbeddedAdView -- NativeMsgData:"+adData);
    }

    @Override
    public void init() {
        // Creates the three child views that showAd positions; clickView gets no id, the other two
        // get fixed resource ids.
        mediaContainer=new FrameLayout(context);
        mediaContainer.setId(com.kwad.sdk.R.id.fl_mediaViewContainer);
		clickView = new View(context);
        dialogButton=new View(context);
        dialogButton.setId(R.id.dialog_btn);
    }

    /**
     * Expects inAdInfo to hold a "showRect" object and a "clickRect" array of one or two objects,
     * each with x, y, w and h; a missing key reads as 0 through optInt.
     */
    public void showAd(String inAdInfo, AdViewHost nativeAdContainer) {
        try {
            JSONObject json=new JSONObject(inAdInfo);
			Log.e("NativeEmbeddedAdView","NativeEmbeddedAdView -- showAd json:"+inAdInfo);
            JSONObject showObj=json.optJSONObject("showRect");
            JSONArray rectArray=json.optJSONArray("clickRect");
            if(rectArray!=null&&rectArray.length()> 0&&showObj!=null){
                JSONObject clickObj1=rectArray.optJSONObject(0);
                JSONObject clickObj2=null;
                if(rectArray.length()>1){
                    clickObj2=rectArray.optJSONObject(1);
                }

                // 坐标准备
                int x1=clickObj1.optInt("x");
                int y1=clickObj1.optInt("y");
                int w1=clickObj1.optInt("w");
                int h1=clickObj1.optInt("h");
                // With a single click rect, the button rect copies the first one, so dialogButton
                // and clickView end up exactly on top of each other.
                int x2;
                int y2;
                int w2;
                int h2;

                int r11=x1+w1;
                int b11=y1+h1;
                int r12;
                int b12;
                if(clickObj2!=null){
                    x2=clickObj2.optInt("x");
                    y2=clickObj2.optInt("y");
                    w2=clickObj2.optInt("w");
                    h2=clickObj2.optInt("h");
                    r12=x2+w2;
                    b12=y2+h2;
                }else{
                    x2=x1;
                    y2=y1;
                    w2=w1;
                    h2=h1;
                    r12=r11;
                    b12=b11;
                }
                int x3=showObj.optInt("x");
                int y3=showObj.optInt("y");
                int w3=showObj.optInt("w");
                int h3=showObj.optInt("h");
                int r31=x3+w3;
                int b31=y3+h3;
                // Bounding box of all rects. Example: one click rect {10,20,100,50} and showRect
                // {0,100,200,80} give min x 0, min y 20, max right 200, max bottom 180, so w=200
                // and h=160.
                int minx1 =Math.min(x1,x2);
                int minx2 =Math.min(minx1,x3);
                int miny1 =Math.min(y1,y2);
                int miny2 =Math.min(miny1,y3);
                int maxx1 =Math.max(r11,r12);
                int maxx2 =Math.max(maxx1,r31);
                int maxy1 =Math.max(b11,b12);
                int maxy2 =Math.max(maxy1,b31);
                int w=maxx2-minx2;
                int h=maxy2-miny2;
                LayoutParams lps=new LayoutParams(w,h);
                // The margins move this view to the box's top-left corner within its parent, so
                // each child below is offset relative to that corner.
                lps.topMargin=miny2;
                lps.leftMargin=minx2;
                this.setLayoutParams(lps);
                //放置点击区域的view
                LayoutParams clickPs=new LayoutParams(w1,h1);
                // In the example above, clickView sits at left 10, top 0, and mediaContainer at
                // left 0, top 80.
                clickPs.topMargin=y1-miny2;
                clickPs.leftMargin=x1-minx2;
                addView(clickView,clickPs);
                //放置按钮区域的view
                LayoutParams diaP=new LayoutParams(w2,h2);
                diaP.topMargin=y2-miny2;
                diaP.leftMargin=x2-minx2;
                addView(dialogButton,diaP);
                LayoutParams mediaP=new LayoutParams(w3,h3);
                mediaP.topMargin=y3-miny2;
                mediaP.leftMargin=x3-minx2;
                // Added last, so where the rects overlap the media container is drawn above the
                // click and button views.
                addView(mediaContainer,mediaP);
                //根据类型填充media内容
                if(adInfo.mediaView!=null){
                    // Detached first because a view that already has a parent cannot be added to
                    // another ViewGroup.
                    if(adInfo.mediaView.getParent()!=null){
                        ((ViewGroup) adInfo.mediaView.getParent()).removeView(adInfo.mediaView);
                    }
                    LayoutParams mediaSDKLP=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                    mediaSDKLP.gravity= Gravity.CENTER;
                    mediaContainer.addView(adInfo.mediaView,mediaSDKLP);
                    /****3展示****/
                    notifyShown(nativeAdContainer);
                }else if(adInfo.bigBitmap!=null){
                    setImageView(adInfo.bigBitmap);
                    notifyShown(nativeAdContainer);
                }else{
                    // Neither an SDK view nor a bitmap is ready, so the image is fetched by URL
                    // and the view is shown only when the download succeeds.
                    String imgUrl=getImageUrl();
                    if(!TextUtils.isEmpty(imgUrl)){
                        PictureLoader.getShared().downloadBitmap(context, imgUrl, new PictureLoader.Listener() {
                            @Override
                            public void onSuccess(String url, Bitmap bit) {
                                // The view may have been destroyed while the download ran;
                                // returning here keeps a dead view from being filled and reported
                                // as shown.
                                if(embeddedDestroyed){
                                    return;
                                }
                                setImageView(bit);
                                notifyShown(nativeAdContainer);
                            }

                            @Override
                            public void onError(String url, String errorMsg) {
                                MessageBuilder.logErrorPair("image download failed -- msg:", errorMsg, "NativeEmbeddedAdView");
                                // adParam can be null, so failures are reported only when it
                                // exists.
                                if(adParam !=null) {
                                    adParam.openFail("-19", "image download failed", "", "");
                                }
                            }
                        });
                    }else{
                        // An empty image URL is reported with the same message and code as bad
                        // geometry.
                        if(adParam !=null) {
                            MessageBuilder.logErrorPair("adView XY data is warring -- json:", inAdInfo, "NativeEmbeddedAdView");
                            adParam.openFail("-19", "adView XY data is warring", "", "");
                        }
                    }
                }
            }else{
                if(adParam !=null) {
                    MessageBuilder.logErrorPair("adView XY data is warring -- json:", inAdInfo, "NativeEmbeddedAdView");
                    adParam.openFail("-19", "adView XY data is warring", "", "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
			if(adParam !=null) {
                MessageBuilder.logErrorPair("adView XY data is warring -- json:", inAdInfo, "NativeEmbeddedAdView");
                adParam.openFail("-19", "adView XY data is warring", "", "");
            }
        }

    }

    @Override
    public void destroy() {
        Log.e("NativeEmbeddedAdView","NativeEmbeddedAdView -- closeAd adParam:"+adParam);
        // The flag is set before the parent teardown so a download finishing during or after it
        // returns early.
        embeddedDestroyed=true;
        super.destroy();
    }

   /**
    * Shared end of every successful path: adds the logo and source label over the media, binds the
    * click targets, then reports show and success and adds this view to the host.
    */
   public final void notifyShown(AdViewHost nativeAdContainer){
       /****2收集****/
       setGGLogo(mediaContainer);
       List<View>clickViews=new ArrayList<View>();
       clickViews.add(dialogButton);
       clickViews.add(clickView);
       clickViews.add(mediaContainer);
       // Passes the layout params set in showAd, so this must run after showAd has called
       // setLayoutParams.
       this.adInfo.bindInteractionViews(this,clickViews,(LayoutParams)this.getLayoutParams());
           /****3展示****/
           adParam.onADShow();
           adParam.openSuccess();
           nativeAdContainer.addADView(this, "msg");
           // Logs the ad's position name, id, description, title and button text in a JSON-like
           // form.
           Log.e("NativeEmbeddedAdView","NativeEmbeddedAdView -- show NativeMsgData:{"+
                   "\"adParam\":{"+
                   "\"adName\":\""+adInfo.mADParam.getPositionName()+"\","+
                   "\"id\":\""+adInfo.mADParam.getId()+"\""+
                   "}"+
                   "\"desc\":\""+adInfo.mDesc+"\","+
                   "\"title\":\""+adInfo.mTitle+"\","+
                   "\"buttontest\":\""+adInfo.mButtonText+"\""+
                   "}");
    }
    /**
     * Puts a 30 by 15 dp logo in the bottom-right corner of the media container, using the ad's
     * own logo bitmap or a bundled drawable when it has none.
     */
    private void setGGLogo(FrameLayout parent) {
        ImageView iv = new ImageView(context);
        if(adInfo.mLogoBitmap!=null){
            iv.setImageBitmap(adInfo.mLogoBitmap);
        }else{
            iv.setImageResource(R.drawable.bg_guanggao_vigame);
        }

        LayoutParams imagelayoutParams = new LayoutParams(DensityUtil.dp2px(context, 30), DensityUtil.dp2px(context, 15));
        imagelayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        iv.setId(com.kwad.sdk.R.id.img_logo);
        parent.addView(iv, imagelayoutParams);
        // The source label is added only when a source text exists; its 35 dp right margin keeps
        // it 5 dp clear of the 30 dp logo in the same corner.
        if (!TextUtils.isEmpty(adInfo.mAdSource)) {
            TextView text = new TextView(context);
            text.setId(R.id.tv_source);
            text.setBackgroundColor(Color.parseColor("#80000000"));
            text.setText(adInfo.mAdSource);
            text.setPadding(DensityUtil.dp2px(context, 5), 0, DensityUtil.dp2px(context, 5), 0);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.WHITE);
            text.setTextSize(10);
            text.setText(adInfo.mAdSource);
            LayoutParams textlayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textlayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            textlayoutParams.rightMargin = DensityUtil.dp2px(context, 35);
            parent.addView(text, textlayoutParams);
        }
    }

    /**
     * Fills the media container with the bitmap, centered at full size; it runs both for a ready
     * bitmap and from the download callback.
     */
    private void setImageView(Bitmap bit) {
        ImageView bgImage=new ImageView(context);
        bgImage.setId(R.id.img_big);
        bgImage.setImageBitmap(bit);
        LayoutParams bitLp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        bitLp.gravity=Gravity.CENTER;
        mediaContainer.addView(bgImage,bitLp);
    }
}
