/*
 * Indexes trusted certificates by subject name and finds the issuer of a given certificate among
 * them. A candidate is returned only if its subject equals the certificate's issuer and its public
 * key verifies the certificate's signature. Candidates sharing a subject keep their insertion
 * order, and equal certificates are stored once. Equality and hash code follow the index map.
 */
package certchain;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class IssuerIndex implements IssuerFinder {
    public final Map<X500Principal, Set<X509Certificate>> certsBySubject = new LinkedHashMap<>();

    public IssuerIndex(X509Certificate... trustedCerts) {
        for (X509Certificate trustedCert : trustedCerts) {
            X500Principal subject = trustedCert.getSubjectX500Principal();
            Set<X509Certificate> subjectCerts = certsBySubject.get(subject);
            if (subjectCerts == null) {
                subjectCerts = new LinkedHashSet<>(1);
                certsBySubject.put(subject, subjectCerts);
            }
            subjectCerts.add(trustedCert);
        }
    }

    @Override
    public X509Certificate findIssuer(X509Certificate c) {
        X500Principal issuer = c.getIssuerX500Principal();
        Set<X509Certificate> issuers = certsBySubject.get(issuer);
        // No trusted certificate has that subject, so null is returned without any signature
        // check.
        if (issuers == null) {
            return null;
        }
        for (X509Certificate issuerCa : issuers) {
            PublicKey issuerPublicKey = issuerCa.getPublicKey();
            try {
                // verify throws when the signature does not match this key; any exception moves on
                // to the next candidate, and null follows if none verifies.
                c.verify(issuerPublicKey);
                return issuerCa;
            } catch (Exception e) {
                // not signed by this candidate, try the next one
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IssuerIndex)) {
            return false;
        }
        IssuerIndex that = (IssuerIndex) o;
        return that.certsBySubject.equals(this.certsBySubject);
    }

    @Override
    public int hashCode() {
        return certsBySubject.hashCode();
    }
}
