/*
 * Handles WeChat SDK responses for payment only. It logs "errCode:errStr" and creates
 * WeChatPayHolder.instance on first use. Requests and all other response types are ignored.
 */
package app.wechat.holder;

import app.util.message.MessageBuilder;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WeChatPayEventHandler implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            MessageBuilder.logInfoAppended(MessageBuilder.newBuilderFrom("").append(baseResp.errCode).append(":"), baseResp.errStr, "WeChatPayEventHandler");
            // The instance is created on the first payment response and reused after that. The
            // response itself is not stored.
            if (WeChatPayHolder.instance == null) {
                WeChatPayHolder.instance = new WeChatPayHolder();
            }
        }
    }
}
