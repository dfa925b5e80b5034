/*
 * Static flags, with ready volatile for visibility across threads, and a key builder that adds a
 * fixed prefix.
 */
package app.net.util;

import app.util.message.MessageBuilder;

public class TncConfig {

	public static volatile boolean ready = false;
	public static boolean debug;

	public static String prefixedKey(String name) {
		final String prefix = "adnet_tnc_config_";
		return MessageBuilder.concatTwo(prefix, name);
	}
}
