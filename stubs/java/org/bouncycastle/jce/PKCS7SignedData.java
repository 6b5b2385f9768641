// Stand-in for the unserved org.bouncycastle.jce.PKCS7SignedData (old bcprov / vendor variant): PKCS#7 SignedData built and checked over bcprov's ASN.1.
package org.bouncycastle.jce;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.IssuerAndSerialNumber;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.SignedData;
import org.bouncycastle.asn1.pkcs.SignerInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * Two uses:
 * <ul>
 * <li>{@code new PKCS7SignedData(chain, "SHA1").getEncoded(p1)} wraps a signature made elsewhere
 * (over the content, with the chain's first certificate) into a detached PKCS#7 SignedData that
 * carries the chain.</li>
 * <li>{@code new PKCS7SignedData(p7)}, then {@code update(content)} and {@code verify()}, checks
 * such a signature with the signing certificate's public key. Signed attributes are honoured when
 * present (messageDigest compared, signature checked over the attributes).</li>
 * </ul>
 */
public class PKCS7SignedData {
    /** Name in signature algorithm names, MessageDigest name, OID. */
    private static final String[][] DIGESTS = {
            {"SHA1", "SHA-1", "1.3.14.3.2.26"},
            {"MD5", "MD5", "1.2.840.113549.2.5"},
            {"SHA224", "SHA-224", "2.16.840.1.101.3.4.2.4"},
            {"SHA256", "SHA-256", "2.16.840.1.101.3.4.2.1"},
            {"SHA384", "SHA-384", "2.16.840.1.101.3.4.2.2"},
            {"SHA512", "SHA-512", "2.16.840.1.101.3.4.2.3"},
    };
    private static final String RSA = "1.2.840.113549.1.1.1";

    private final List<X509Certificate> certs = new ArrayList<>();
    private X509Certificate signCert;
    private String digestOid;
    private String digestName;

    // Set when parsing.
    private byte[] encryptedDigest;
    private ASN1Set signedAttributes;
    private Signature sig;
    private MessageDigest messageDigest;

    /** Prepares a SignedData for the chain; the first certificate is the signer's. */
    public PKCS7SignedData(Certificate[] certChain, String digestAlgorithm)
            throws SecurityException, InvalidKeyException, NoSuchProviderException, NoSuchAlgorithmException {
        if (certChain == null || certChain.length == 0) {
            throw new SecurityException("no certificate given");
        }
        for (Certificate c : certChain) {
            certs.add((X509Certificate) c);
        }
        signCert = certs.get(0);
        String[] d = digest(digestAlgorithm == null ? null : digestAlgorithm.toUpperCase().replace("-", ""), 0);
        digestName = d[0];
        digestOid = d[2];
        messageDigest = MessageDigest.getInstance(d[1]);
    }

    /** Reads a DER/BER encoded PKCS#7 SignedData with exactly one SignerInfo. */
    public PKCS7SignedData(byte[] in)
            throws SecurityException, InvalidKeyException, NoSuchProviderException, NoSuchAlgorithmException {
        SignedData data;
        try {
            ASN1Primitive obj = ASN1Primitive.fromByteArray(in);
            ContentInfo content = ContentInfo.getInstance(obj);
            if (!PKCSObjectIdentifiers.signedData.equals(content.getContentType())) {
                throw new SecurityException("Not a PKCS#7 signed-data object: " + content.getContentType());
            }
            data = SignedData.getInstance(content.getContent());
        } catch (IOException | IllegalArgumentException | ClassCastException e) {
            throw new SecurityException("can't decode PKCS7SignedData object: " + e);
        }
        if (data.getCertificates() != null) {
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                Enumeration<?> en = data.getCertificates().getObjects();
                while (en.hasMoreElements()) {
                    byte[] enc = ((ASN1Encodable) en.nextElement()).toASN1Primitive().getEncoded(ASN1Encoding.DER);
                    certs.add((X509Certificate) cf.generateCertificate(new ByteArrayInputStream(enc)));
                }
            } catch (CertificateException | IOException e) {
                throw new SecurityException(e.toString());
            }
        }
        ASN1Set signerInfos = data.getSignerInfos();
        if (signerInfos.size() != 1) {
            throw new SecurityException("This PKCS#7 object has " + signerInfos.size()
                    + " SignerInfos - only one is supported");
        }
        SignerInfo signerInfo = SignerInfo.getInstance(signerInfos.getObjectAt(0));
        IssuerAndSerialNumber isAndSn = signerInfo.getIssuerAndSerialNumber();
        BigInteger serial = isAndSn.getCertificateSerialNumber().getValue();
        for (X509Certificate c : certs) {
            if (serial.equals(c.getSerialNumber())) {
                signCert = c;
                if (sameIssuer(c, isAndSn)) {
                    break;
                }
            }
        }
        if (signCert == null) {
            throw new SecurityException("Can't find signing certificate with serial " + serial.toString(16));
        }
        digestOid = signerInfo.getDigestAlgorithm().getAlgorithm().getId();
        String[] d = digest(digestOid, 2);
        digestName = d[0];
        encryptedDigest = signerInfo.getEncryptedDigest().getOctets();
        signedAttributes = signerInfo.getAuthenticatedAttributes();
        String encryption = encryptionName(signerInfo.getDigestEncryptionAlgorithm().getAlgorithm().getId());
        messageDigest = MessageDigest.getInstance(d[1]);
        // This uses the default JCA providers, whereas bcprov's PKCS7SignedData(byte[]) requests
        // the BC provider by name.
        sig = Signature.getInstance(digestName + "with" + encryption);
        sig.initVerify(signCert.getPublicKey());
    }

    /** Feeds the signed content. */
    public void update(byte[] buf, int off, int len) throws SignatureException {
        messageDigest.update(buf, off, len);
        if (sig != null && signedAttributes == null) {
            sig.update(buf, off, len);
        }
    }

    /** Checks the signature over the content fed to update() with the signing certificate's key. */
    public boolean verify() throws SignatureException {
        if (sig == null) {
            throw new SignatureException("nothing to verify: this object was not read from PKCS#7 data");
        }
        if (signedAttributes != null) {
            byte[] digest = messageDigest.digest();
            byte[] expected = null;
            for (int i = 0; i < signedAttributes.size(); i++) {
                Attribute attr = Attribute.getInstance(signedAttributes.getObjectAt(i));
                if (PKCSObjectIdentifiers.pkcs_9_at_messageDigest.equals(attr.getAttrType())) {
                    expected = ASN1OctetString.getInstance(attr.getAttrValues().getObjectAt(0)).getOctets();
                }
            }
            if (expected == null || !MessageDigest.isEqual(expected, digest)) {
                return false;
            }
            try {
                sig.update(signedAttributes.getEncoded(ASN1Encoding.DER));
            } catch (IOException e) {
                throw new SignatureException(e.toString());
            }
        }
        return sig.verify(encryptedDigest);
    }

    public X509Certificate getSigningCertificate() {
        return signCert;
    }

    /** The DER encoding of a detached SignedData whose SignerInfo carries p1Signature. */
    public byte[] getEncoded(byte[] p1Signature) {
        try {
            AlgorithmIdentifier digestAlg = new AlgorithmIdentifier(new ASN1ObjectIdentifier(digestOid), DERNull.INSTANCE);
            org.bouncycastle.asn1.x509.Certificate signer =
                    org.bouncycastle.asn1.x509.Certificate.getInstance(signCert.getEncoded());
            AlgorithmIdentifier keyAlg = signer.getSubjectPublicKeyInfo().getAlgorithm();
            AlgorithmIdentifier encryptionAlg = RSA.equals(keyAlg.getAlgorithm().getId())
                    ? new AlgorithmIdentifier(keyAlg.getAlgorithm(), DERNull.INSTANCE)
                    : new AlgorithmIdentifier(keyAlg.getAlgorithm());
            SignerInfo signerInfo = new SignerInfo(new ASN1Integer(1),
                    new IssuerAndSerialNumber(signer.getIssuer(), signer.getSerialNumber().getValue()),
                    digestAlg, null, encryptionAlg, new DEROctetString(p1Signature), null);

            ASN1EncodableVector certVector = new ASN1EncodableVector();
            for (X509Certificate c : certs) {
                certVector.add(org.bouncycastle.asn1.x509.Certificate.getInstance(c.getEncoded()));
            }
            SignedData signedData = new SignedData(new ASN1Integer(1), new DERSet(digestAlg),
                    new ContentInfo(PKCSObjectIdentifiers.data, null), new DERSet(certVector), null,
                    new DERSet(signerInfo));
            return new ContentInfo(PKCSObjectIdentifiers.signedData, signedData).getEncoded(ASN1Encoding.DER);
        } catch (Exception e) {
            throw new RuntimeException("can't build PKCS#7 SignedData: " + e, e);
        }
    }

    private static boolean sameIssuer(X509Certificate c, IssuerAndSerialNumber isAndSn) {
        try {
            byte[] issuer = isAndSn.getName().getEncoded(ASN1Encoding.DER);
            return Arrays.equals(issuer, c.getIssuerX500Principal().getEncoded());
        } catch (IOException e) {
            return false;
        }
    }

    /** The DIGESTS row whose column matches key. */
    private static String[] digest(String key, int column) throws NoSuchAlgorithmException {
        for (String[] d : DIGESTS) {
            if (d[column].equals(key)) {
                return d;
            }
        }
        throw new NoSuchAlgorithmException("unknown digest algorithm " + key);
    }

    /** JCA name of the signature's key algorithm, from a key or signature algorithm OID. */
    private static String encryptionName(String oid) throws NoSuchAlgorithmException {
        if (oid.startsWith("1.2.840.113549.1.1.")) {
            return "RSA";
        }
        if (oid.equals("1.2.840.10040.4.1") || oid.equals("1.2.840.10040.4.3")) {
            return "DSA";
        }
        if (oid.equals("1.2.840.10045.2.1") || oid.startsWith("1.2.840.10045.4.")) {
            return "ECDSA";
        }
        throw new NoSuchAlgorithmException("unknown signature algorithm " + oid);
    }
}
