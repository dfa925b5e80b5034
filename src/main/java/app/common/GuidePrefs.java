/*
 * Holds the dpsdk_guide preference store and caches its has_draw_video flag, which is read once
 * when an instance is built.
 */
package app.common;

/** 新手引导相关的本地记录。 */
public final class GuidePrefs {
  public volatile static GuidePrefs ins;
  public SpHelper prefs;

  // has_draw_video 的缓存值
  public boolean hasDrawnVideo = false;

  public GuidePrefs() {
    prefs = SpHelper.getInstance("dpsdk_guide", 0);
    hasDrawnVideo = prefs.prefs.getBoolean("has_draw_video", false);
  }

}
