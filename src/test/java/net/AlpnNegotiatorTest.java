/*
 * Drives AlpnNegotiator through reflection on the nested Alpn class, whose static put, get and
 * remove keep one provider object per socket in a map. configure installs a provider for the
 * socket. The test fetches that provider back, casts it to both ClientProvider and ServerProvider,
 * and calls protocols, select, selected and unsupported as the TLS stack would. selectedProtocol
 * then reports what the provider recorded, and unconfigure must remove the map entry.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import app.ssl.alpn.AlpnNegotiator;
import okhttp3.Protocol;

/** ALPN through a boot-class-path API: the offered protocols, the server's pick and the client's answer. */
public class AlpnNegotiatorTest {

    /**
     * Client-side callback shape, passed to the AlpnNegotiator constructor as the client provider
     * type. The object installed by configure is cast to it.
     */
    public interface ClientProvider {
        boolean supports();

        List<String> protocols();

        void unsupported();

        void selected(String protocol);
    }

    /**
     * Server-side callback shape, passed as the second provider type. The same installed object is
     * also cast to this interface.
     */
    public interface ServerProvider {
        void unsupported();

        String select(List<String> protocols);
    }

    /** The ALPN API's static entry points, one provider per socket. */
    public static final class Alpn {
        /**
         * Static, so entries outlive a single test until removed. Each test calls unconfigure to
         * clear its own socket.
         */
        static final Map<SSLSocket, Object> providers = new HashMap<>();

        public static void put(SSLSocket socket, Object provider) {
            providers.put(socket, provider);
        }

        public static Object get(SSLSocket socket) {
            return providers.get(socket);
        }

        public static void remove(SSLSocket socket) {
            providers.remove(socket);
        }
    }

    /**
     * The three methods are looked up by exact parameter types, so a signature mismatch throws
     * NoSuchMethodException before any socket is used.
     */
    private static AlpnNegotiator negotiator() throws Exception {
        Method put = Alpn.class.getMethod("put", SSLSocket.class, Object.class);
        Method get = Alpn.class.getMethod("get", SSLSocket.class);
        Method remove = Alpn.class.getMethod("remove", SSLSocket.class);
        return new AlpnNegotiator(put, get, remove, ClientProvider.class, ServerProvider.class);
    }

    @Test
    public void offersProtocolsAndKeepsThePeersChoice() throws Exception {
        // An unconnected socket from the default factory is enough because no handshake happens.
        // The socket only serves as the map key.
        SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
        AlpnNegotiator alpn = negotiator();
        alpn.configure(socket, "example.test", Arrays.asList(Protocol.HTTP_1_0, Protocol.HTTP_1_1, Protocol.HTTP_2));
        ClientProvider client = (ClientProvider) Alpn.get(socket);
        // HTTP/1.0 has no ALPN name and is not offered.
        assertEquals(Arrays.asList("http/1.1", "h2"), client.protocols());
        // A server pick is the first of its list that we offer, else our first.
        assertEquals("h2", ((ServerProvider) client).select(Arrays.asList("spdy/3", "h2")));
        // Neither entry of the server's list is offered, so the fallback returns the client's
        // first offered protocol. That is http/1.1, since HTTP/1.0 was dropped from the list.
        assertEquals("http/1.1", ((ServerProvider) client).select(Arrays.asList("spdy/3")));
        client.selected("h2");
        // Reads back the protocol that the client callback recorded for this socket.
        assertEquals("h2", alpn.selectedProtocol(socket));
        alpn.unconfigure(socket);
        // containsKey checks that the entry was removed, not merely mapped to null.
        assertFalse(Alpn.providers.containsKey(socket));
    }

    @Test
    public void noChoiceWhenThePeerLacksAlpn() throws Exception {
        SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
        AlpnNegotiator alpn = negotiator();
        alpn.configure(socket, "example.test", Arrays.asList(Protocol.HTTP_1_1));
        ((ClientProvider) Alpn.get(socket)).unsupported();
        // After unsupported no protocol was negotiated, so the result is null rather than some
        // default.
        assertNull(alpn.selectedProtocol(socket));
        alpn.unconfigure(socket);
    }
}
