/*
 * Empty subclass that only inherits BaseResult's fields and behaviour.
 */
package app.wechat.auth;

import app.wechat.result.BaseResult;

public class WeChatAuthRequestBase extends BaseResult {

}
