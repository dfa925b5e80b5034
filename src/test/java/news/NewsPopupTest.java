package news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tz.gg.zz.lock.v.popup.EasyPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.news.ui.popup.ConfirmPopupBinder;
import app.news.ui.popup.NewsFragment;
import app.news.ui.popup.PopupDismissListener;
import app.news.ui.popup.PopupToggleListener;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** The news page's icon popup, built as NewsFragment builds it. */
@RunWith(RobolectricTestRunner.class)
public class NewsPopupTest {

    @Test
    public void popupBuildsWithConfirmLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        ImageView icon = new ImageView(activity);
        root.addView(icon, 40, 40);
        activity.setContentView(root);

        EasyPopup popup = new EasyPopup();
        popup.focusable = false;
        popup.context = activity;
        popup.layoutId = R.layout.k0t;
        popup.outsideTouchable = true;
        popup.viewListener = new ConfirmPopupBinder(new NewsFragment());
        popup.dismissListener = new PopupDismissListener(icon);
        popup.build();
        icon.setOnClickListener(new PopupToggleListener(popup, icon));

        // Building the popup hands its view to the confirm binder, which wires the "leave" link.
        assertTrue(popup.getContentView().findViewById(R.id.mhe).hasOnClickListeners());
        // A tap on the icon first logs through an inline decoder of hidden bytes, which the emptied
        // array cannot give: the tap stops there, before the popup shows.
        assertThrows(ArrayIndexOutOfBoundsException.class, icon::performClick);
        assertFalse(popup.isShowing());
        assertTrue(icon.isEnabled());
    }
}
