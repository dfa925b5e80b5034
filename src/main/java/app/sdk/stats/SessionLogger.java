/*
 * Abstract contract for an analytics backend. Implementations receive level progress,
 * virtual-economy events (use, bonus, buy, pay), custom events with optional labels, attributes or
 * counts, Application and Activity lifecycle callbacks, profile sign-in and sign-off, a debug
 * switch and an OpenGL context. Most methods are abstract and must be implemented. Only
 * setFirstLaunchEvent, onPageStart and onPageEnd have empty defaults that subclasses may override.
 */
package app.sdk.stats;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public abstract class SessionLogger {
    public abstract void startLevel(String levelId);

    /**
     * The start, finish and fail calls take the same levelId string, and finish and fail also
     * carry a free-form parameter.
     */
    public abstract void finishLevel(String levelId, String parameter);

    public abstract void failLevel(String levelId, String parameter);

    public abstract void setPlayerLevel(int grade);

    public abstract void use(String itemId, int num, double price);

    public abstract void bonus(String itemId, int num, double price, int cause);

    /**
     * This overload records a currency amount only, while the one above records an item with a
     * count and a price.
     */
    public abstract void bonus(double coin, int cause);

    public abstract void buy(String itemId, int num, double price);

    public abstract void pay(double money, double coin, int source);

    public abstract void pay(double cash, String itemId, int num, double price, int source);

    public abstract void event(Context ctx, String eventId);

    public abstract void event(Context ctx, String eventId, String label);

    public abstract void event(Context ctx, String eventId, HashMap<String, String> attributes);

    public abstract void eventValue(Context ctx, String eventId, HashMap<String, String> attributes, int num);

    /**
     * Both Application hooks receive the Application object itself rather than a Context.
     */
    public abstract void applicationOnCreate(Application app);

    public abstract void applicationAttachBaseContext(Application app);

    public abstract void onCreate(Activity act);

    public abstract void onResume(Activity act);

    public abstract void onPause(Activity act);

    public abstract void onDestroy(Activity act);

    public abstract void onActivityResult(Activity act, int requestCode, int resultCode, Intent data);

    public abstract void profileSignIn(String uId);

    public abstract void profileSignIn(String slot, String uId);

    public abstract void profileSignOff();

    public abstract void setDebugMode(boolean debug);

    public abstract void setOpenGLContext(GL10 gl);

    /**
     * The boolean result reports whether initialization succeeded.
     */
    public abstract boolean init(Context context);

    /**
     * A no-op by default, so backends that do not track first-launch or page events can ignore
     * them.
     */
    public void setFirstLaunchEvent(Context context, List<String> list){

    }

    public void onPageStart(String pageName) {

    }

    public void onPageEnd(String pageName) {

    }

}
