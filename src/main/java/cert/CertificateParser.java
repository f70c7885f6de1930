/*
 * Parses an X.509 certificate from PEM text or raw DER bytes. fromPem cuts out the body between
 * the certificate markers, strips whitespace and Base64-decodes it. It then passes the bytes to
 * fromDerQuietly, which wraps fromDer and turns a CertificateException into null. The PEM path
 * therefore returns null for empty input, missing markers or unparseable bytes, instead of
 * throwing from the factory.
 */
package cert;

import com.nimbusds.jose.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.Provider;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertificateParser {

    private static Provider provider;

    public static X509Certificate fromPem(String certPem) {
        if (certPem == null || certPem.isEmpty()) {
            return null;
        }
        int begin = certPem.indexOf("-----BEGIN CERTIFICATE-----");
        if (begin < 0) {
            return null;
        }
        // The END marker is searched only in the text after BEGIN, so only the first certificate
        // in a multi-certificate string is read.
        int bodyIndex = begin + "-----BEGIN CERTIFICATE-----".length();
        String postFix = certPem.substring(bodyIndex);
        int end = postFix.indexOf("-----END CERTIFICATE-----");
        if (end < 0) {
            return null;
        }
        String body = postFix.substring(0, end);//拿出-----BEGIN CERTIFICATE-----和----END CERTIFICATE-----之间的数据(证书的DER编码数据)
        body = body.replaceAll("\\s", "");//去掉所有的分隔符，例如空格符、换行等
        return fromDerQuietly(new Base64(body).decode());//获取X509Certificate对象
    }
    public static X509Certificate fromDer(final byte[] der) throws CertificateException {
        // Null or empty input returns null before any factory lookup.
        if (der == null || der.length == 0) {
            return null;
        }

        CertificateFactory factory = provider != null
                ? CertificateFactory.getInstance("X.509", provider)
                : CertificateFactory.getInstance("X.509");
        Certificate certificate = factory.generateCertificate(new ByteArrayInputStream(der));
        // generateCertificate is declared to return a plain Certificate, so the type is checked
        // before the cast.
        if (!(certificate instanceof X509Certificate)) {
            throw new CertificateException("Not a X.509 certificate: " + certificate.getType());
        }
        return (X509Certificate) certificate; // 返回获取到的X509Certificate类型的证书
    }

    public static X509Certificate fromDerQuietly(byte[] der) {
        try {
            return fromDer(der);
        } catch (CertificateException e) {
            return null;
        }
    }

}
