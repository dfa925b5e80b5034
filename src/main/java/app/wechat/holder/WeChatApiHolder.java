/*
 * Holds one IWXAPI reference for the holder package, with no behaviour. It is null until assigned.
 */
package app.wechat.holder;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeChatApiHolder {

    public IWXAPI api;
}
