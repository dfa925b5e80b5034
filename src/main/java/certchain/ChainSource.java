package certchain;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Base for building a chain. The implementation shown is ChainBuilder, which consults trusted
 * issuers through IssuerFinder.
 */
public abstract class ChainSource {

    /**
     * Returns the given certificates ordered from the first one towards a trusted issuer.
     *
     * @param chain the server-supplied certificates.
     * @param hostname the host name.
     * @throws SSLPeerUnverifiedException if no such chain can be built.
     */
    public abstract List<Certificate> buildChain(List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException;
}
