/*
 * Signs data and reads certificate details from a PKCS#12 (PFX) file whose path and password are
 * held in a single shared instance. setPFXInfo records the path and password and checks that the
 * file loads with them. The other public methods reopen and reload the file on every call through
 * loadKeyStore and pick an alias with loadKeyAlias. signP1 returns a raw signature; signP7 makes
 * the same kind of signature and wraps it with the certificate chain through parseP1ToP7. Failures
 * are logged and reported as null, or as numeric codes from setPFXInfo and verifyPassword.
 */
package com.almetix.iapppdf.signature;

import android.text.TextUtils;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import org.bouncycastle.jce.PKCS7SignedData;

public class PFXUtil {

    private static PFXUtil pfxUtil = null;

    private String pfx_path = null; //pfx证书路径
    private String pfx_pwd = null; //pfx证书密码

    private static final String TAG = "PFXUtil";

    public static PFXUtil getInstance() {
        if (pfxUtil == null)
            pfxUtil = new PFXUtil();

        return pfxUtil;
    }

    private PFXUtil() {
    }

    /**
     * The path and password are stored before checking, so they stay in effect even when the
     * returned code is non-zero. The return is 0 on success, 304 when the file cannot be opened,
     * or another code from verifyPassword.
     */
    public int setPFXInfo(String pfxPath, String pfxPWD) {
        pfx_path = pfxPath;
        pfx_pwd = pfxPWD;
        try {
            InputStream is = new FileInputStream(pfx_path);
            int code = verifyPassword(is, pfx_pwd);
            try {
                // A failure to close is only logged; the verification code is still returned.
                is.close();
            } catch (IOException e) {
                Log.e(TAG, "" + e.toString());
            }
            return code;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return 304;
        }

    }

    public String getPfxPassword(){
        return pfx_pwd;
    }

    /**
     * Returns the DER encoding of the first certificate in the chain for the chosen alias. Any
     * exception, for example an alias with no chain, is printed and yields null.
     */
    public byte[] getCert() {
        if (TextUtils.isEmpty(pfx_path) || TextUtils.isEmpty(pfx_pwd))
            return null;
        byte[] result = null;
        try {
            InputStream is = new FileInputStream(pfx_path);
            KeyStore ks = loadKeyStore(is, pfx_pwd);
            is.close();
            if (ks != null) {
                String alias = loadKeyAlias(ks);
                Certificate[] certs = ks.getCertificateChain(alias);
                X509Certificate cert = (X509Certificate) certs[0];
                result = cert.getEncoded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Follows the same steps as getCert and returns the same bytes for the same file and password.
     */
    public byte[] getX509Cert() {
        if (TextUtils.isEmpty(pfx_path) || TextUtils.isEmpty(pfx_pwd))
            return null;
        byte[] result = null;
        try {
            InputStream is = new FileInputStream(pfx_path);
            KeyStore ks = loadKeyStore(is, pfx_pwd);
            is.close();
            if (ks != null) {
                String alias = loadKeyAlias(ks);
                X509Certificate cert = (X509Certificate) ks.getCertificateChain(alias)[0];
                result = cert.getEncoded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * PKCS7签名
     */
    public byte[] signP7(byte[] data) {
        // PKCS#7 signing: the key is loaded the same way as in signP1, the raw signature is
        // computed, and then it is wrapped together with the whole chain.
        if (TextUtils.isEmpty(pfx_path) || TextUtils.isEmpty(pfx_pwd))
            return null;

        byte[] result = null;
        try {
            InputStream is = new FileInputStream(pfx_path);
            KeyStore ks = loadKeyStore(is, pfx_pwd);
            is.close();
            if (ks != null) {
                String alias = loadKeyAlias(ks);
                Certificate[] certs = ks.getCertificateChain(alias);
                X509Certificate cert = (X509Certificate) certs[0];
                PrivateKey pk = (PrivateKey) ks.getKey(alias, pfx_pwd.toCharArray());
                // The signing algorithm is the one named in the certificate, for example
                // SHA256withRSA. If it does not fit the private key, initSign throws
                // InvalidKeyException, which is logged and leaves the result null.
                String signAlgorithm = cert.getSigAlgName();
                try {
                    Signature signature = Signature.getInstance(signAlgorithm);
                    signature.initSign(pk);
                    signature.update(data);
                    /**
                     * 证书链 certs
                     * 签名数据 signedData
                     */
                    byte[] signedData = signature.sign();
                    result = parseP1ToP7(certs, signedData);
                } catch (InvalidKeyException e) {
                    Log.e(TAG, "" + e.toString());
                } catch (NoSuchAlgorithmException e) {
                    Log.e(TAG, "" + e.toString());
                } catch (SignatureException e) {
                    Log.e(TAG, "" + e.toString());
                }
            }
        } catch (KeyStoreException e1) {
            Log.e(TAG, "" + e1.toString());

        } catch (Exception e1) {
            Log.e(TAG, "" + e1.toString());
        }

        return result;
    }

    /**
     * Returns the bare signature bytes from Signature.sign, or null on any failure. The steps
     * match signP7 except for the PKCS#7 wrapping.
     */
    public byte[] signP1(byte[] data) {
        if (TextUtils.isEmpty(pfx_path) || TextUtils.isEmpty(pfx_pwd))
            return null;

        byte[] result = null;
        try {
            InputStream is = new FileInputStream(pfx_path);
            KeyStore ks = loadKeyStore(is, pfx_pwd);
            is.close();
            if (ks != null) {
                String alias = loadKeyAlias(ks);
                X509Certificate cert = (X509Certificate) ks.getCertificateChain(alias)[0];
                PrivateKey pk = (PrivateKey) ks.getKey(alias, pfx_pwd.toCharArray());
                String signAlgorithm = cert.getSigAlgName();
                try {
                    Signature signature = Signature.getInstance(signAlgorithm);
                    signature.initSign(pk);
                    signature.update(data);
                    result = signature.sign();
                } catch (InvalidKeyException e) {
                    Log.e(TAG, "" + e.toString());
                } catch (NoSuchAlgorithmException e) {
                    Log.e(TAG, "" + e.toString());
                } catch (SignatureException e) {
                    Log.e(TAG, "" + e.toString());
                }
            }
        } catch (KeyStoreException e1) {
            Log.e(TAG, "" + e1.toString());

        } catch (Exception e1) {
            Log.e(TAG, "" + e1.toString());
        }

        return result;
    }

    /**
     * Null input gives null. The digest name is taken from the certificate's algorithm name, and
     * the signature is handed over as a fresh copy, so the caller's p1data array is not passed to
     * the library.
     */
    private byte[] parseP1ToP7(Certificate[] certs, byte[] p1data) {
        if (p1data == null)
            return null;

        try {
            // The PKCS#7 digest is the one that produced p1data: SHA256 for SHA256withRSA.
            String signAlgorithm = ((X509Certificate) certs[0]).getSigAlgName();
            // The regex splits on "with" in any case: "SHA256withRSA" becomes ["SHA256", "RSA"],
            // and "SHA256" is used as the digest.
            PKCS7SignedData s = new PKCS7SignedData(certs, signAlgorithm.split("(?i)with")[0]);
            byte[] p1Temp = new byte[p1data.length];
            System.arraycopy(p1data, 0, p1Temp, 0, p1Temp.length);
            return s.getEncoded(p1Temp);
        } catch (SecurityException e) {
            Log.e(TAG, "SecurityException:" + e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "NoSuchAlgorithmException:" + e.toString());
        } catch (InvalidKeyException e) {
            Log.e(TAG, "InvalidKeyException:" + e.toString());
        } catch (NoSuchProviderException e) {
            Log.e(TAG, "NoSuchProviderException:" + e.toString());
        }

        return null;
    }

    /**
     * 解析密钥对存储介质
     */
    private KeyStore loadKeyStore(InputStream is, String pwd) {
        // Load errors are only logged and the KeyStore is still returned. The callers' ks != null
        // checks therefore pass for a failed load, and the later key store calls throw into the
        // callers' catch blocks.
        KeyStore ks = null;
        try {
            ks = KeyStore.getInstance("PKCS12");
        } catch (KeyStoreException e) {
            Log.e(TAG, "不能正确解析pfx文件! ");
        }

        try {
            ks.load(is, pwd.toCharArray());
        } catch (CertificateException e) {
            Log.e(TAG, " 证书格式问题! ");
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, " 算法不支持! ");
        } catch (FileNotFoundException e) {
            Log.e(TAG, " pfx文件没找到 ");
        } catch (IOException e) {
            Log.e(TAG, " 读取pfx有误! ");
        }

        return ks;
    }

    /**
     * Codes: 305 when the PKCS12 type is unavailable, 302 for certificate errors, 303 for an
     * unsupported algorithm, 304 for a missing file, 301 for any other IOException (the case the
     * log text ties to a wrong password), and 0 on success. FileNotFoundException must be caught
     * before IOException because it is a subclass.
     */
    public int verifyPassword(InputStream is, String pwd) {
        KeyStore ks = null;
        try {
            ks = KeyStore.getInstance("PKCS12");
        } catch (KeyStoreException e) {
            Log.e(TAG, "不能正确解析pfx文件! ");
            return 305;
        }

        try {
            ks.load(is, pwd.toCharArray());
        } catch (CertificateException e) {
            Log.e(TAG, " 证书格式问题! ");
            return 302;
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, " 算法不支持! ");
            return 303;
        } catch (FileNotFoundException e) {
            Log.e(TAG, " pfx文件没找到 ");
            return 304;
        } catch (IOException e) {
            Log.e(TAG, " 读取pfx有误!（密码不正确）");
            return 301;
        }
        return 0;
    }

    /**
     * 获取证书别名
     */
    private String loadKeyAlias(KeyStore ks) {
        // All aliases are walked and the last one is kept, so a file with several entries uses its
        // final alias. The result is "" when there are none or when listing fails.
        String alias = "";
        Enumeration<String> enums = null;
        try {
            enums = ks.aliases();
            while (enums.hasMoreElements()) {
                alias = enums.nextElement();
            }
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        return alias;
    }

    /**
     * 获取证书主体
     */
    public String getSubjectNameByPfx() {
        // This method checks for null only, unlike the isEmpty checks elsewhere, so empty strings
        // go on to a load attempt. It returns null when unset and "" on any failure. It reads the
        // entry's own certificate rather than its chain.
        Log.d(TAG, "====getSubjectNameByPfx");
        if (pfx_path == null || pfx_pwd == null)
            return null;

        String subjectName = "";
        try {
            InputStream is = new FileInputStream(pfx_path);
            KeyStore ks = loadKeyStore(is, pfx_pwd);
            is.close();
            if (ks != null) {
                String keyalias = loadKeyAlias(ks);
                X509Certificate x509 = (X509Certificate) ks.getCertificate(keyalias);
                Principal subjectPrincipal = x509.getSubjectDN();
                subjectName = subjectPrincipal.getName();
                Log.d(TAG, "====getSubjectNameByPfx : " + subjectName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subjectName;
    }
}
