/*
 * Holds one shared static instance, which stays null until WeChatPayEventHandler handles its first
 * payment response.
 */
package app.wechat.holder;

public class WeChatPayHolder {

    public static WeChatPayHolder instance;
}
