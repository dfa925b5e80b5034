/*
 * Checks under Robolectric that the app's manifest routes the refresh broadcast action to
 * WxRegisterReceiver. It then calls the receiver directly with the same intent, so any exception
 * thrown from its handling fails the test.
 */
package lock;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.receiver.WxRegisterReceiver;

@RunWith(RobolectricTestRunner.class)
public class WxRegisterReceiverTest {
    @Test
    public void weChatRefreshBroadcastReachesTheRegistrationReceiver() {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so a receiver declared by another package
        // cannot satisfy the check.
        Intent intent = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
                .setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        boolean found = false;
        for (ResolveInfo info : receivers) {
            // Each resolved receiver is matched by fully qualified class name. The OR-assignment
            // keeps found true once any entry has matched.
            found |= WxRegisterReceiver.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(found);
        // registers with WeChat without failing when WeChat is not installed
        new WxRegisterReceiver().onReceive(context, intent);
    }
}
