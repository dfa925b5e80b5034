package app.base.component

import android.content.Context
import lib.common.ui.util.dpToPx
import net.ksandroidtyb.fgfctsspeed.cmx.R

public object ScreenMetrics {
  private var cachedMargin = 0

  private var cachedOffset = 0

  private var cachedWidth = 0

  private var cachedHeight = 0

  public val deviceContext: Context
    get() = deferredContext.value

  public val marginDp: Int
    get() {
      // Zero means not yet computed, so a genuine zero result is recomputed on every read.
      if (cachedMargin == 0) {
        cachedMargin = dpToPx(deviceContext, 24)
      }
      return cachedMargin
    }

  public val dimenOffset: Int
    get() {
      if (cachedOffset == 0) {
        cachedOffset = deviceContext.resources.getDimensionPixelOffset(R.dimen.global_offset)
      }
      return cachedOffset
    }

  /** The gap between items in a grid or flow of items: the app's global offset. */
  public fun itemSpacing(): Int = dimenOffset

  /** [screenWidth], as the dialogs and adapters call it. */
  @JvmName("screenWidthPx")
  public fun getScreenWidth(): Int = screenWidth

  public val screenWidth: Int
    get() {
      if (cachedWidth == 0) {
        cachedWidth = with(deviceContext.resources) {
          displayMetrics.widthPixels
        }
      }
      return cachedWidth
    }

  public val screenHeight: Int
    get() {
      if (cachedHeight == 0) {
        cachedHeight = with(deviceContext.resources) {
          displayMetrics.heightPixels
        }
      }
      return cachedHeight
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
    dpToPx(deviceContext, 48)
  }
}
