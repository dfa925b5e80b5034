/*
 * Relays playback events of one ad card to reporting and to a host listener. On start, pause,
 * continue and complete, it first reports to the AdReporter singleton with the item's slot. Then,
 * when both the manager's listener map and the slot are non-null, it builds a fresh map and passes
 * it to the listener registered under the slot's type. The map holds ad_id from the slot name,
 * request_id from the card's getAuthor value, and any extras. Load, error, progress and stop
 * events do nothing.
 */
package app.livecard.item;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.HashMap;
import java.util.Map;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.AdReporter;
import app.ad.widget.card.VideoEventListener;

public class AdPlayListener implements VideoEventListener {
  public final AdCard ad;
  public final LiveCardAdItem item;
  /**
   * Copied into every event map after the two fixed keys, so an extras entry named ad_id or
   * request_id replaces the value set before it.
   */
  public final Map extras;

  public AdPlayListener(LiveCardAdItem item, AdCard ad, Map extras) {
    this.item = item;
    this.ad = ad;
    this.extras = extras;
  }

  @Override
  public void onVideoLoad() {

  }

  @Override
  public void onVideoError(int errorCode, int extraCode) {

  }

  @Override
  public void onProgressUpdate(long current, long duration) {

  }

  @Override
  public void onVideoStart() {
    AdReporter.getInstance().reportPlayStart(item.adSlot);
    // The report above runs whether or not these hold; only the host callback needs both the
    // listener map and the slot.
    if (AdManager.getInstance().listeners != null && item.adSlot != null) {
      Map<String, Object> data = new HashMap<>();
      // A new map is built for each event, so a listener that keeps or changes it does not affect
      // later events.
      data.put("ad_id", item.adSlot.name);
      data.put("request_id", ad.getAuthor());
      if (extras != null) {
        data.putAll(extras);
      }

      // Listeners are looked up by slot type, so items sharing a type reach the same listener;
      // with none registered for that type, nothing is sent.
      IDPAdListener listener = AdManager.getInstance().listeners.get(item.adSlot.type);
      if (listener != null) {
        listener.onDPAdPlayStart(data);
      }
    }
  }

  @Override
  public void onVideoPause() {
    AdReporter.getInstance().reportPlayPause(item.adSlot);
    if (AdManager.getInstance().listeners != null && item.adSlot != null) {
      Map<String, Object> data = new HashMap<>();
      data.put("ad_id", item.adSlot.name);
      data.put("request_id", ad.getAuthor());
      if (extras != null) {
        data.putAll(extras);
      }

      IDPAdListener listener = AdManager.getInstance().listeners.get(item.adSlot.type);
      if (listener != null) {
        listener.onDPAdPlayPause(data);
      }
    }
  }

  @Override
  public void onVideoStop() {

  }

  @Override
  public void onVideoContinue() {
    AdReporter.getInstance().reportPlayContinue(item.adSlot);
    if (AdManager.getInstance().listeners != null && item.adSlot != null) {
      Map<String, Object> data = new HashMap<>();
      data.put("ad_id", item.adSlot.name);
      data.put("request_id", ad.getAuthor());
      if (extras != null) {
        data.putAll(extras);
      }

      IDPAdListener listener = AdManager.getInstance().listeners.get(item.adSlot.type);
      if (listener != null) {
        listener.onDPAdPlayContinue(data);
      }
    }
  }

  @Override
  public void onVideoComplete() {
    // Completion follows the same path as start, pause and continue, differing only in the report
    // call and the listener method.
    AdReporter.getInstance().reportPlayComplete(item.adSlot);
    if (AdManager.getInstance().listeners != null && item.adSlot != null) {
      Map<String, Object> data = new HashMap<>();
      data.put("ad_id", item.adSlot.name);
      data.put("request_id", ad.getAuthor());
      if (extras != null) {
        data.putAll(extras);
      }

      IDPAdListener listener = AdManager.getInstance().listeners.get(item.adSlot.type);
      if (listener != null) {
        listener.onDPAdPlayComplete(data);
      }
    }
  }
}
