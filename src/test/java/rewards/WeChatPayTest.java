/*
 * Checks how WeChatPayEventHandler routes WeChat responses. An auth response leaves
 * WeChatPayHolder.instance unset. The first pay response creates that holder, and later pay
 * responses reuse it. The static instance is cleared first because it is shared with every other
 * test in the JVM.
 */
package rewards;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.wechat.holder.WeChatPayEventHandler;
import app.wechat.holder.WeChatPayHolder;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: WeChat's pay answers reach the pay handler, which keeps one pay holder; other answers pass by. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayTest {

    @Test
    public void payAnswerMakesThePayHolderOnceAndOtherAnswersAreIgnored() {
        WeChatPayHolder.instance = null;
        WeChatPayEventHandler handler = new WeChatPayEventHandler();

        handler.onResp(new SendAuth.Resp());
        assertNull(WeChatPayHolder.instance);

        // A cancelled pay response is used so the holder is shown to appear whatever the payment's
        // outcome.
        PayResp cancelled = new PayResp();
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        handler.onResp(cancelled);
        WeChatPayHolder first = WeChatPayHolder.instance;
        assertNotNull(first);

        handler.onResp(new PayResp());
        assertSame(first, WeChatPayHolder.instance);
    }
}
