// Stand-in for the "ob" build of the Pangle ad SDK (com.ttshell): one loaded ad.
package com.ttshell.sdk.api;

public interface TTRewardVideoOb {
}
