/*
 * Lets ShimmerAnimator switch shimmering, check readiness and park a deferred start on a view.
 */
package app.shimmer;

public interface Shimmerable {

    void setShimmering(boolean value);

    void setAnimationSetupCallback(ShimmerTextHelper.AnimationSetupCallback animationSetupCallback);

    boolean isReady();
}
