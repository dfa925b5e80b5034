package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import app.wechat.auth.WeChatApi;
import app.wechat.auth.WeChatAuthRequest;
import app.wechat.auth.WeChatEventHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6 (sign-in): a login before WeChat is set up answers "not signed in"; WeChat's cancelled authorisation answers "cancelled". */
@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {

    @Test
    public void loginWithoutWeChatFailsAndACancelledAuthorisationReportsCancel() {
        AtomicReference<WeChatAuthRequest> answer = new AtomicReference<>();
        WeChatApi.getInstance().login(answer::set);
        WeChatAuthRequest first = answer.get();
        assertNotNull(first);
        assertEquals(0, first.retCode);
        assertEquals("登录微信失败，尚未初始化完成，请稍后再试！", first.reason);

        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = -2;
        new WeChatEventHandler().onResp(cancelled);
        assertNotSame(first, answer.get());
        assertEquals(2, answer.get().retCode);
        assertEquals(2, answer.get().appParams.retCode);
    }
}
