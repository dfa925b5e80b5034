package com.dn.dg.delegate;

/** The app's answer to the SDK's behaviour checks; handed in at SafeSDK.init. */
public interface BehaviorDelegate {
}
