package app.ad.popup;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.R;
import com.vimedia.core.kinetic.common.param.Utils;
import com.vimedia.core.kinetic.ui.CustomFitViewTextView;

import java.io.IOException;
import java.io.InputStream;

import app.report.AgreementConfig;
import sdk.base.handler.DensityUtil;

public class SplashViewFactory {

    /**
     * Shared object read by createSplashView; because the field is public, assigning it replaces
     * what getInstance returns.
     */
    public static SplashViewFactory instance;

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static SplashViewFactory getInstance() {
        if (instance == null) {
            instance = new SplashViewFactory();
        }

        return instance;
    }

    /**
     * Free-form string settings, read back through getStringOr and getExtra.
     */
    public ArrayMap<String, String> extras = new ArrayMap<>();
    //splash上显示年龄限制
    public boolean showAgeLimit = false;
    //是否开启显示版权信息
    public boolean showCopyright = true;
    //是否显示自定义logo
    public boolean showLogo = true;
    //健康忠告区域的底部边距，为-1时使用默认边距
    public int bottomMargin;
    //是否跳过闪屏
    public boolean skipSplash = false;
    //是否隐藏状态栏
    public boolean hideStatusBar = false;
    //是否显示加载提示
    public boolean showLoadingTip = true;
    //是否使用自定义的样式
    public boolean useCustomLayout = false;
    //是否显示广告标签
    public boolean showAdLabel = true;
    //是否显示健康游戏忠告
    public boolean showHealthTip = false;
    // 是否显示健康游戏忠告的标题
    public boolean showTitle = true;
    // 是否强制返回键跳过
    public boolean forceSkipOnBack = false;
    // 是否显示跳过进度
    public boolean showProgress = false;
    //空文案
    public String emptyText = "";
    // 占位符号
    public String placeholderText = "";
    // 版权公司
    public String copyrightCompany;
    // 版权著作权
    public String copyrightNumber;
    // 版权运营人
    public String copyrightPerson;
    // 版权信息
    public String copyrightDetail;
    // 批准文号
    public String approvalNumber;

    public boolean debugMode = false;
    // 日志是否开启
    public boolean logEnabled = false;

    public int splashDuration;
    public int titleColor;
    public String title;
    /**
     * Path inside the APK assets; when non-empty it replaces the size-based drawable choice for
     * the background.
     */
    public String splashImagePath;
    /**
     * Applied to every tip row after they are first set to black. Left at 0 it is the ARGB value
     * with zero alpha, so the tip text draws fully transparent.
     */
    public int tipTextColor;
    //提示文字的大小
    public int tipTextSize;

    // Values read from ConfigVigame.xml by CoreManager.init
    public boolean configLoaded = false;
    public int orientation = 1;
    public String gameOpenActivity = "";
    public boolean isSdk = false;
    public boolean withSplashAd = false;
    public boolean noSplash = false;
    public boolean blackFirst = false;
    public boolean fixSpecialScreen = false;
    public boolean autoFullScreen = false;
    public int appDelayTime = 0;
    public int companyIndex = 0;
    public boolean healthMsgEnable = false;
    public boolean isBc = false;
    public boolean adTest = false;
    public boolean loadCustomLibrary = false;
    public boolean hideUpdateWin = false;
    public String policyUrl = "";
    public String agreementUrl = "";

    /**
     * Falls back to defaultValue both when the key is absent and when it maps to null; an empty
     * string is returned as is.
     */
    public final String getStringOr(String key, String defaultValue) {
        if (extras.containsKey(key) && extras.get(key) != null) {
            return extras.get(key);
        }
        return defaultValue;
    }

    /**
     * Takes the raw string, not a key. Null or empty gives defaultValue; otherwise only "true" in
     * any letter case gives true, so "yes" or "1" give false.
     */
    public final boolean getBoolean(String value, boolean defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            return Boolean.parseBoolean(value);
        }
        return defaultValue;
    }

    /**
     * Null or empty gives defaultValue; other text must be a plain decimal integer, or parseInt
     * throws NumberFormatException, for example on "12 " or "abc".
     */
    public final int getInt(String value, int defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            return Integer.parseInt(value);
        }
        return defaultValue;
    }

    /**
     * Returns "" for an absent key but null for a key mapped to null, unlike getStringOr, which
     * turns both cases into its default.
     */
    public String getExtra(String key) {
        if (extras != null && extras.containsKey(key)) {
            return extras.get(key);
        }

        return "";
    }

    /**
     * 使用自定义闪屏的资源
     *
     * @param sheild 为true时只返回黑色全屏图片
     */
    public View createSplashView(Context context, boolean sheild) {
        Log.i("qqqqqq", " createSplashView  ");
        // The blocker ignores skipSplash and all layout resources: a full-screen black ImageView
        // with no image, carrying the same touch listener as the normal splash.
        if (sheild) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView power = new ImageView(context);
            power.setScaleType(ImageView.ScaleType.FIT_XY);
            power.setLayoutParams(layoutParams);
            power.setBackgroundColor(0xff000000);
            power.setOnTouchListener(new DbOpenTouchListener());
            return power;
        } else {
            // Callers must handle a null view here.
            if (getInstance().skipSplash) {
                return null;
            } else {
                View view = null;
                // Chooses the background scale type from manifest meta-data: "0" gives FIT_CENTER,
                // "2" gives CENTER_CROP, and "1" or any other value keeps FIT_XY.
                String mode = DensityUtil.readMetaData(context, "unity.splash-mode");
                ScaleType type = ImageView.ScaleType.FIT_XY;
                if (mode.equals("0")) {
                    type = ScaleType.FIT_CENTER;
                } else if (mode.equals("1")) {
                    type = ScaleType.FIT_XY;
                } else if (mode.equals("2")) {
                    type = ScaleType.CENTER_CROP;
                }
                // getIdentifier returns 0 for a missing resource. A custom layout gets no
                // background, tips or icon from this method, only the license step and touch
                // listener below. That step looks up vigame_splash_lsn and uses the result without
                // a null check, so the custom layout needs that view.
                int resourceId = context.getResources().getIdentifier("custom_splash_layout", "layout", context.getPackageName());
                if (resourceId > 0) {
                    view = View.inflate(context, resourceId, null);
                } else {
                    // If neither layout exists, view stays null and the method returns null.
                    int id = context.getResources().getIdentifier("vigame_splash_layout", "layout", context.getPackageName());
                    if (id > 0) {
                        view = View.inflate(context, id, null);
                        int drawableId = 0;

                        ImageView bgImageView = (ImageView) view.findViewById(R.id.vigame_splash_bg);
                        bgImageView.setScaleType(type);
                        // For FIT_XY the image view is stretched over the whole parent; this
                        // assumes the image's parent in the layout is a FrameLayout.
                        if (type == ScaleType.FIT_XY) {
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                            bgImageView.setLayoutParams(lp);
                        }

                        // A missing or unreadable asset throws IOException, which is only printed,
                        // so the layout's own background stays. If decodeStream returns null,
                        // setImageBitmap(null) clears the image instead.
                        if (!TextUtils.isEmpty(getInstance().splashImagePath)) {
                            AssetManager manager = context.getAssets();
                            try {
                                InputStream inputStream = manager.open(getInstance().splashImagePath);
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                inputStream.close();
                                bgImageView.setImageBitmap(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {

                            int w = context.getResources().getDisplayMetrics().widthPixels;
                            int h = context.getResources().getDisplayMetrics().heightPixels;
                            Log.i("createSplashView", "w:" + w + ",h:" + h);
                            double scale = 0;
                            // The shorter side is always passed first, so a 1080x2400 screen gives
                            // computeScale(1080, 2400, 1) whether it is held upright or sideways.
                            if (w < h) {
                                scale = DensityUtil.computeScale(w, h, 1);
                            } else {
                                scale = DensityUtil.computeScale(h, w, 1);
                            }
                            Log.i("createSplashView", "scale:" + scale);

                            // Below 0.8 the normal drawable is chosen, otherwise the big one;
                            // either name resolves to 0 if the app lacks it.
                            if (scale < 0.8) {
                                drawableId = context.getResources().getIdentifier("bg_splash_vigame", "drawable", context.getPackageName());
                            } else {
                                drawableId = context.getResources().getIdentifier("bg_big_splash_vigame", "drawable", context.getPackageName());
                            }

                            // With no matching drawable, the layout's default image is kept.
                            if (drawableId > 0) {
                                bgImageView.setImageResource(drawableId);
                            }
                        }

                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.vigame_splash_tip);

                        int marginX = DensityUtil.dpToPx(context, 6);
                        int marginBottom2 = DensityUtil.dpToPx(context, 30);
                        // Tip rows use 12sp text in portrait and 14sp in landscape.
                        int orientation = context.getResources().getConfiguration().orientation;

                        int textSize = 12;
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            textSize = 14;
                        }

                        // When showHealthTip is false, the whole tip block is skipped, and the
                        // container keeps whatever the inflated layout put in it.
                        if (getInstance().showHealthTip) {
                            if (getInstance().bottomMargin != -1) {
                                // The cast requires the tip container's parent in the layout to be
                                // a FrameLayout.
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
                                layoutParams.setMargins(marginX, 0, marginX, getInstance().bottomMargin);
                                linearLayout.setLayoutParams(layoutParams);
                            } else {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
                                layoutParams.setMargins(marginX, 0, marginX, marginBottom2);
                                linearLayout.setLayoutParams(layoutParams);
                            }

                            // Title row is 16sp bold. Its black color is replaced by tipTextColor
                            // further down.
                            TextView title = new TextView(context);
                            title.setMaxLines(1);
                            title.setGravity(Gravity.CENTER);

                            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            title.setTextColor(context.getResources().getColor(android.R.color.black));
                            title.setText(context.getResources().getString(R.string.vigame_health_title));
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);


                            // Each of the five fit rows shrinks its text between 14dp and 8dp with
                            // a 6dp margin, and posts its own task to run 100 ms later. The two
                            // health-message rows start GONE, but the visibility set at 406–408
                            // overrides that before the posted tasks run.
                            CustomFitViewTextView bg1FitText = new CustomFitViewTextView(context);
                            bg1FitText.setMaxLines(1);
                            bg1FitText.setGravity(Gravity.CENTER);
                            bg1FitText.setTextColor(context.getResources().getColor(android.R.color.black));
                            bg1FitText.setmMaxTextSize(DensityUtil.dpToPx(context, 14));
                            bg1FitText.setmMinTextSize(DensityUtil.dpToPx(context, 8));
                            bg1FitText.setmMargin(DensityUtil.dpToPx(context, 6));
                            bg1FitText.setVisibility(View.GONE);
                            bg1FitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                            bg1FitText.postDelayed(new ShowViewTask(bg1FitText), 100);

                            CustomFitViewTextView bg2FitText = new CustomFitViewTextView(context);
                            bg2FitText.setMaxLines(1);
                            bg2FitText.setGravity(Gravity.CENTER);
                            bg2FitText.setTextColor(context.getResources().getColor(android.R.color.black));
                            bg2FitText.setmMaxTextSize(DensityUtil.dpToPx(context, 14));
                            bg2FitText.setmMinTextSize(DensityUtil.dpToPx(context, 8));
                            bg2FitText.setmMargin(DensityUtil.dpToPx(context, 6));
                            bg2FitText.setVisibility(View.GONE);
                            bg2FitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                            bg2FitText.postDelayed(new ShowViewTask3(bg2FitText), 100);

                            CustomFitViewTextView personFitText = new CustomFitViewTextView(context);
                            personFitText.setMaxLines(1);
                            personFitText.setGravity(Gravity.CENTER);
                            personFitText.setTextColor(context.getResources().getColor(android.R.color.black));
                            personFitText.setmMaxTextSize(DensityUtil.dpToPx(context, 14));
                            personFitText.setmMinTextSize(DensityUtil.dpToPx(context, 8));
                            personFitText.setmMargin(DensityUtil.dpToPx(context, 6));
                            personFitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                            personFitText.postDelayed(new ShowViewTask5(personFitText), 100);

                            CustomFitViewTextView companyFitText = new CustomFitViewTextView(context);
                            companyFitText.setMaxLines(1);
                            companyFitText.setGravity(Gravity.CENTER);
                            companyFitText.setTextColor(context.getResources().getColor(android.R.color.black));
                            companyFitText.setmMaxTextSize(DensityUtil.dpToPx(context, 14));
                            companyFitText.setmMinTextSize(DensityUtil.dpToPx(context, 8));
                            companyFitText.setmMargin(DensityUtil.dpToPx(context, 6));
                            companyFitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                            companyFitText.postDelayed(new ShowViewTask4(companyFitText), 100);

                            CustomFitViewTextView approvalFitText = new CustomFitViewTextView(context);
                            approvalFitText.setMaxLines(1);
                            approvalFitText.setGravity(Gravity.CENTER);
                            approvalFitText.setTextColor(context.getResources().getColor(android.R.color.black));
                            approvalFitText.setmMaxTextSize(DensityUtil.dpToPx(context, 14));
                            approvalFitText.setmMinTextSize(DensityUtil.dpToPx(context, 8));
                            approvalFitText.setmMargin(DensityUtil.dpToPx(context, 6));
                            approvalFitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                            approvalFitText.postDelayed(new ShowViewTask2(approvalFitText), 100);

                            String msg1 = context.getResources().getString(R.string.vigame_health_msg1);
                            bg1FitText.setText(msg1);
                            bg2FitText.setText(R.string.vigame_health_msg2);
                            // Null parts become "" and are joined by a full-width space, so this
                            // string is never empty and the block below always runs. Whether the
                            // row is shown is decided later from the raw fields.
                            String copyrightPerson = (getInstance().copyrightPerson == null ? "" : getInstance().copyrightPerson) + "　" + (getInstance().copyrightDetail == null ? "" : getInstance().copyrightDetail);
                            if (!TextUtils.isEmpty(copyrightPerson)) {
                                // 字母和数字按半个字宽计算，其余字符按一个字宽，不足msg1宽度时两侧补全角空格居中
                                float len = 0;
                                for (int i = copyrightPerson.length() - 1; i >= 0; i--) {
                                    char c = copyrightPerson.charAt(i);
                                    if (!(Character.isDigit(c) || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'))) {
                                        len++;
                                    } else {
                                        len += 0.5;
                                    }
                                }
                                if (msg1.length() > len) {
                                    int c = (int) ((msg1.length() - len) / 2 + 1);
                                    // c is at least 1 whenever msg1 is longer than len, because
                                    // the halved positive difference plus 1 is at least 1.
                                    if (c > 0) {
                                        StringBuffer buffer = new StringBuffer();
                                        for (int i = 0; i < c; i++) {
                                            buffer.append("　");
                                        }
                                        copyrightPerson = buffer.toString() + copyrightPerson + buffer.toString();
                                    }
                                }
                                personFitText.setText(copyrightPerson);
                            }

                            // Company and number are joined and padded the same way as the person
                            // row, with the same half-width rule.
                            String copyrightCompany = (getInstance().copyrightCompany == null ? "" : getInstance().copyrightCompany) + "　" + (getInstance().copyrightNumber == null ? "" : getInstance().copyrightNumber);
                            if (!TextUtils.isEmpty(copyrightCompany)) {
                                float len = 0;
                                for (int i = copyrightCompany.length() - 1; i >= 0; i--) {
                                    char c = copyrightCompany.charAt(i);
                                    if (!(Character.isDigit(c) || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'))) {
                                        len++;
                                    } else {
                                        len += 0.5;
                                    }
                                }
                                if (msg1.length() > len) {
                                    int c = (int) ((msg1.length() - len) / 2 + 1);
                                    if (c > 0) {
                                        StringBuffer buffer = new StringBuffer();
                                        for (int i = 0; i < c; i++) {
                                            buffer.append("　");
                                        }
                                        copyrightCompany = buffer.toString() + copyrightCompany + buffer.toString();
                                    }
                                }
                                companyFitText.setText(copyrightCompany);

                            }

                            // The approval number has no separator, so null or empty skips this
                            // block and the row keeps no text.
                            String approvalString = getInstance().approvalNumber;
                            if (!TextUtils.isEmpty(approvalString)) {
                                float len = 0;
                                for (int i = approvalString.length() - 1; i >= 0; i--) {
                                    char c = approvalString.charAt(i);
                                    if (!(Character.isDigit(c) || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'))) {
                                        len++;
                                    } else {
                                        len += 0.5;
                                    }
                                }
                                if (msg1.length() > len) {
                                    // Example: a 15-character msg1 and "AB12" (len 2) give (15 -
                                    // 2) / 2 + 1 = 7.5, truncated to 7 spaces on each side.
                                    int c = (int) ((msg1.length() - len) / 2 + 1);
                                    Log.e("CogfigVigame", "len:" + c);
                                    if (c > 0) {
                                        StringBuffer buffer = new StringBuffer();
                                        for (int i = 0; i < c; i++) {
                                            buffer.append("　");
                                        }
                                        approvalFitText.setText(buffer.toString() + approvalString + buffer.toString());
                                    } else {
                                        approvalFitText.setText(approvalString);
                                    }
                                } else {
                                    // Text at least as wide as msg1 is shown unpadded.
                                    approvalFitText.setText(approvalString);
                                }
                            }

                            // Replaces the black set earlier on all six text rows.
                            title.setTextColor(getInstance().tipTextColor);
                            bg1FitText.setTextColor(getInstance().tipTextColor);
                            bg2FitText.setTextColor(getInstance().tipTextColor);
                            personFitText.setTextColor(getInstance().tipTextColor);
                            companyFitText.setTextColor(getInstance().tipTextColor);
                            approvalFitText.setTextColor(getInstance().tipTextColor);

                            // The title and both health messages are shown together, and only when
                            // msg1 is non-empty and showTitle is set.
                            int More18 = View.VISIBLE;
                            if (bg1FitText.getText().length() > 0 && getInstance().showTitle) {
                                More18 = View.VISIBLE;
                            } else {
                                More18 = View.GONE;
                            }

                            title.setVisibility(More18);
                            bg1FitText.setVisibility(More18);
                            bg2FitText.setVisibility(More18);

                            // One full-width, wrap-height params object is shared by every text
                            // row.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                            // Clears the inflated placeholders before adding the rows. They are
                            // added in this fixed order: age icon, title, msg1, msg2, person,
                            // company, approval.
                            linearLayout.removeAllViews();
                            int age = AgreementConfig.load().sendLimit;
                            ImageView iv = new ImageView(context);
                            // sendLimit 1, 2 and 3 pick the limit_eight, limit_twelve and
                            // limit_sixteen drawables; any other value hides the icon, although it
                            // is still added to the layout.
                            switch (age) {
                                case 1:
                                    iv.setVisibility(View.VISIBLE);
                                    iv.setImageDrawable(context.getResources().getDrawable(R.drawable.limit_eight));
                                    break;
                                case 2:
                                    iv.setVisibility(View.VISIBLE);
                                    iv.setImageDrawable(context.getResources().getDrawable(R.drawable.limit_twelve));
                                    break;
                                case 3:
                                    iv.setVisibility(View.VISIBLE);
                                    iv.setImageDrawable(context.getResources().getDrawable(R.drawable.limit_sixteen));
                                    break;
                                default:
                                    iv.setVisibility(View.GONE);
                                    break;
                            }
                            // The listener is attached even when the icon is GONE, and a GONE view
                            // receives no clicks.
                            AgeDialogClickListener listener = new AgeDialogClickListener(this, context, age);
                            iv.setOnClickListener(listener);
                            int width = DensityUtil.dpToPx(context, 40);
                            int height = DensityUtil.dpToPx(context, 50);
                            // The icon is fixed at 40x50dp, centered, with 20dp below it.
                            LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(width, height);
                            imgLayoutParams.bottomMargin = DensityUtil.dpToPx(context, 20);
                            imgLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                            linearLayout.addView(iv, imgLayoutParams);
                            linearLayout.addView(title, layoutParams);
                            linearLayout.addView(bg1FitText, layoutParams);
                            linearLayout.addView(bg2FitText, layoutParams);

                            // The person row is only added when either raw field is non-empty; the
                            // padded text built above is not what decides this.
                            if (TextUtils.isEmpty(getInstance().copyrightPerson) && TextUtils.isEmpty(getInstance().copyrightDetail)) {
                                personFitText.setVisibility(View.GONE);
                            } else {
                                Log.e("ConfigVigame", "--------tv_copyright_person---------");
                                linearLayout.addView(personFitText, layoutParams);
                            }

                            if (TextUtils.isEmpty(getInstance().copyrightCompany) && TextUtils.isEmpty(getInstance().copyrightNumber)) {
                                companyFitText.setVisibility(View.GONE);
                            } else {
                                linearLayout.addView(companyFitText, layoutParams);
                            }
                            if (!TextUtils.isEmpty(getInstance().approvalNumber)) {
                                linearLayout.addView(approvalFitText, layoutParams);
                            } else {
                                approvalFitText.setVisibility(View.GONE);
                            }
                        }
                    }


                    // Runs for both the custom and the default layout. The license label is hidden
                    // when Utils.get_c_lsn() returns null or empty.
                    if (view != null) {
                        String lsn = Utils.get_c_lsn();
                        TextView vigameLsn = (TextView) view.findViewById(com.kwad.sdk.R.id.vigame_splash_lsn);
                        int More18 = View.VISIBLE;
                        if (!TextUtils.isEmpty(lsn)) {
                            vigameLsn.setText(lsn);
                            More18 = View.VISIBLE;
                        } else {
                            More18 = View.GONE;
                        }
                        vigameLsn.setVisibility(More18);
                    }
                }
                // The root gets the same listener type as the shield view, replacing any touch
                // listener the layout set on its root.
                if (view != null) {
                    view.setOnTouchListener(new DbOpenTouchListener());
                }
                return view;
            }
        }
    }
}
