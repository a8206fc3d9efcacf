/*
 * Builds once, at class initialization, a shared static array of one primary and one secondary
 * known certificate.
 */
package app.certs;

final class KnownCertificates {

    static final CertificateBytes KNOWN_CERTIFICATES[];

    static{
        KNOWN_CERTIFICATES = new CertificateBytes[] {
                new PrimaryKnownCertificate(CertificateBytes.toLatin1Bytes("")),
                new SecondaryKnownCertificate(CertificateBytes.toLatin1Bytes(""))
        };
    }
}
