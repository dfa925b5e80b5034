/*
 * Enables ALPN on an SSLSocket through a provider that is reached only by reflection: three static
 * methods that set, get and remove a per-socket callback, and two callback interfaces. configure
 * wraps the client's protocol names in a ProtocolHandler, exposes the handler as a dynamic proxy
 * implementing both interfaces, and registers the proxy for the socket. selectedProtocol fetches
 * that proxy back and reads what the handler recorded during negotiation, and unconfigure removes
 * the registration. configure must run on a socket first, because selectedProtocol casts the
 * registered handler to ProtocolHandler. Reflection failures are rethrown through
 * FutureCanceller.wrap with a short message.
 */
package app.ssl.alpn;

import okhttp3.Protocol;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import javax.net.ssl.SSLSocket;

import app.sdk.content.feed.core.util.FutureCanceller;

public class AlpnNegotiator extends AdInstance {
   /**
    * All three Method fields are invoked with a null receiver, so they must be static methods.
    */
   public final Method getHandlerMethod;
   public final Method removeMethod;
   public final Method selectMethod;
   public final Class<?> serverInterface;
   public final Class<?> clientInterface;

    public AlpnNegotiator(Method selectMethod, Method getHandlerMethod, Method removeMethod, Class<?> clientInterface, Class<?> serverInterface) {
        this.selectMethod = selectMethod;
        this.getHandlerMethod = getHandlerMethod;
        this.removeMethod = removeMethod;
        this.clientInterface = clientInterface;
        this.serverInterface = serverInterface;
    }

    @Override
    public void configure(SSLSocket sslSocket, String peerName, List<Protocol> protocols) {
        // The provider callbacks deal in protocol name strings, not Protocol values.
        List<String> names = AdInstance.toProtocolNames(protocols);

        try {
            // A single proxy implements both callback interfaces, so the same object can answer
            // whichever role the provider calls.
            Object alpnProxy = Proxy.newProxyInstance(AdInstance.class.getClassLoader(), new Class[]{this.clientInterface, this.serverInterface}, new ProtocolHandler(names));
            this.selectMethod.invoke((Object)null, sslSocket, alpnProxy);
        } catch (InvocationTargetException | IllegalAccessException e) {
            throw FutureCanceller.wrap("unable to set alpn", e);
        }
    }

    @Override
    public void unconfigure(SSLSocket sslSocket) {
        try {
            this.removeMethod.invoke((Object)null, sslSocket);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw FutureCanceller.wrap("unable to remove alpn", e);
        }
    }

    @Override
    public String selectedProtocol(SSLSocket sslSocket) {
        try {
            ProtocolHandler handler = (ProtocolHandler)Proxy.getInvocationHandler(this.getHandlerMethod.invoke((Object)null, sslSocket));
            // There are three outcomes: unsupported gives null; supported with nothing selected
            // logs at level 4 and gives null; otherwise the recorded name is returned.
            if (!handler.unsupported && handler.selectedProtocol == null) {
                AdInstance.logger.log(4, "ALPN callback dropped: HTTP/2 is disabled. Is alpn-boot on the boot class path?", (Throwable)null);
                return null;
            } else {
                return handler.unsupported ? null : handler.selectedProtocol;
            }
        } catch (InvocationTargetException | IllegalAccessException e) {
            throw FutureCanceller.wrap("unable to get selected protocol", e);
        }
    }

    // Answers the ALPN provider's callbacks, matched by method name, through a dynamic proxy.
    public static class ProtocolHandler implements InvocationHandler {
        /**
         * The local protocol names, in preference order. This list is also the fallback source
         * when no peer protocol matches.
         */
        public final List<String> protocols;
        /**
         * These two fields are written by provider callbacks during the handshake and read later
         * by selectedProtocol.
         */
        public boolean unsupported;
        public String selectedProtocol;

        public ProtocolHandler(List<String> protocols) {
            this.protocols = protocols;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            final String methodName = method.getName();
            Class<?> returnType = method.getReturnType();
            if (args == null) {
                // Callbacks with no parameters can arrive with null args; the empty array lets the
                // length checks below work.
                args = FutureCanceller.EMPTY_ARGS;
            }

            if (methodName.equals("supports") && Boolean.TYPE == returnType) {
                return true;
            } else if (methodName.equals("unsupported") && Void.TYPE == returnType) {
                this.unsupported = true;
                return null;
            } else if (methodName.equals("protocols") && args.length == 0) {
                return this.protocols;
            } else if ((methodName.equals("selectProtocol") || methodName.equals("select")) && String.class == returnType && args.length == 1 && args[0] instanceof List) {
                List<String> peerProtocols = (List)args[0];
                int size = peerProtocols.size();

                for(int i = 0; i < size; ++i) {
                    if (this.protocols.contains(peerProtocols.get(i))) {
                        this.selectedProtocol = (String)peerProtocols.get(i);
                        return this.selectedProtocol;
                    }
                }

                this.selectedProtocol = (String)this.protocols.get(0);
                return this.selectedProtocol;
            } else if ((methodName.equals("protocolSelected") || methodName.equals("selected")) && args.length == 1) {
                this.selectedProtocol = (String)args[0];
                return null;
            } else {
                // Any other method, for example those declared on Object, is invoked on the
                // handler itself.
                return method.invoke(this, args);
            }
        }
    }
}
