package app.base.component

import android.content.Context
import ui.util.DimensionUtils.dpToPx
import net.ksandroidtyb.fgfctsspeed.cmx.R

public object ScreenMetrics {
  private var marginDp = 0

  private var dimenOffset = 0

  private var screenWidth = 0

  private var screenHeight = 0

  public val deviceContext: Context
    get() = deferredContext.value

  public val marginPx: Int
    get() {
      // Zero means not yet computed, so a genuine zero result is recomputed on every read.
      if (marginDp == 0) {
        marginDp = dpToPx(deviceContext, 24f)
      }
      return marginDp
    }

  public val dimenOffsetPx: Int
    get() {
      if (dimenOffset == 0) {
        dimenOffset = deviceContext.resources.getDimensionPixelOffset(R.dimen.global_offset)
      }
      return dimenOffset
    }

  public val screenWidthPx: Int
    get() {
      if (screenWidth == 0) {
        screenWidth = with(deviceContext.resources) {
          displayMetrics.widthPixels
        }
      }
      return screenWidth
    }

  public val screenHeightPx: Int
    get() {
      if (screenHeight == 0) {
        screenHeight = with(deviceContext.resources) {
          displayMetrics.heightPixels
        }
      }
      return screenHeight
    }

  /**
   * Keep above init: initializers run in declaration order, and init reads this through
   * deviceContext.
   */
  private val deferredContext: Lazy<Context> = lazy { AppHolder.baseAppComponent.application }

  /**
   * Touching ScreenMetrics fails unless AppHolder.baseAppComponent is already assigned.
   */
  init {
    // Evaluated once when the object loads; the result is not kept
    dpToPx(deviceContext, 48f)
  }
}
