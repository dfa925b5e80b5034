package app.net.holder;

/**
 * 表示 Payload 的结构
 */
public interface Payload {

}
