/*
 * Reports whether any interface that is up and has at least one address is named exactly tun0 or
 * ppp0; other names, such as tun1, do not count.
 */
package app.net.device;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class VpnDetector {
    public static boolean isVpnActive() {
        try {
            for (NetworkInterface netInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (netInterface.isUp()) {  // 必须 up
                    if (netInterface.getInterfaceAddresses().size() == 0) {
                        continue;  // 没有 IP 的忽略
                    }

                    // 看接口名称是否符合 vpn 常见命名
                    String name = netInterface.getName();
                    if ("tun0".equals(name) || "ppp0".equals(name)) {
                        return true;
                    }
                }
            }
        } catch (SocketException e) {
        }
        return false;
    }
}
