/*
 * Holds start-up settings (app key, channel, flags, a reporter and a config snapshot); the
 * constructor stores its arguments and logs an error when the channel is null or empty.
 */
package app.config;

import android.text.TextUtils;
import android.util.Log;

import contract.BaseContract;
import config.ServiceUrls;
import app.identity.heytap.HttpRequestAdapter;

public class InitConfig {
	public boolean debugMode;
	public String appKey, channel;
	
	public AppLogger logger;
	public BaseContract reporter = new HttpRequestAdapter();
	public boolean initialized = false;
	public AppConfigSnapshot config = null;
	public boolean autoStart = true;
	public int retryCount = 0;
	
	public InitConfig(String appKey, String channel) {
		this.appKey = appKey;
        this.channel = channel;
        
	    if (TextUtils.isEmpty(channel)) {
	    	Log.e("InitConfig", "channel is empty, please check!!!");
	    }
	}
	
	/**
	 * Points config at the shared snapshot in ServiceUrls.urls rather than a copy, then returns
	 * this instance so calls can be chained.
	 */
	public InitConfig configure(final int index) {
		config = ServiceUrls.urls;
		
		
		return this;
	}
	
}
