package certchain;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Orders server certificates from the first one towards a trusted issuer. Trusted certificates
 * from issuerFinder are preferred over server-supplied ones at every step.
 */
public final class ChainBuilder extends ChainSource {

    // Chains will be no longer than this number of certificates.
    private static final int MAX_CHAIN_LENGTH = 9;

    public final IssuerFinder issuerFinder;

    public ChainBuilder(IssuerFinder issuerFinder) {
        this.issuerFinder = issuerFinder;
    }

    @Override
    public List<Certificate> buildChain(List<Certificate> certs, String host)
            throws SSLPeerUnverifiedException {
        // ArrayDeque copies the list, so matched certificates can be removed without touching the
        // caller's list. Each supplied certificate is used at most once.
        Deque<Certificate> queue = new ArrayDeque<>(certs);

        List<Certificate> result = new ArrayList<>();
        // An empty list throws NoSuchElementException here. The first certificate always starts
        // the chain.
        result.add(queue.removeFirst());
        boolean foundTrustedCert = false;

        // Chains will be no longer than this number of certificates.
        followIssuerChain:
        for (int i = 0; i < MAX_CHAIN_LENGTH; i++) {
            // Every certificate, supplied or trusted, must be an X509Certificate or this cast
            // throws ClassCastException.
            X509Certificate last = (X509Certificate) result.get(result.size() - 1);

            // If we can build the chain by consulting our known-trusted certificates, do so.
            X509Certificate knownTrustedIssuer = issuerFinder.findIssuer(last);
            if (knownTrustedIssuer != null) {
                // The first certificate is not added a second time when it is trusted itself.
                if (result.size() > 1 || !last.equals(knownTrustedIssuer)) {
                    result.add(knownTrustedIssuer);
                }
                // A self-signed trusted certificate ends the chain.
                if (isIssuedBy(knownTrustedIssuer, knownTrustedIssuer)) {
                    return result;
                }
                // Keep looping so the trusted issuer's own issuer is looked up. MAX_CHAIN_LENGTH
                // stops the loop if trusted certificates never reach a self-signed root.
                foundTrustedCert = true;
                continue;
            }

            // Append a cert from the chain that signed our most recent link.
            for (Iterator<Certificate> i2 = queue.iterator(); i2.hasNext();) {
                X509Certificate next = (X509Certificate) i2.next();
                if (isIssuedBy(last, next)) {
                    i2.remove();
                    result.add(next);
                    continue followIssuerChain;
                }
            }

            // No cert signed the last link; that is only accepted once a trusted cert was reached.
            if (!foundTrustedCert) {
                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed "
                        + last);
            }
            return result;
        }

        // Reached only when MAX_CHAIN_LENGTH rounds pass without the chain ending.
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChainBuilder)) {
            return false;
        }
        ChainBuilder that = (ChainBuilder) o;
        return that.issuerFinder.equals(this.issuerFinder);
    }

    @Override
    public int hashCode() {
        return issuerFinder.hashCode();
    }

    public final boolean isIssuedBy(X509Certificate certificate, X509Certificate issuerCertificate) {
        // The cheap name comparison rules out most candidates before the costly signature check.
        if (!certificate.getIssuerDN().equals(issuerCertificate.getSubjectDN())) {
            return false;
        }
        try {
            certificate.verify(issuerCertificate.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
