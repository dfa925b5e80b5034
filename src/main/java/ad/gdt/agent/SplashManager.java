/*
 * Keeps one shared splash state: the shown layout, its param and position id, and flags for
 * whether it is showing and whether its close should be reported. dismiss closes the param and
 * reports a close event only when both flags are set. It then calls release, which removes the
 * layout, cancels any pending dismissTask and clears the showing flag.
 */
package ad.gdt.agent;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vimedia.ad.common.ADParam;

import sdk.base.handler.DensityUtil;

public class SplashManager {
    public static SplashManager instance;
    public TextView               countdownView;
    public ViewGroup              parentGroup;
    public RelativeLayout         adLayout;
    public ADParam                currentParam = null;
    public String                 currentPosId = "";
    public boolean                splashShowing = false;
    public boolean                reportClose   = false;
    /**
     * Once the splash is no longer showing, a late run of this task has no effect.
     */
    public Runnable               dismissTask = new Runnable() {
        @Override
        public void run() {
            if (splashShowing) {
                dismiss();
            }
        }
    };

    /**
     * The no-argument Handler uses the looper of the thread that builds the manager, so the
     * manager must be created on a thread that has one.
     */
    public Handler                handler     = new Handler();

    public SplashManager() {
        instance = this;
    }

    /**
     * The constructor is what assigns instance, so any later direct construction replaces the
     * shared instance.
     */
    public static SplashManager getInstance() {
        if (instance == null) {
            new SplashManager();
        }
        return instance;
    }

	public void dismiss() {
		if (currentParam != null) {
			currentParam.setStatusClosed();
		}
		if (reportClose && splashShowing) {
			ADParam.splashTrack("gdt", ADParam.EVENTStatus.CLOSE, currentPosId);
		}
		release();
	}

    public void release() {
        DensityUtil.removeView(adLayout);
        adLayout = null;
        if (handler != null) {
            handler.removeCallbacks(dismissTask);
        }
        splashShowing = false;
    }
	
}
