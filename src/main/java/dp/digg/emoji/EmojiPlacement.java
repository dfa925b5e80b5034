/*
 * Stores an emoji drawable with its start point and the horizontal and vertical travel toward
 * where a line at the given angle meets the rect's horizontal bounds.
 */
package dp.digg.emoji;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class EmojiPlacement {

    public Drawable drawable;
    public int startX;
    public int startY;
    public double deltaX;
    public double deltaY;
    public double reverseDeltaY;

    public EmojiPlacement(Drawable drawable,
                          int startX,
                          int startY,
                          Rect rect,
                          double angle) {
        this.drawable = drawable;
        this.startX = startX;
        this.startY = startY;

        // Example: height 100, angle π/4, start (50, 200), rect.right 120. Target x 150 is clamped
        // into [0, 120] as 120 and end y is 130, so deltaX is 70, deltaY is -140 and reverseDeltaY
        // is 140.
        double startPointY = rect.height() / Math.tan(angle);
        final double endPointRightX = startPointY + startX;

        double endPointX = Math.min(Math.max(0, endPointRightX), rect.right);
        double endPointY = startY - (endPointX - startX) * Math.tan(angle);

        deltaX = endPointX - startX;
        deltaY = (endPointY - startY) * 2;
        reverseDeltaY = -deltaY;
    }
}
