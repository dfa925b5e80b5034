/*
 * Builds a native banner ad view from the ad data in adInfo. init inflates the layout and looks up
 * its child views. render then sizes the root by substyle, fills the text fields, and takes one of
 * three media paths: the media view, the big bitmap, or a downloaded icon. It then binds the click
 * views, starts a pulsing button animation and hands itself to the host. The media width is the
 * screen width minus fixed dp budgets for text and icon. destroy cancels the animation and
 * recycles the bitmap copy made for portrait pictures.
 */
package ad.view.newyear;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.R;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.manager.CoreManager;
import sdk.base.handler.DensityUtil;
import app.bitmap.DeviceUtils;
import app.picture.PictureLoader;
import ad.manager.nativead.AdViewHost;

public class MixNativeBannerView
  extends NativeAdView
{

  public RelativeLayout mBigLayout;
  public TextView mBtn1;
  public TextView mBtn2;
  public ImageView mCloseImage;
  public TextView mDesc;
  public FrameLayout mFlMediaViewContainer;
  public ImageView mIvBlurBg;
  public ImageView mIvLogo;
  public ImageView mIvPicBig;
  public RelativeLayout mRootLayout;
  public TextView mTitle;
  public TextView mTvSource;
  /**
   * Mutable RGB_565 copy of the big bitmap, made only for portrait pictures; destroy recycles it
   * and clears the field.
   */
  public Bitmap temp;
  /**
   * Screen width in pixels, read at the start of each render and used as the total width budget
   * for the media area.
   */
  public int ww;
  /**
   * At most one pulse animation is held here; startScaleAnimation cancels the previous one and
   * destroy cancels the last.
   */
  private AnimatorSet mScaleAnimatorSet;
  
  public MixNativeBannerView(Context paramContext, NativeMsgData paramAdRegistry)
  {
    super(paramContext, paramAdRegistry);
  }
  
  @Override
  public void render(ADParam paramADParam, AdViewHost paramAdViewHost)
  {
    this.adParam = this.adInfo.mADParam;
    this.ww = DeviceUtils.getScreenSize(CoreManager.instance().getContext()).width;
    NativeData localNativeData = this.adInfo;
    Bitmap localBitmap = localNativeData.bigBitmap;
    int substyle = localNativeData.mADParam.getSubstyle();
    // Width subtracted from the media budget for every substyle except 4.
    int iconSpace = DensityUtil.dp2px(getContext(), 80.0F);
    DensityUtil.dp2px(getContext(), 100.0F);
    Log.e("MixNativeBannerView", "subType:" + substyle);
    Log.e("MixNativeBannerView", "btn txt:" + this.adInfo.mButtonText);
    String buttonText;
    FrameLayout.LayoutParams localRootParams;
    int rootHeight;
    // TextUtils.isEmpty is true for null as well as an empty string, so both fall back to the
    // fixed default label.
    if (!TextUtils.isEmpty(this.adInfo.mButtonText)) {
      buttonText = this.adInfo.mButtonText;
    } else {
      buttonText = "立即查看";
    }
    // Substyle 1 gives an 80dp root with two description lines, 2 gives 100dp with two, and 3
    // gives 120dp with three. Substyle 4 gives 150dp with three lines and mBtn1 instead of mBtn2.
    // Any other value gives 50dp with one title line and one description line.
    if (substyle != 1)
    {
      if (substyle == 2)
      {
        this.mBtn1.setVisibility(View.GONE);
        this.mBtn2.setVisibility(View.VISIBLE);
        this.mBtn2.setText(buttonText);
        this.mDesc.setLines(2);
        rootHeight = DensityUtil.dp2px(getContext(), 100.0F);
        localRootParams = new FrameLayout.LayoutParams(-1, rootHeight);
        this.mRootLayout.setLayoutParams(localRootParams);
      }
      else if (substyle == 3)
      {
        this.mBtn1.setVisibility(View.GONE);
        this.mBtn2.setVisibility(View.VISIBLE);
        this.mBtn2.setText(buttonText);
        rootHeight = DensityUtil.dp2px(getContext(), 120.0F);
        this.mDesc.setLines(3);
        localRootParams = new FrameLayout.LayoutParams(-1, rootHeight);
        this.mRootLayout.setLayoutParams(localRootParams);
      }
      else if (substyle == 4)
      {
        this.mBtn1.setVisibility(View.VISIBLE);
        this.mBtn2.setVisibility(View.GONE);
        this.mBtn1.setText(buttonText);
        this.mDesc.setLines(3);
        rootHeight = DensityUtil.dp2px(getContext(), 150.0F);
        localRootParams = new FrameLayout.LayoutParams(-1, rootHeight);
        this.mRootLayout.setLayoutParams(localRootParams);
      }
      else
      {
        this.mBtn1.setVisibility(View.GONE);
        this.mBtn2.setVisibility(View.VISIBLE);
        this.mBtn2.setText(buttonText);
        this.mTitle.setLines(1);
        this.mDesc.setLines(1);
        rootHeight = DensityUtil.dp2px(getContext(), 50.0F);
        localRootParams = new FrameLayout.LayoutParams(-1, rootHeight);
        this.mRootLayout.setLayoutParams(localRootParams);
      }
    }
    else
    {
      this.mBtn1.setVisibility(View.GONE);
      this.mBtn2.setVisibility(View.VISIBLE);
      this.mBtn2.setText(buttonText);
      this.mDesc.setLines(2);
      rootHeight = DensityUtil.dp2px(getContext(), 80.0F);
      localRootParams = new FrameLayout.LayoutParams(-1, rootHeight);
      this.mRootLayout.setLayoutParams(localRootParams);
    }
    if (!TextUtils.isEmpty(this.adInfo.mTitle))
    {
      this.mTitle.setVisibility(View.VISIBLE);
      this.mTitle.setText(this.adInfo.mTitle);
    }
    else
    {
      this.mTitle.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(this.adInfo.mAdSource))
    {
      this.mTvSource.setVisibility(View.VISIBLE);
      this.mTvSource.setText(this.adInfo.mAdSource);
    }
    else
    {
      this.mTvSource.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(this.adInfo.mDesc))
    {
      this.mDesc.setVisibility(View.VISIBLE);
      this.mDesc.setText(this.adInfo.mDesc);
    }
    else
    {
      this.mDesc.setVisibility(View.GONE);
    }
    // Runs after the visibility check above, so an empty title is shown with fixed fallback text
    // instead of staying hidden.
    if (TextUtils.isEmpty(this.adInfo.mTitle))
    {
      this.mTitle.setVisibility(View.VISIBLE);
      this.mTitle.setText("猜你喜欢");
    }
    View localView = findViewById(R.id.mix_title_layout);
    ViewGroup.LayoutParams localTitleParams = localView.getLayoutParams();
    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so only substyle 4 stretches the title row to
    // full width.
    if (substyle == 4) {
      localTitleParams.width = -1;
    } else {
      localTitleParams.width = -2;
    }
    localView.setLayoutParams(localTitleParams);
    try
    {
      // Cleared first so that a repeated render does not stack media children.
      this.mFlMediaViewContainer.removeAllViews();
      View localMediaView = this.adInfo.mediaView;
      if (localMediaView != null)
      {
        // The 16:9 ratio is rounded half up to two places, giving 1.78; for example, a root height
        // of 240px gives a media width of 427px.
        int mediaWidth = (int)(rootHeight * new BigDecimal(1.7777777910232544D).setScale(2, 4).doubleValue());
        // Example: on a 1080px screen where dp2px gives 240 for 80dp and 360 for 120dp, the budget
        // is 480. That exceeds 427, so the 16:9 width is kept.
        int availableWidth = this.ww - iconSpace - getTxtWidth();
        if (substyle == 4) {
          availableWidth = this.ww - getTxtWidth();
        }
        // When the budget is not larger, the media takes the whole budget and the button text
        // drops to 10sp; unit 2 is COMPLEX_UNIT_SP.
        if (availableWidth <= mediaWidth)
        {
          this.mBtn2.setTextSize(2, 10.0F);
          mediaWidth = availableWidth;
        }
        RelativeLayout.LayoutParams localMediaParams = new RelativeLayout.LayoutParams(mediaWidth, -1);
        localMediaParams.rightMargin = DensityUtil.dp2px(getContext(), 4.0F);
        this.mFlMediaViewContainer.setLayoutParams(localMediaParams);
        if (localBitmap != null)
        {
          this.mIvPicBig.setScaleType(ImageView.ScaleType.CENTER_CROP);
          this.mIvPicBig.setImageBitmap(localBitmap);
          this.mIvPicBig.setVisibility(View.VISIBLE);
        }
        else
        {
          this.mIvPicBig.setVisibility(View.GONE);
        }
        this.mFlMediaViewContainer.setVisibility(View.VISIBLE);
        try
        {
          // A View can have only one parent, so the media view is detached from any earlier
          // container first. Otherwise addView throws IllegalStateException, which the catch below
          // only prints.
          if (localMediaView.getParent() != null) {
            ((ViewGroup)localMediaView.getParent()).removeView(localMediaView);
          }
          this.mFlMediaViewContainer.addView(localMediaView);
        }
        catch (Throwable localThrowable)
        {
          localThrowable.printStackTrace();
        }
      }
      else if (localBitmap != null)
      {
        int bitmapWidth = localBitmap.getWidth();
        int bitmapHeight = localBitmap.getHeight();
        int availableWidth = this.ww - iconSpace - getTxtWidth();
        if (substyle == 4) {
          availableWidth = this.ww - getTxtWidth();
        }
        // Bitmap aspect ratio rounded half up to two places, times the root height. For example,
        // 400x300 gives 1.33, which is 319px with a 240px root. A larger budget is cut down to
        // that width; otherwise the budget is kept and the button text shrinks to 10sp.
        int scaledWidth = (int)(rootHeight * new BigDecimal((float)bitmapWidth / bitmapHeight).setScale(2, 4).doubleValue());
        if (availableWidth > scaledWidth)
        {
          availableWidth = scaledWidth;
        }
        else
        {
          this.mBtn2.setTextSize(2, 10.0F);
        }
        ImageView localImageView = new ImageView(getContext());
        localImageView.setImageBitmap(this.adInfo.bigBitmap);
        localImageView.setId(R.id.img_big);
        RelativeLayout.LayoutParams localImageParams = new RelativeLayout.LayoutParams(availableWidth, -1);
        // Rule 13 is CENTER_IN_PARENT.
        localImageParams.addRule(13);
        this.mFlMediaViewContainer.setLayoutParams(localImageParams);
        this.mFlMediaViewContainer.addView(localImageView);
        this.mFlMediaViewContainer.setVisibility(View.VISIBLE);
        ImageView localShownView;
        int visibility;
        // Only a picture narrower than it is tall takes this path. Square and landscape pictures
        // hide mIvPicBig and leave the blur layer as it was.
        if (bitmapWidth < bitmapHeight)
        {
          // portrait picture: widen the background picture and show the blurred layer
          ViewGroup.LayoutParams localPicParams = this.mIvPicBig.getLayoutParams();
          int minimumWidth = this.mBigLayout.getMinimumWidth();
          localPicParams.width = rootHeight <= minimumWidth ? minimumWidth : rootHeight;
          this.mIvPicBig.setLayoutParams(localPicParams);
          this.mIvPicBig.setVisibility(View.VISIBLE);
          // A mutable RGB_565 copy is displayed rather than the ad's own bitmap; it is held in
          // temp so destroy can recycle it.
          this.temp = this.adInfo.bigBitmap.copy(Bitmap.Config.RGB_565, true);
          this.mIvPicBig.setImageBitmap(this.temp);
          localShownView = this.mIvBlurBg;
          visibility = View.VISIBLE;
        }
        else
        {
          localShownView = this.mIvPicBig;
          visibility = View.GONE;
        }
        localShownView.setVisibility(visibility);
      }
      else
      {
        // With no media view and no big bitmap, an empty ImageView is added and later filled by an
        // icon download. Substyles 0 and 1 give it a width equal to the root height; others give
        // it 80dp.
        int iconWidth;
        if ((substyle != 0) && (substyle != 1)) {
          iconWidth = DensityUtil.dp2px(getContext(), 80.0F);
        } else {
          iconWidth = rootHeight;
        }
        ImageView localImageView = new ImageView(getContext());
        RelativeLayout.LayoutParams localImageParams = new RelativeLayout.LayoutParams(iconWidth, -1);
        localImageParams.addRule(13);
        this.mFlMediaViewContainer.setLayoutParams(localImageParams);
        this.mFlMediaViewContainer.addView(localImageView);
        // Only a null URL counts as missing here; any non-null string starts a download.
        if (this.adInfo.mIconUrl != null)
        {
          PictureLoader.getShared().downloadBitmap(getContext(), this.adInfo.mIconUrl, new PlaqueImageCallback(this, localImageView, rootHeight));
        }
        else
        {
          Log.i("MixNativeBannerView", "新样式banner没有icon");
          this.mFlMediaViewContainer.setVisibility(View.GONE);
          this.mIvPicBig.setVisibility(View.GONE);
        }
      }
    }
    catch (Exception localException) {}
    Bitmap localLogoBitmap = this.adInfo.mLogoBitmap;
    if (localLogoBitmap != null)
    {
      ImageView localIvLogo = this.mIvLogo;
      if (localIvLogo != null) {
        localIvLogo.setImageBitmap(localLogoBitmap);
      }
    }
    // The visible button (mBtn1 for substyle 4, mBtn2 otherwise) and the whole banner are passed
    // as click targets.
    ArrayList<View> localClickViews = new ArrayList<>();
    localClickViews.add(substyle == 4 ? this.mBtn1 : this.mBtn2);
    localClickViews.add(this);
    this.adInfo.bindInteractionViews(this, localClickViews, (FrameLayout.LayoutParams)getLayoutParams());
    if (substyle == 4) {
      startScaleAnimation(this.mBtn1);
    } else {
      startScaleAnimation(this.mBtn2);
    }
    this.mFlMediaViewContainer.getViewTreeObserver().addOnPreDrawListener(new ViewSizeFitListener(this));
    // The close icon runs destroy, which also stops the pulse animation and frees the portrait
    // bitmap copy.
    this.mCloseImage.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramView)
      {
        MixNativeBannerView.this.destroy();
      }
    });
    // Show reporting and adding to the host happen only after every view is configured and bound.
    paramADParam.onADShow();
    paramAdViewHost.addADView(this, "banner");
    this.adInfo.mADParam.openSuccess();
  }
  
  @Override
  public void init()
  {
    // Inflates with attachToRoot true, so the layout's views become children of this view. render
    // uses most of these fields without null checks, so init must run before render.
    LayoutInflater.from(this.context).inflate(R.layout.mix_native_all_banner, this, true);
    this.mTitle = ((TextView)findViewById(R.id.mix_tv_tittle));
    this.mDesc = ((TextView)findViewById(R.id.mix_tv_desc));
    this.mBtn2 = ((TextView)findViewById(R.id.dialog_btn));
    this.mBtn1 = ((TextView)findViewById(R.id.mix_tv_btn1));
    this.mTvSource = ((TextView)findViewById(R.id.tv_source));
    this.mIvLogo = ((ImageView)findViewById(com.kwad.sdk.R.id.img_logo));
    this.mCloseImage = ((ImageView)findViewById(R.id.mix_img_close));
    this.mIvPicBig = ((ImageView)findViewById(R.id.mix_img_big));
    this.mIvBlurBg = ((ImageView)findViewById(R.id.bg_img_blur));
    this.mBigLayout = ((RelativeLayout)findViewById(R.id.mix_big_layout));
    this.mFlMediaViewContainer = ((FrameLayout)findViewById(com.kwad.sdk.R.id.fl_mediaViewContainer));
    this.mRootLayout = ((RelativeLayout)findViewById(R.id.mix_native_root));
    // Setting any listener makes the banner clickable, so taps on its empty areas are consumed by
    // a listener that does nothing.
    setOnClickListener(new NoopClickListener());
  }
  
  /**
   * Fixed 120dp reserved for the text column in every media width budget.
   */
  public int getTxtWidth()
  {
    return DensityUtil.dp2px(getContext(), 120.0F);
  }
  
  @Override
  public void destroy()
  {
    // The superclass is torn down first; then the animation is cancelled and the portrait bitmap
    // copy is recycled unless already recycled.
    super.destroy();
    if (this.mScaleAnimatorSet != null)
    {
      this.mScaleAnimatorSet.cancel();
      this.mScaleAnimatorSet = null;
    }
    Bitmap localBitmap = this.temp;
    if ((localBitmap != null) && (!localBitmap.isRecycled()))
    {
      this.temp.recycle();
      this.temp = null;
    }
  }
  
  /**
   * Pulses the view between scale 1.0 and 0.8 over 1000ms. Repeat is set on each animator because
   * the set itself has no repeat count, so it runs until destroy cancels it.
   */
  public void startScaleAnimation(View paramView)
  {
    AnimatorSet localAnimatorSet = new AnimatorSet();
    ObjectAnimator localObjectAnimator = ObjectAnimator.ofFloat(paramView, "scaleX", new float[] { 1.0F, 0.8F, 1.0F });
    ObjectAnimator localObjectAnimatorY = ObjectAnimator.ofFloat(paramView, "scaleY", new float[] { 1.0F, 0.8F, 1.0F });
    localObjectAnimator.setRepeatCount(-1);
    localObjectAnimatorY.setRepeatCount(-1);
    localAnimatorSet.setDuration(1000L);
    localAnimatorSet.play(localObjectAnimator).with(localObjectAnimatorY);
    // The previous set's animators repeat forever, so without this cancel a second render would
    // leave the old button pulsing.
    if (this.mScaleAnimatorSet != null) {
      this.mScaleAnimatorSet.cancel();
    }
    this.mScaleAnimatorSet = localAnimatorSet;
    localAnimatorSet.start();
  }
}
