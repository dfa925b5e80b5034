// Stand-in for OkHttp's Platform as the project's copy names it: the TLS extension hooks a platform fills, on OkHttp's own Platform.
package app.ssl.alpn;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

public abstract class AdInstance {
    /** The log of the platform OkHttp runs on. */
    public static final Platform logger = Platform.get();

    /** The ALPN names of protocols, HTTP/1.0 left out (ALPN has no name for it). */
    public static List<String> toProtocolNames(List<Protocol> protocols) {
        return Platform.alpnProtocolNames(protocols);
    }

    /** Offers protocols on the socket before its handshake. */
    public abstract void configure(SSLSocket sslSocket, String peerName, List<Protocol> protocols);

    /** Drops what configure set on the socket, after its handshake. */
    public abstract void unconfigure(SSLSocket sslSocket);

    /** The protocol the peer chose, or null. */
    public abstract String selectedProtocol(SSLSocket sslSocket);
}
