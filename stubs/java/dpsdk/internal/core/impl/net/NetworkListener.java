// Stand-in for the content SDK's network change listener.
package dpsdk.internal.core.impl.net;

public interface NetworkListener {
    void onNetworkChanged(int networkType);
}
