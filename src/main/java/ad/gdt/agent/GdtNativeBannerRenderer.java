/*
 * Turns the first ad of a native load into a banner view anchored to the bottom, and reports each
 * step to the ad's ADParam. On load, a layout is inflated, its title, description and icon are
 * filled, and the view is handed to the AdViewHost and recorded in the renderer's containers map
 * under the param's id. The icon loads asynchronously through BannerIconCallback. The whole banner
 * and its text and icon are bound as click targets, and the close button hands off to the
 * renderer. Exposure, click and error events from the ad data go to the same ADParam.
 */
package ad.gdt.agent;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.R;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.vimedia.ad.common.ADParam;

import java.util.ArrayList;
import java.util.List;

import ad.manager.nativead.AdViewHost;
import ad.manager.nativead.NativeAdManager;
import sdk.base.handler.DensityUtil;
import app.picture.PictureLoaderFacade;
import app.util.message.MessageBuilder;

public class GdtNativeBannerRenderer implements NativeADUnifiedListener {

    /**
     * Shared renderer: its enabled flag gates display, its containers map receives the built view,
     * and it handles the close button.
     */
    public final NativeAdRenderer renderer;

    public final ADParam adParam;

    public final AdViewHost host;

    public GdtNativeBannerRenderer(final NativeAdRenderer renderer, ADParam adParam, AdViewHost host) {
        this.renderer = renderer;
        this.adParam = adParam;
        this.host = host;
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.e("ad-gdt", MessageBuilder.newBuilderFrom("GDTNativeRendererAgent Renderer banner no ad,errorCode=").append(adError.getErrorCode()).append(",errorMsg=").append(adError.getErrorMsg()).toString());
        // The numeric error code becomes text by appending it to an empty builder.
        adParam.openFail(MessageBuilder.newBuilderFrom("").append(adError.getErrorCode()).toString(), adError.getErrorMsg());
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        MessageBuilder.logInfoParamId(adParam, MessageBuilder.newBuilderFrom("GDTNativeRendererAgent Renderer Banner load success,adParamId="), "ad-gdt");
        // Data-loaded is reported before any check, so an empty list, a null first item or a
        // disabled renderer ends here with neither open success nor open failure.
        adParam.onDataLoaded();
        if (list.size() > 0 && list.get(0) != null) {
            final NativeUnifiedADData data = list.get(0);
            if (!renderer.enabled) {
                return;
            }
            // Inflated with no parent, so the root's XML layout attributes are not applied; the
            // LayoutParams set further down supply them instead.
            NativeAdContainer containerView = (NativeAdContainer) LayoutInflater.from(NativeAdManager.getManager().application).inflate(R.layout.gdt_native_rendere_banner,
                    null, false);
            // Child views are found by resource name in the application's package, not through the
            // imported R ids.
            ImageView icon = containerView.findViewById(NativeAdManager.getManager().application.getResources().getIdentifier("img_icon",
                    "id", NativeAdManager.getManager().application.getPackageName()));
            TextView title = containerView.findViewById(NativeAdManager.getManager().application.getResources().getIdentifier("tv_tittle",
                    "id", NativeAdManager.getManager().application.getPackageName()));
            title.setText(data.getTitle() != null ? data.getTitle() : "");
            TextView desc = containerView.findViewById(NativeAdManager.getManager().application.getResources().getIdentifier("tv_desc",
                    "id", NativeAdManager.getManager().application.getPackageName()));
            desc.setText(data.getDesc() != null ? data.getDesc() : "");
            String url = data.getIconUrl();
            if (url == null) {
                // Without an icon, fall back to the ad's image
                if (data.getAdPatternType() == 1 ||
                        data.getAdPatternType() == 2 ||
                        data.getAdPatternType() == 4) {
                    url = data.getImgUrl();
                } else if (data.getAdPatternType() == 3) {
                    // For this pattern only the first entry of the image list is used.
                    List<String> strings = data.getImgList();
                    url = strings.get(0);
                }
            }
            // Other pattern types keep a null url, so the icon is hidden at once instead of
            // loaded.
            if (url != null) {
                new PictureLoaderFacade().loadBitmap(NativeAdManager.getManager().application, url, new BannerIconCallback(icon));
            } else {
                icon.setVisibility(View.GONE);
            }
            // Full width and 50 dp tall, converted to pixels for the application's display.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(NativeAdManager.getManager().application, 50));
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            containerView.setLayoutParams(params);
            //将广告view添加到容器
            host.addADView(containerView, "natBanner");
            // Open success is reported as soon as the view is added; the actual exposure arrives
            // later through onADExposed.
            adParam.openSuccess();
            renderer.containers.put(adParam.getId(), containerView);
            // Container, icon, title and description are registered as click views for the ad; the
            // close button is left out and gets its own listener below.
            List<View> clickView = new ArrayList<>();
            clickView.add(containerView);
            clickView.add(icon);
            clickView.add(title);
            clickView.add(desc);
            ImageView close = containerView.findViewById(NativeAdManager.getManager().application.getResources().getIdentifier("img_close", "id",
                    NativeAdManager.getManager().application.getPackageName()));
            close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    renderer.closeContainer(adParam);
                }
            });
            // Binds the ad data to the container in the host's activity, with the click views
            // listed above.
            data.bindAdToView(host.getActivity(), containerView, null, clickView);
            data.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    Log.i("ad-gdt", "GDTNativeRendererAgent renderer banner open success");
                    adParam.onADShow();
                }

                @Override
                public void onADClicked() {
                    adParam.onClicked();
                    Log.i("ad-gdt", "GDTNativeRendererAgent renderer banner click");
                }

                @Override
                public void onADError(AdError error) {
                    Log.e("ad-gdt", MessageBuilder.newBuilderFrom("GDTNativeRendererAgent Banner open Error. errorCode:").append(error.getErrorCode())
                            .append(",  errorMsg:").append(error.getErrorMsg()).toString());
                    // Errors raised after binding reach openFail with the code turned into a
                    // string.
                    adParam.openFail(error.getErrorCode() + "", error.getErrorMsg());
                }

                @Override
                public void onADStatusChanged() {
                    Log.d("ad-gdt", "GDTNativeRendererAgent banner onADStatusChanged: ");
                }
            });
        }
    }
}
