package news;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.util.Collections;

import androidx.lifecycle.MutableLiveData;
import org.junit.After;
import app.news.ui.popup.NewsStateStore;
import com.tz.gg.zz.lock.empty.NewsState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.ads.config.RemoteConfig;
import app.boot.tasks.LockConfig;
import app.config.online.ConfigPayload;
import app.config.online.SessionManager;
import app.news.ui.popup.NewsFragment;
import app.news.ui.popup.PopupToggleListener;
import com.tz.gg.zz.lock.v.popup.EasyPopup;
import lockscreen.ui.host.LockScreenActivity;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Job 13: the lock screen's news page, and its "close lock screen" confirmation, which closes the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsPopupTest {
    // the lock screen observes the page state held by a global; a state of its own for each test
    private final MutableLiveData<NewsState> appState = NewsStateStore.state;

    @After
    public void tearDown() {
        NewsStateStore.state = appState;
    }

    @Test
    public void confirmingTheCloseLinkClosesTheLockScreen() {
        NewsStateStore.state = new MutableLiveData<>();
        RemoteConfig boot = new RemoteConfig();
        LockConfig.Style style = new LockConfig.Style();
        style.setWeight(1);
        boot.setSecondaryRules$app(Collections.singletonList(style));
        ConfigPayload payload = new ConfigPayload();
        payload.setBootConfig(boot);
        SessionManager.storeSession(payload);

        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class);
        // the page's creation stops where its battery tracker asks for a system service under a hidden name
        assertThrows(LinkageError.class, () -> {
            controller.setup();
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        });
        LockScreenActivity activity = controller.get();
        NewsFragment page = (NewsFragment) activity.getSupportFragmentManager().findFragmentByTag(NewsFragment.TAG);
        assertNotNull(page);

        // the icon opens the popup with the close link; the link asks first, and "yes" closes the lock screen
        shadowOf(Looper.getMainLooper()).idle();
        page.binding.iconImage.performClick();
        Object info = ReflectionHelpers.callInstanceMethod(page.binding.iconImage, "getListenerInfo");
        EasyPopup popup = ((PopupToggleListener) ReflectionHelpers.getField(info, "mOnClickListener")).getPopup();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.mhe).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
