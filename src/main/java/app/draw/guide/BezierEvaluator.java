/*
 * Maps an animation fraction to a point on a cubic Bezier curve that runs from the animated start
 * point to the end point, bent by the two fixed control points. It is meant as the evaluator of a
 * PointF animation. Each call overwrites and returns the same tempPoint, so a caller that keeps a
 * result must copy it before the next frame.
 */
package app.draw.guide;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {

    public PointF controlPoint1;
    public PointF controlPoint2;

    public PointF tempPoint;

    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.tempPoint = new PointF();
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    /*
        @param fraction   넘기기애니메이션진행중  변화의백분율
        @param startValue 시작값
        @param endValue   마지막값
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;

        
        // At fraction 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125, which sum to 1.
        float oneMinusT = 1 - fraction;
        float t2 = fraction * fraction;
        float t3 = fraction * fraction * fraction;
        float oneMinusT2 = oneMinusT * oneMinusT;
        float oneMinusT3 = oneMinusT * oneMinusT * oneMinusT;

        tempPoint.x = oneMinusT3 * start.x + 3 * oneMinusT2 * fraction * controlPoint1.x
                + 3 * oneMinusT * t2 * controlPoint2.x + t3 * end.x;
        tempPoint.y = oneMinusT3 * start.y + 3 * oneMinusT2 * fraction * controlPoint1.y
                + 3 * oneMinusT * t2 * controlPoint2.y + t3 * end.y;

        return tempPoint;
    }
}
