package app.track.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Base class for track sdk
 */
public abstract class TrackSdkBase {

    /**
     * Should init the third track sdk
     *
     * @param context// Context
     * @return true if init success
     */
    public abstract boolean init(Context context);

    /**
     * The third track sdk activity onCreate
     *
     * @param activity// Activity
     */
    public abstract void onCreate(Activity activity);

    /**
     * The third track sdk activity onPause
     *
     * @param activity// Activity
     */
    public abstract void onPause(Activity activity);

    /**
     * The third track sdk activity onResume
     *
     * @param activity// Activity
     */
    public abstract void onResume(Activity activity);

    /**
     * The third track sdk activity onDestroy
     *
     * @param activity// Activity
     */
    public abstract void onDestroy(Activity activity);

    /**
     * The third track sdk event
     *
     * @param context// The context
     * @param event   The event
     * @param args    The args of event
     */
    public abstract void event(Context context, String event, HashMap<String, String> args);

    /**
     * The third track sdk event
     *
     * @param context// The context
     * @param event   The event
     */
    public abstract void event(Context context, String event);

    /**
     * The third track sdk event
     *
     * @param context// The context
     * @param event   The event
     * @param levelid The levelid
     */
    public abstract void event(Context context, String event, String levelid);

    /**
     * This is the only non-abstract hook, and it does nothing by default. Subclasses override it
     * only if they need it. The base class keeps no state, so every other lifecycle, event and pay
     * call must be implemented by each subclass.
     */
    public void trackEvent(Context context, String event, HashMap<String, String> args) { }

    /**
     * The third track sdk pay
     *
     * @param amount   The amount
     * @param orderId  The orderId
     * @param orderType  The orderType
     * @param price    The price
     * @param quantity The quantity
     */
    public abstract void pay(double amount, String orderId, int orderType, double price, int quantity);

    /**
     * The third track sdk pay
     *
     * @param costType    The costType
     * @param coinBalance The coinBalance
     * @param orderType   The orderType
     */
    public abstract void pay(double costType, double coinBalance, int orderType);

    /**
     * The third track sdk when call onActivityResult
     *
     * @param activity 当前上下文
     * @param requestCode the requestCode
     * @param resultCode the resultCode
     * @param data the Intent
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
