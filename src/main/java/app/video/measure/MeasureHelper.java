/*
 * Sizes a video view from the video's pixel dimensions and the screen's aspect ratio, and picks a
 * FrameLayout gravity for it. Callers set videoWidth and videoHeight first; both
 * adjustLayoutParams and measure read them. Both refresh the cached screen size through
 * ScreenUtils2.initScreenSize, then compare height over width against 1 and 2. measure returns a
 * two-element array of width then height.
 */
package app.video.measure;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.common.AppContextHolder;
import app.common.DeviceInfo;
import app.common.Logger2;
import app.common.ScreenUtils2;
import app.feed.config.FeedManager;
import app.util.message.MessageBuilder;

public class MeasureHelper
{
  public int videoWidth;
  public int videoHeight;

  /**
   * Reads the cached screen size as it stands and matches one device model or an exact 1080x1920
   * screen.
   */
  public static boolean isSpecialScreen()
  {
    int screenWidth = ScreenUtils2.screenWidth;
    int screenHeight = ScreenUtils2.screenHeight;
    return ("STF-AL00".equals(DeviceInfo.getModel())) || ((screenHeight == 1920) && (screenWidth == 1080));
  }

  public ViewGroup.LayoutParams adjustLayoutParams(ViewGroup.LayoutParams params)
  {
    if (params == null)
      return params;
    if ((params instanceof FrameLayout.LayoutParams))
    {
      ScreenUtils2.initScreenSize(AppContextHolder.context);
      int screenWidth = ScreenUtils2.screenWidth;
      ScreenUtils2.initScreenSize(AppContextHolder.context);
      int screenHeight = ScreenUtils2.screenHeight;
      // Float division, so a 1080x2340 screen gives about 2.17.
      float ratio = screenHeight / Float.valueOf(screenWidth);
      FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams)params;
      params = frameParams;
      // 17 = center, 81 = bottom | center horizontal, 49 = top | center horizontal
      frameParams.gravity = 17;
      // A tall screen showing a portrait video anchors the video to the bottom.
      if ((ratio >= 2.0F) && (this.videoWidth < this.videoHeight))
        frameParams.gravity = 81;
      // On special screens, this overrides the earlier choice. Example: on a 1080x1920 screen, a
      // 720x1280 video scales to 1280*1080/720 = 1920, which is not below 1920, so the gravity
      // becomes 49 (top).
      if ((isSpecialScreen()) && (this.videoWidth > 0) && (this.videoHeight > 0))
        if ((this.videoHeight * screenWidth) / this.videoWidth < screenHeight)
          frameParams.gravity = 17;
        else
          frameParams.gravity = 49;
    }
    return params;
  }

  public int[] measure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // getDefaultSize yields the spec size under AT_MOST or EXACTLY, and the video dimension under
    // UNSPECIFIED.
    int measuredWidth = View.getDefaultSize(this.videoWidth, widthMeasureSpec);
    int measuredHeight = View.getDefaultSize(this.videoHeight, heightMeasureSpec);
    ScreenUtils2.initScreenSize(AppContextHolder.context);
    int screenWidth = ScreenUtils2.screenWidth;
    ScreenUtils2.initScreenSize(AppContextHolder.context);
    int screenHeight = ScreenUtils2.screenHeight;
    float ratio = screenHeight / Float.valueOf(screenWidth);
    // With either dimension zero or unknown, the default sizes are returned unscaled, which also
    // avoids dividing by zero.
    if ((this.videoWidth > 0) && (this.videoHeight > 0))
    {
      if (this.videoWidth >= this.videoHeight)
      {
        StringBuilder message = MessageBuilder.newBuilderFrom("videoWidth>videoHeight: ");
        message.append(this.videoWidth);
        message.append(",");
        message.append(this.videoHeight);
        Logger2.logDebug("MeasureHelper", message.toString(), null);
        // A landscape screen derives width from height; otherwise height comes from width.
        // Example: width 1080 with a 1920x1080 video gives a height of 607.
        if (ratio < 1.0F)
          measuredWidth = Float.valueOf(Float.valueOf(measuredHeight).floatValue() / this.videoHeight * this.videoWidth).intValue();
        else
          measuredHeight = Float.valueOf(Float.valueOf(measuredWidth).floatValue() / this.videoWidth * this.videoHeight).intValue();
      }
      else
      {
        int fittedHeight;
        // A ratio of at least 2 with mode other than 1 falls through to the else branch.
        if ((!(ratio < 2.0F)) && (FeedManager.getInstance().config.mode == 1))
        {
          if (ratio >= 2.0F)
          {
            int statusBarHeight = ScreenUtils2.getStatusBarHeight(AppContextHolder.context);
            StringBuilder message = MessageBuilder.newBuilderFive("screen>=2: ", screenWidth, ",", screenHeight, ", bar: ");
            message.append(statusBarHeight);
            Logger2.logDebug("MeasureHelper", message.toString(), null);
            // Example: 1080x2340 with an 80px bar becomes 1079x2260. A 720x1280 video then fits at
            // a height of 1917, which is below 2260, so the width widens to 1079*2260/1917 = 1272
            // to fill the height.
            measuredWidth--;
            measuredHeight -= statusBarHeight;
            fittedHeight = this.videoHeight * measuredWidth / this.videoWidth - 1;
            if (fittedHeight < measuredHeight)
              measuredWidth = measuredWidth * measuredHeight / fittedHeight;
            else
              measuredHeight = fittedHeight;
          }
        }
        else
        {
          Logger2.logDebug("MeasureHelper", MessageBuilder.concatFour("screen<2: ", screenWidth, ",", screenHeight), null);
          if (ratio < 1.0F)
          {
            measuredWidth = Float.valueOf(Float.valueOf(measuredHeight).floatValue() / this.videoHeight * this.videoWidth).intValue();
          }
          else
          {
            measuredWidth--;
            fittedHeight = this.videoHeight * measuredWidth / this.videoWidth - 1;
            // Special screens keep the fitted height instead of widening the width.
            if ((fittedHeight < measuredHeight) && (!isSpecialScreen()))
              measuredWidth = measuredWidth * measuredHeight / fittedHeight;
            else
              measuredHeight = fittedHeight;
          }
        }
      }
    }
    // The array holds the width, then the height.
    return new int[] { measuredWidth, measuredHeight };
  }
}
