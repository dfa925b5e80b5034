package app.player.state;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.view.View;

/**
 * Full-screen state of a player's control bar: the flag, and the window settings saved on entry that
 * leaving restores.
 */
public class FullScreenState {
    public boolean fullScreen;
    public boolean hadFullScreenFlags;
    public int savedCutoutMode;
    public int savedSystemUiVisibility;
    /** The control bar's handler; message 100 hides the bar. */
    public final Handler handler;

    public FullScreenState(Handler handler) {
        this.handler = handler;
    }

    /** The activity that shows the view, or null when its context holds none. */
    public Activity resolveActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
