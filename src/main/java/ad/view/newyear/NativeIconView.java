/*
 * Builds a small native icon ad inside a frame. init takes the ad picture from the bitmap already
 * held by the ad data, or else downloads the first non-empty image URL. It then stacks the
 * picture, a close button, an ad badge and a border, and places the frame using x, y, width and
 * height read from adParam. A downloaded bitmap is stored back into adInfo, so a later init on the
 * same data skips the download. Loading problems are reported through adParam.openFail. The close
 * button calls destroy, which runs the parent's teardown and then logs.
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
import com.vimedia.ad.nat.NativeData;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;
import sdk.base.handler.DensityUtil;
import app.picture.PictureLoader;

public class NativeIconView extends NativeAdView {
    public ImageView imageView;

    public NativeIconView(Context context, NativeMsgData adParam) {
        super(context, adParam);
    }

    @Override
    public void init() {
        // Without adParam there are no layout values and no way to report failure, so nothing is
        // built.
        if (adParam == null) {
            return;
        }

        imageView = new ImageView(context);
        final ImageView icon = imageView;

        NativeData nativeData = adInfo;
        // A bitmap the ad data already holds, for example from an earlier download, is shown at
        // once and no URL is looked up.
        Bitmap image = nativeData.bigBitmap;
        if (image != null) {
            icon.setImageBitmap(image);
        } else {
            String iconImage = null;
            List<String> list = nativeData.mImageList;
            if (list != null && list.size() > 0) {
                // Takes the first non-empty URL: for ["", "a.png", "b.png"] the icon uses a.png.
                for (String s : list) {
                    if (!TextUtils.isEmpty(s)) {
                        iconImage = s;
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(iconImage)) {
                PictureLoader.getShared().downloadBitmap(context, iconImage, new PictureLoader.Listener() {
                    @Override
                    public void onError(String url, String s) {
                        if (adParam == null) {
                            return;
                        }
                        Log.e("NativeIconView", "iconAd image load failed. url:" + url + "\nmsg:" + s);
                        adParam.openFail("-12", "iconAd image url is null", "", "");
                    }

                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        // Caching the bitmap on adInfo lets a later init take the immediate path
                        // above.
                        adInfo.bigBitmap = bitmap;
                        imageView.setImageBitmap(bitmap);
                    }
                });
            } else if (adParam != null) {
                Log.e("NativeIconView", "iconAd image url is null");
                adParam.openFail("-12", "iconAd image url is null", "", "");
            }
        }

        // These values are parsed even after a failure was reported; a value that is not a decimal
        // integer makes Integer.parseInt throw NumberFormatException.
        int x = Integer.parseInt(adParam.getValue("x"));
        int y = Integer.parseInt(adParam.getValue("y"));
        int width = Integer.parseInt(adParam.getValue("width"));
        int height = Integer.parseInt(adParam.getValue("height"));
        int margin = DensityUtil.dp2px(context, 2f);
        int close = DensityUtil.dp2px(context, 15f);

        // The picture is centred with a height of width times 6/5 in integer math, e.g. width 100
        // gives 120 and width 7 gives 8.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width * 6 / 5);
        params.gravity = Gravity.CENTER;
        params.setMargins(margin, margin, margin, margin);
        addView(icon, params);

        ImageView closeView = new ImageView(context);
        closeView.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(close, close);
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        closeParams.setMargins(margin, margin, margin, margin);
        addView(closeView, closeParams);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
            }
        });

        setGGLogo(context);

        // Added last, the border is drawn above every earlier child of the frame.
        GifImageView border = new GifImageView(context);
        border.setScaleType(ImageView.ScaleType.FIT_XY);
        border.setBackgroundResource(R.drawable.native_msg_gif_border);
        addView(border, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // x and y become the left and top margins, so they offset the frame from its parent's
        // top-left corner when that parent applies FrameLayout margins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.topMargin = y;
        layoutParams.leftMargin = x;
        setLayoutParams(layoutParams);
        setBackgroundColor(Color.WHITE);
    }

    // Ad badge in the bottom-right corner, with the ad source label beside it when known
    private void setGGLogo(Context context) {
        ImageView imgLogo = new ImageView(context);
        // Uses the logo bitmap from the ad data when there is one, otherwise a bundled drawable.
        if (adInfo.mLogoBitmap != null) {
            imgLogo.setImageBitmap(adInfo.mLogoBitmap);
        } else {
            imgLogo.setImageResource(R.drawable.bg_guanggao_vigame);
        }

        int padding = DensityUtil.dp2px(context, 2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dp2px(context, 30), DensityUtil.dp2px(context, 15));
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        params.setMargins(0, 0, padding, padding);
        imgLogo.setId(com.kwad.sdk.R.id.img_logo);

        addView(imgLogo, params);
        if (!TextUtils.isEmpty(adInfo.mAdSource)) {
            TextView textView = new TextView(context);
            textView.setId(R.id.tv_source);
            textView.setBackgroundColor(Color.parseColor("#80000000"));
            textView.setText(adInfo.mAdSource);
            textView.setPadding(DensityUtil.dp2px(context, 5), 0, DensityUtil.dp2px(context, 5), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(10);
            textView.setText(adInfo.mAdSource);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            // The 35dp right margin clears the 30dp badge plus its 2dp margin, leaving a 3dp gap
            // beside it.
            params1.setMargins(0, 0, DensityUtil.dp2px(context, 35), padding);
            addView(textView, params1);
        }
    }

    @Override
    public void destroy() {
        // Runs the parent teardown first, then logs the close.
        super.destroy();
        Log.i("NativeIconView", "iconView closeAd");
    }
}
