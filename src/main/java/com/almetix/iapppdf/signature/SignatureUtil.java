/*
 * Signs data and builds document digests, with one shared instance holding the signing mode,
 * signature type, device key name and container name. sign and signP1 route by mode: SOF goes to
 * PFXUtil, while TF and BLE go to a SOF_AppLib device that digests and signs inside a container
 * and exports the user certificate, which getP7DataByP1 joins with the raw signature into PKCS#7;
 * CA and NONE yield null. The length of the latest signature is kept for getLength. The document
 * hash path runs from getHashByte, which walks every page, through getPageId for a stable page id
 * and hashPageByIndex for content, annotations and resources, down to hashObject, which writes
 * each PDF object into a KGMessageDigest in a fixed text form. Callers must call setMode, and for
 * TF or BLE also supply key and container names, before signing or reading certificates.
 */
package com.almetix.iapppdf.signature;

import android.text.TextUtils;
import android.util.Log;

import com.sydanor.pdf.core.SPAnnotation;
import com.sydanor.pdf.core.SPDocument;
import com.sydanor.pdf.core.SPPage;
import com.sydanor.pdf.core.kgsignature.KGBase64;
import com.sydanor.pdf.core.kgsignature.KGMessageDigest;
import com.sydanor.pdf.core.kgsignature.cosobject.PdfArray;
import com.sydanor.pdf.core.kgsignature.cosobject.PdfBoolean;
import com.sydanor.pdf.core.kgsignature.cosobject.PdfDictionary;
import com.sydanor.pdf.core.kgsignature.cosobject.PdfName;
import com.sydanor.pdf.core.kgsignature.cosobject.PdfNumber;
import com.sydanor.pdf.core.kgsignature.cosobject.PdfObject;
import com.sydanor.pdf.core.kgsignature.cosobject.PdfStream;
import com.sydanor.pdf.core.kgsignature.cosobject.PdfString;
import com.longmai.security.plugin.SOF_AppLib;
import com.longmai.security.plugin.SOF_DeviceLib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.bouncycastle.jce.PKCS7SignedData;
import org.bouncycastle.util.encoders.Hex;
import org.kg.bouncycastle.asn1.ASN1InputStream;
import org.kg.bouncycastle.asn1.ASN1Sequence;

public class SignatureUtil {
    public static String TAG = SignatureUtil.class.getSimpleName();
    private static final String CHARSET = "";
    private static final String BASE64_TABLE = "";
    /**
     * Byte length of the latest non-null result from sign, signP1 or getP7DataByP1; getLength
     * scales it, and it stays 0 until one of them succeeds.
     */
    private int signature_length;
    /**
     * Created on the first getInstance call; every caller shares this one object, so mode, names
     * and signature length set by one caller are seen by all.
     */
    private static SignatureUtil signatureUtil = null;
    /**
     * Only gates the Log.v messages in the key-device and PKCS#7 paths; errors are logged either
     * way.
     */
    private boolean isDebug = false;

    /**
     * Alphabet with '=' first, followed by the usual 64 Base64 characters; base64 and debase64 use
     * BASE64_TABLE instead.
     */
    public static final String KG_BASE64 = "=ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    /**
     * 签名模式
     */
    public enum SignMode {
        NONE, BLE, CA, TF, SOF
    }

    /**
     * Starts as NONE, under which sign, signP1, getSubjectName and getCert all return null until
     * setMode is called.
     */
    private SignMode sign_mode = SignMode.NONE;
    /**
     * 签名类型：数字签名、签章
     */
    public enum SignType {
        DIGITALLY, KGSEAL
    }

    /**
     * Read only by getPFXPassword, together with the mode.
     */
    private SignType signType = SignType.DIGITALLY;
    /**
     * 签名算法：RSA、SM2
     */
    public enum SignAlgo {
        RSA, SM2
    }

    private SignAlgo signAlgo = SignAlgo.RSA;
    /**
     * Passed as the algorithm argument to both SOF_DigestData and SOF_SignData, so digesting and
     * signing use the same setting.
     */
    private final int hashAlgo = 2;
    /**
     * The same flag value is given to SOF_SignData and SOF_ExportUserCert.
     */
    private static final int signFlag = 1;

    /**
     * Set by setContainerName or by a non-empty argument to getLMSignData or getLMP1SignData;
     * getLMCert and getLMCertSubjectName return null while it is empty.
     */
    private String containerName = "";
    /**
     * Names the device instance passed to SOF_DeviceLib.SOF_GetInstance; while it is empty, sign
     * and signP1 return null in TF and BLE modes.
     */
    private String keyName;
    private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";
    /**
     * Same 62 letters and digits as the standard alphabet, but with @, * and - in place of +, /
     * and =.
     */
    private static final String BASE64_2018 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789@*-";

    /**
     * Private so that instances come only from getInstance.
     */
    private SignatureUtil() {
    }

    public static SignatureUtil getInstance() {
        if (signatureUtil == null) {
            signatureUtil = new SignatureUtil();
        }
        return signatureUtil;
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * Routes by mode: SOF goes to PFXUtil.signP7, and TF and BLE go to getLMSignData with the
     * stored key and container names; CA, NONE and any failure return null. In TF and BLE mode the
     * device digests these bytes itself before signing. A non-null result also updates
     * signature_length, so getLength reflects the most recent signature.
     */
    public byte[] sign(byte[] srcDigest) {
        if (getMode() == SignMode.SOF) {
            byte[] sdkCertSign = PFXUtil.getInstance().signP7(srcDigest);
            if (sdkCertSign != null)
                signature_length = sdkCertSign.length;
            return sdkCertSign;
        } else if (getMode() == SignMode.TF || getMode() == SignMode.BLE) {
            byte[] p7 = getLMSignData(srcDigest, keyName, containerName);
            if (p7 != null) signature_length = p7.length;
            return p7;
        } else if (getMode() == SignMode.CA) {
            return null;
        }
        return null;
    }

    /**
     * Same routing as sign, but returns the unwrapped result: PFXUtil.signP1 for SOF,
     * getLMP1SignData for TF and BLE, and null otherwise. A non-null result updates
     * signature_length.
     */
    public byte[] signP1(byte[] srcDigest) {
        if (getMode() == SignMode.SOF) {
            byte[] sdkCertSign = PFXUtil.getInstance().signP1(srcDigest);
            if (sdkCertSign != null)
                signature_length = sdkCertSign.length;
            return sdkCertSign;
        } else if (getMode() == SignMode.TF || getMode() == SignMode.BLE) {
            System.out.println("====sign p1");
            byte[] p1 = getLMP1SignData(srcDigest, keyName, containerName);
            if (p1 != null) signature_length = p1.length;
            return p1;
        } else if (getMode() == SignMode.CA) {
            return null;
        }
        return null;
    }

    /**
     * Passes the PFX path and password straight to PFXUtil and returns its status code unchanged.
     */
    public int setPFXInfo(String pfxPath, String passWoord) {
        return PFXUtil.getInstance().setPFXInfo(pfxPath, passWoord);
    }

    /**
     * Returns the PFX password only for the DIGITALLY type in SOF mode; every other combination
     * gets null, including the default mode NONE.
     */
    public String getPFXPassword() {
        if (signType == SignType.DIGITALLY && sign_mode == SignMode.SOF) {
            return PFXUtil.getInstance().getPfxPassword();
        }
        return null;
    }

    /**
     * The subject comes from the PFX in SOF mode or from the device certificate in TF and BLE
     * modes; it is null otherwise.
     */
    public String getSubjectName() {
        if (getMode() == SignMode.SOF) {
            return PFXUtil.getInstance().getSubjectNameByPfx();
        } else if (getMode() == SignMode.TF || getMode() == SignMode.BLE) {
            return getLMCertSubjectName();
        } else if (getMode() == SignMode.CA) {
            return null;
        }
        return null;
    }

    /**
     * Returns certificate bytes from PFXUtil in SOF mode or the re-encoded device certificate in
     * TF and BLE modes, and null otherwise.
     */
    public byte[] getCert() {
        if (getMode() == SignMode.SOF) {
            return PFXUtil.getInstance().getCert();
        } else if (getMode() == SignMode.TF || getMode() == SignMode.BLE) {
            return getLMCert();
        } else if (getMode() == SignMode.CA) {
            return null;
        }
        return null;
    }

    /**
     * Builds PKCS#7 signed data from a certificate and an already computed raw signature, with the
     * certificate as the only entry and SHA1 as the algorithm name. Only the first x509CertLen
     * bytes of x509Cert and the first p1DataLen bytes of p1Data are used, because the device fills
     * fixed 4096- and 2048-byte buffers and reports the real lengths separately. Each caught
     * exception is logged and leaves the result null; a non-null result updates signature_length.
     */
    public byte[] getP7DataByP1(byte[] x509Cert, int x509CertLen, byte[] p1Data, int p1DataLen) {
        byte[] p7 = null;
        try {
            InputStream inputStream = new ByteArrayInputStream(x509Cert, 0, x509CertLen);
            CertificateFactory certificateFactory = CertificateFactory.getInstance(CHARSET);
            java.security.cert.Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(inputStream);
            inputStream.close();

            PKCS7SignedData p7SignedData = new PKCS7SignedData(new Certificate[]{certificate}, "SHA1");
            // Copies exactly p1DataLen bytes so the unused tail of the buffer stays out of the
            // encoding.
            byte[] data = new byte[p1DataLen];
            System.arraycopy(p1Data, 0, data, 0, p1DataLen);
            p7 = p7SignedData.getEncoded(data);
            if (p7 == null) {
                if (isDebug)
                    Log.v(TAG, "");
            } else {
                signature_length = p7.length;
            }
        } catch (SecurityException e) {
            Log.e(TAG, "SecurityException:" + e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "NoSuchProviderException:" + e.toString());
        } catch (IOException e) {
            Log.e(TAG, "IOException:" + e.toString());
        } catch (CertificateException e) {
            Log.e(TAG, "CertificateException:" + e.toString());
        } catch (InvalidKeyException e) {
            Log.e(TAG, "InvalidKeyException:" + e.toString());
        } catch (NoSuchProviderException e) {
            Log.e(TAG, "NoSuchProviderException:" + e.toString());
        }
        return p7;
    }

    /**
     * Signs on a key device and returns PKCS#7 bytes. Non-empty arguments overwrite the stored
     * keyName and containerName, but the emptiness test that follows checks the arguments, so both
     * must be non-empty even when the fields are already set. The device digests data, signs that
     * digest in the named container and exports the user certificate, and then getP7DataByP1 joins
     * certificate and signature. A failed digest or signing step logs SOF_GetLastError and returns
     * null.
     */
    public byte[] getLMSignData(byte[] data, String keyName, String containerName) {
        byte[] p7 = null;
        if (!TextUtils.isEmpty(keyName)) {
            this.keyName = keyName;
        }
        if (!TextUtils.isEmpty(containerName)) {
            this.containerName = containerName;
        }
        if (TextUtils.isEmpty(keyName) || TextUtils.isEmpty(containerName)) {
            if (isDebug)
                Log.v(TAG, "keyName or containerName is null");
            return p7;
        }
        SOF_AppLib libSign = SOF_DeviceLib.SOF_GetInstance(keyName);
        if (libSign == null || TextUtils.isEmpty(keyName) || TextUtils.isEmpty(containerName))
            return null;
        // Fixed buffers hold the output: 128 bytes for the digest, 2048 for the signature and 4096
        // for the certificate; each int[1] receives the length the device actually wrote.
        byte[] hashData = new byte[128];
        int[] hashDataLen = new int[1];
        int error = 0;

        // A non-zero return means failure; the code logged is the one from SOF_GetLastError, not
        // the return value.
        error = libSign.SOF_DigestData(hashAlgo, data, data.length, hashData, hashDataLen);
        if (error != 0) {
            Log.e(TAG, "SOF_DigestData error,错误码：" + libSign.SOF_GetLastError());
            return null;
        }
        byte[] p1_data = new byte[2048];
        int[] p1_data_len = new int[1];
        // Only hashDataLen[0] bytes of the digest buffer are signed, not all 128.
        error = libSign.SOF_SignData(containerName, signFlag, hashAlgo,
                hashData, hashDataLen[0], p1_data, p1_data_len);
        if (error == 0) {
            byte[] cerData = new byte[4096];
            int[] cerDataLen = new int[1];
            error = libSign.SOF_ExportUserCert(containerName, signFlag, cerData, cerDataLen);
            return getP7DataByP1(cerData, cerDataLen[0], p1_data, p1_data_len[0]);
        } else {
            Log.e(TAG, "SOF_SignData error,错误码：" + libSign.SOF_GetLastError());
        }
        return null;
    }

    /**
     * Uses the same argument handling, device lookup and digest-then-sign steps as getLMSignData,
     * but returns the signature bytes cut to the reported length instead of building PKCS#7. It
     * leaves signature_length to its caller, signP1.
     */
    public byte[] getLMP1SignData(byte[] data, String keyName, String containerName) {
        byte[] p1 = null;
        if (!TextUtils.isEmpty(keyName)) {
            this.keyName = keyName;
        }
        if (!TextUtils.isEmpty(containerName)) {
            this.containerName = containerName;
        }
        if (TextUtils.isEmpty(keyName) || TextUtils.isEmpty(containerName)) {
            if (isDebug)
                Log.v(TAG, "keyName or containerName is null");
            return p1;
        }
        SOF_AppLib libSign = SOF_DeviceLib.SOF_GetInstance(keyName);
        if (libSign == null || TextUtils.isEmpty(keyName) || TextUtils.isEmpty(containerName))
            return null;
        byte[] hashData = new byte[128];
        int[] hashDataLen = new int[1];
        int error = 0;

        error = libSign.SOF_DigestData(hashAlgo, data, data.length, hashData, hashDataLen);
        if (error != 0) {
            Log.e(TAG, "SOF_DigestData error,错误码：" + libSign.SOF_GetLastError());
            return null;
        }
        byte[] p1_data = new byte[2048];
        int[] p1_data_len = new int[1];
        error = libSign.SOF_SignData(containerName, signFlag, hashAlgo,
                hashData, hashDataLen[0], p1_data, p1_data_len);
        if (error == 0) {
            System.out.println("====sign p1 return data");
            // Arrays.copyOf trims the 2048-byte buffer; for example, a reported length of 256
            // yields a 256-byte array.
            return Arrays.copyOf(p1_data, p1_data_len[0]);
        } else {
            Log.e(TAG, "SOF_SignData error,错误码：" + libSign.SOF_GetLastError());
        }
        return null;
    }

    /**
     * Parses signedData as PKCS#7, feeds it the original content and returns 0 when verification
     * passes and -1 otherwise. Parse or verify exceptions are logged and also give -1, so the
     * result does not tell a bad signature from malformed input.
     */
    public int verifyP7SignData(byte[] signedData, byte[] data) {
        int result = -1;
        boolean verify = false;
        try {
            PKCS7SignedData p7 = new PKCS7SignedData(signedData);
            p7.update(data, 0, data.length);
            verify = p7.verify();
        } catch (Exception e) {
            Log.e(TAG, "" + e.toString());
            verify = false;
        }
        if (verify) result = 0;
        return result;
    }

    /**
     * Computes SHA1 over the first length bytes of data, so length must lie within the array;
     * returns null if the SHA1 algorithm is unavailable.
     */
    public byte[] digest(byte[] data, int length) {
        byte[] hashByte = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("SHA1");
            md5.update(data, 0, length);
            hashByte = md5.digest();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e.toString());
        }
        return hashByte;
    }

    /**
     * Returns 1.5 times the latest signature length, truncated: a 2000-byte signature gives 3000,
     * and a 1001-byte one gives 1501 (1501.5 cut down). Before any signature exists it returns 0.
     */
    public int getLength() {
        return (int) (signature_length * 1.5);
    }

    /**
     * Uses the stored keyName and containerName, set by the setters or by a signing call, to
     * export the user certificate, parse it as X.509 and return its encoding. Returns null when no
     * device instance is found, a name is empty, or parsing fails.
     */
    public byte[] getLMCert() {
        byte[] cert = null;
        SOF_AppLib libSign = SOF_DeviceLib.SOF_GetInstance(keyName);
        if (libSign == null || TextUtils.isEmpty(keyName) || TextUtils.isEmpty(containerName))
            return null;
        byte[] cerData = new byte[4096];
        int[] cerDataLen = new int[1];
        int error = libSign.SOF_ExportUserCert(containerName, signFlag, cerData, cerDataLen);
        // Reads only cerDataLen[0] bytes of the 4096-byte export buffer.
        InputStream inputStream = new ByteArrayInputStream(cerData, 0, cerDataLen[0]);
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance(CHARSET);
            X509Certificate x509CertData = (X509Certificate) certificateFactory.generateCertificate(inputStream);
            inputStream.close();
            cert = x509CertData.getEncoded();
        } catch (CertificateException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return cert;
    }

    /**
     * Performs the same export and parse as getLMCert, but returns the subject distinguished name
     * as text.
     */
    public String getLMCertSubjectName() {
        String subject = null;
        SOF_AppLib libSign = SOF_DeviceLib.SOF_GetInstance(keyName);
        if (libSign == null || TextUtils.isEmpty(keyName) || TextUtils.isEmpty(containerName))
            return null;
        byte[] cerData = new byte[4096];
        int[] cerDataLen = new int[1];
        int error = libSign.SOF_ExportUserCert(containerName, signFlag, cerData, cerDataLen);
        InputStream inputStream = new ByteArrayInputStream(cerData, 0, cerDataLen[0]);
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance(CHARSET);
            X509Certificate x509CertData = (X509Certificate) certificateFactory.generateCertificate(inputStream);
            inputStream.close();
            Principal subjectPrincipal = x509CertData.getSubjectDN();
            subject = subjectPrincipal.getName();
        } catch (CertificateException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return subject;
    }

    /**
     * Turns a DER SEQUENCE of two INTEGERs into a fixed 64-byte array: the first integer fills
     * bytes 0 to 31 and the second fills bytes 32 to 63, each right-aligned with zero padding.
     * Each INTEGER is re-encoded as tag, length and value bytes. A 35-byte encoding carries a
     * leading zero sign byte before 32 value bytes, and a 34-byte one carries exactly 32. Throws
     * IOException on unreadable input and ClassCastException if the top object is not a sequence.
     */
    public byte[] ofdDealSignData(byte[] p1) throws IOException {
        ByteArrayInputStream bis = null;
        ASN1InputStream dis = null;
        byte[] newData = null;
        try {
            bis = new ByteArrayInputStream(p1);
            dis = new ASN1InputStream(bis);
            ASN1Sequence sequence = (ASN1Sequence) dis.readObject();

            newData = new byte[64];
            byte[] oldData = sequence.getObjectAt(0).toASN1Primitive().getEncoded();
            // Skips tag, length and the leading zero byte by copying 32 bytes from offset 3.
            if (oldData.length == 35) {
                System.arraycopy(oldData, 3, newData, 0, 32);
            } else if (oldData.length == 34) {
                System.arraycopy(oldData, 2, newData, 0, 32);
            } else {
                // Example: a 33-byte encoding holds 31 value bytes, which are copied from offset 2
                // to newData[34 - 33] = newData[1], so newData[0] stays 0.
                System.arraycopy(oldData, 2, newData, 34 - oldData.length, oldData.length - 2);
            }

            byte[] oldData2 = sequence.getObjectAt(1).toASN1Primitive().getEncoded();
            if (oldData2.length == 35) {
                System.arraycopy(oldData2, 3, newData, 32, 32);
            } else if (oldData2.length == 34) {
                System.arraycopy(oldData2, 2, newData, 32, 32);
            } else {
                // The second half uses the same right alignment: a 33-byte encoding puts 31 bytes
                // at newData[66 - 33] = newData[33], leaving newData[32] as 0.
                System.arraycopy(oldData2, 2, newData, 66 - oldData2.length, oldData2.length - 2);
            }
        } finally {
            if (dis != null) {
                dis.close();
            }
        }
        return newData;
    }


    /**
     * 设置证书类型
     * @param sign_mode 证书类型
     */
    public void setMode(SignMode sign_mode){
        this.sign_mode = sign_mode;
    }

    /**
     * 获取证书类型
     */
    public SignMode getMode(){
        return this.sign_mode;
    }

    /**
     * 设置电子签名类型：数字签名DIGITALLY、签章KGSEAL
     * @param type
     */
    public void setSignType(SignType type){
        this.signType = type;
    }

    /**
     * 获取当前签名类型：数字签名DIGITALLY、签章KGSEAL
     */
    public SignType getSignType(){
        return this.signType;
    }


    /**
     * 保存签名证书的设备实例句柄
     * @param keyName
     */
    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    /**
     * 保存签名证书的容器Id
     * @param containerName
     */
    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    /**
     * 签名证书的信息获取
     * @param p7data 包含签名证书的P7数据
     * @return 证书信息：证书颁发机构 0 、证书有效期起始 1、证书有效期结束 2、证书主体 3
     */
    public String[] getSignatureCertficateInfo(byte[] p7data) {
        // Each slot stays null until filled, so a failure logs the exception and returns the array
        // with its remaining slots null; a parse failure, for example, returns four nulls.
        String[] certificateInfo = new String[4];
        try {
            PKCS7SignedData p7 = new PKCS7SignedData(p7data);
            X509Certificate signedData = p7.getSigningCertificate();
            certificateInfo[0] = signedData.getIssuerDN().getName();
            // Validity dates are written as year/month/day with a four-digit year.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            certificateInfo[1] = simpleDateFormat.format(signedData.getNotBefore());
            certificateInfo[2] = simpleDateFormat.format(signedData.getNotAfter());
            certificateInfo[3] = signedData.getSubjectDN().getName();
        } catch (Exception e) {
            Log.e(TAG, "getSignatureCertficateInfo:" + e.toString());
        }
        return certificateInfo;
    }

    /**
     * Encodes with KGBase64 using the BASE64_TABLE field as alphabet; debase64 sets the same
     * field, so editing it changes both directions together.
     */
    public String base64(byte[] data) {
        String encodeData = "";
        KGBase64 b = new KGBase64();
        b.setBase64Table(BASE64_TABLE);
        encodeData = b.encode(data);
        return encodeData;
    }

    public byte[] debase64(String data) {
        byte[] decodeData = null;

        KGBase64 b = new KGBase64();
        b.setBase64Table(BASE64_TABLE);
        decodeData = b.decode(data);
        return decodeData;
    }

    /**
     * 计算整个文档的hash，结果做base64编码
     */
    public String getKGHash(SPDocument doc) {
        // If hashing fails, getHashByte yields null and that null is handed to base64.
        String data = "";
        byte[] hashDatab = getHashByte(doc);
        data = base64(hashDatab);
        return data;
    }

    /**
     * Returns the page's stored id. When it is empty, this derives one by digesting the page's
     * object number text, base64-encoding the digest and storing it back with setPageId, so later
     * hashes of the same page reuse it. Any exception gives null.
     */
    private String getPageId(SPPage page) {
        String pageId = page.getPageId();
        try {
            if(TextUtils.isEmpty(pageId)){
                String obj = page.getPageObjectNum();
                MessageDigest m = MessageDigest.getInstance("");
                m.update(obj.getBytes());
                pageId = base64(m.digest());
                page.setPageId(pageId);
            }
        } catch (Exception e) {
            pageId = null;
        }
        return pageId;
    }

    /**
     * Builds one record per page, in page order: the page id bytes, then '$', the base64 page hash
     * from hashPageByIndex, and CRLF. For example, id P1 and page hash H give the bytes of
     * P1$H\r\n. All records are concatenated and digested once at the end. Any exception,
     * including a null page id, is printed and makes the result null.
     */
    private byte[] getHashByte(SPDocument doc) {
        byte[] messageDigest = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
        try {
            // One digest object serves every per-page hash and the final document hash.
            KGMessageDigest md = new KGMessageDigest();
            SPPage page = null;
            String pageId = null;
            for (int i = 0; i < doc.getPages().getCount(); i++) {
                page = doc.getPages().getPage(i);
                page.load();
                pageId = getPageId(page);
                bos.write(pageId.getBytes());
                bos2.reset();
                String buffer2 = hashPageByIndex(page, md);
                // If hashPageByIndex returns null, string concatenation writes the text null into
                // the record.
                bos2.write(("$" + buffer2 + "\r\n").getBytes(""));
                bos.write(bos2.toByteArray());
                bos2.reset();
            }
            md.update(bos.toByteArray());
            messageDigest = md.digest();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageDigest;
    }

    /**
     * Feeds one page into md in a fixed order: content bytes, then annotations, then resource
     * objects, and returns the base64 form of md.digest(). Any exception is printed and gives
     * null.
     */
    private String hashPageByIndex(SPPage page, KGMessageDigest md) {
        int pageindex = -1;
        try {
            pageindex = page.getIndex();
            Log.d(TAG, "hashPageByIndex start index："+pageindex);
            PdfObject pageContent = page.getPageObjectContents();

            //把页面内容加入摘要
            if (pageContent != null) {
                // A single content stream is fed whole, and a content array has each element's
                // bytes fed in array order; any other content type adds nothing.
                if (pageContent.isStream()) {
                    md.update(pageContent.getBytes());
                } else if (pageContent.isArray()) {
                    PdfArray array = (PdfArray) pageContent;
                    for (int i = 0; i < array.size(); i++) {
                        PdfObject obj = array.getPdfObject(i);
                        md.update(obj.getBytes());

                    }
                }
            }

            SPAnnotation annot = page.loadAnnotation();

            // Annotations form a chain through getNext; collecting them into a list lets the loop
            // below hash them from last to first.
            ArrayList<SPAnnotation> annotList = new ArrayList<SPAnnotation>();
            SPAnnotation temp = annot;
            while (temp != null) {
                annotList.add(temp);
                temp = temp.getNext();
            }

            for (int i = annotList.size() - 1; i >= 0; i--) {
                SPAnnotation item = annotList.get(i);

                String subtype = item.getSubtype();

                String annotFTName = item.getAnnotFTName();

                // Annotations of the seal subtype named here are left out, as are those failing
                // the field-name test; only the rest are serialized.
                if(!subtype.equals("GoldGrid:AddSeal")&&!annotFTName.equals("")){
                    PdfObject baseInfo = item.getAnnotObjectContents();

                    hashObject(baseInfo, 2, false, md);
                }
            }

            // Array resources are hashed element by element and dictionary resources value by
            // value; dictionary keys are not fed, and the order follows getKeys iteration.
            ArrayList<PdfObject> resobj = page.getResObjectContents();
            for (int n = 0; n < resobj.size(); n++) {
                PdfObject o = resobj.get(n);
                if (o.isArray()) {
                    PdfArray a = (PdfArray) o;
                    for (int i = 0; i < a.size(); i++) {
                        PdfObject o1 = a.getPdfObject(i);
                        hashObject(o1, 2, false, md);
                    }
                } else if (o.isDictionary()) {
                    PdfDictionary a = (PdfDictionary) o;
                    Set<PdfName> keys = a.getKeys();
                    for (PdfName pdfn : keys) {
                        PdfObject o1 = a.get(pdfn);
                        hashObject(o1, 2, false, md);

                    }
                }
            }

        } catch (Exception e) {
            Log.d(TAG, "has exception");
            e.printStackTrace();
            return null;
        }
        KGBase64 b = new KGBase64();
        b.setBase64Table(BASE64_TABLE);
        return b.encode(md.digest());
    }

    /**
     * Indexed by hash_type; gives the starting value of lastPrinted when an array is serialized.
     */
    private final static boolean[] firstSpaces = new boolean[]{false,
            true, false};
    /**
     * Maps a PdfObject.type() code from 0 to 10 to a column of prnLSpaces and prnRSpaces; a code
     * outside that range throws ArrayIndexOutOfBoundsException.
     */
    private final static int[] objType = new int[]{0, 0, 1, 3, 4, 6,
            7, 8, 5, 0, 9};

    /**
     * Row is hash_type and column is objType of an item; tells whether a space may be written
     * before that item.
     */
    private final static boolean[][] prnLSpaces = new boolean[][]{
            new boolean[]{true, true, true, true, true, true,
                    true, true, true, true},
            new boolean[]{true, true, true, false, false, true,
                    true, true, true, true},
            new boolean[]{true, true, true, false, false, true,
                    false, false, false, true}};

    /**
     * Same layout; tells whether a space may follow the item, and this becomes lastPrinted for the
     * next item.
     */
    private final static boolean[][] prnRSpaces = new boolean[][]{
            new boolean[]{true, true, true, true, true, true,
                    true, true, true, true},
            new boolean[]{true, true, true, false, true, true,
                    true, true, true, true},
            new boolean[]{true, true, true, false, true, true,
                    false, false, false, true}};

    /**
     * Writes obj into md as PDF-like text chosen by its type() code, recursing into arrays,
     * dictionaries and stream dictionaries with the same hash_type and ref. hash_type is made
     * non-negative and must then be 0, 1 or 2, since it indexes the three-row tables above; every
     * call in this class passes 2 and ref false. Type codes without a case, such as 0 and 9, add
     * nothing.
     */
    private void hashObject(
            PdfObject obj,
            int hash_type,
            boolean ref,
            KGMessageDigest md) throws IOException {
        PdfDictionary dic;
        PdfArray arr;
        PdfStream stream;
        PdfNumber num;
        byte[] b;
        // Example: -2 becomes 2, the row used by every call here.
        hash_type = Math.abs(hash_type);
        boolean lastPrinted = firstSpaces[hash_type];
        switch (obj.type()) {
            case 1: // boolean
                PdfBoolean boolobj = (PdfBoolean) obj;
                String strbool = boolobj.booleanValue() ? "true" : "false";
                md.update(strbool.getBytes(""));
                break;
            case 2: // number

                num = (PdfNumber) obj;
                String str = num.toString();
                int dotpos = str.indexOf('.');
                // Example: 1.2500 becomes 1.25, and 3.000 becomes 3.0 because the loop stops at
                // the first digit after the point.
                if (dotpos != -1) {
                    dotpos++;
                    // 去掉小数末尾的0，小数点后至少保留一位
                    int end = str.length() - 1;
                    while (end > dotpos && str.charAt(end) == '0') {
                        end--;
                    }
                    if (end < dotpos) {
                        end = dotpos;
                    }
                    str = str.substring(0, end + 1);
                } else {
                    str = String.valueOf(num.intValue());
                }
                md.update(str.getBytes(""));
                break;
            case 3: // string
                PdfString st = (PdfString) obj;
                b = st.getBytes();
                String outstr = "";
                // Hex-form strings are written as uppercase hex in angle brackets encoded as
                // ISO-8859-1; for example, bytes 0x0a 0xff become <0AFF>.
                if (st.isHexWriting()) {
                    outstr = new String(Hex.encode(b));
                    outstr = "<" + outstr.toUpperCase() + ">";
                    md.update(outstr.getBytes("ISO-8859-1"));
                } else {
                    // Literal strings are walked character by character: characters with a case of
                    // their own take that branch, and all others are written as their ISO-8859-1
                    // byte, with characters outside that charset becoming '?'.
                    outstr = st.toString();
                    md.update(new byte[]{});
                    for (int i = 0; i < outstr.length(); i++) {
                        char ch = outstr.charAt(i);
                        switch (ch) {
                            case '\n':
                                md.update(new byte[]{});
                                break;
                            case '\r':
                                md.update(new byte[]{});
                                break;
                            case '\t':
                                md.update(new byte[]{});
                                break;
                            case '\b':
                                md.update(new byte[]{});
                                break;
                            case '\f':
                                md.update(new byte[]{});
                                break;
                            case '(':
                                md.update(new byte[]{});
                                break;
                            case ')':
                                md.update(new byte[]{});
                                break;
                            case '\\':
                                md.update(new byte[]{});
                            default:
                                md.update(((ch + "").getBytes("ISO-8859-1")));
                                break;
                        }
                    }
                    md.update(new byte[]{});
                }
                break;
            case 4: // name
                PdfName name = (PdfName) obj;
                // Names get a leading / unless isStringUTF is true, and then their #xx escapes are
                // resolved. Text before each # is written as ISO-8859-1, and the two hex digits
                // after it are checked against the listed codes. A code that matches none is
                // written as the single byte Hex.decode gives, and the tail after the last escape
                // goes out last.
                String namestr = name.isStringUTF() ? name.toString() : "/"
                        + name.toString();
                int ppos = 0;
                while ((ppos = namestr.indexOf('#')) != -1) {
                    md.update(namestr.substring(0, ppos).getBytes(
                            "ISO-8859-1"));
                    String tmpstr = namestr.substring(ppos + 1, ppos + 3);
                    // namestr is cut just past the escape, so the loop ends once no # remains.
                    namestr = namestr.substring(ppos + 3);
                    if (tmpstr.equalsIgnoreCase("00")) {
                        md.update(new byte[]{});
                    }
                    else if (tmpstr.equalsIgnoreCase("09")) {
                        md.update(new byte[]{});
                    }
                    else if (tmpstr.equalsIgnoreCase("")) {
                        md.update(new byte[]{});
                    }
                    else if (tmpstr.equalsIgnoreCase("")) {
                        md.update(new byte[]{});
                    }
                    else if (tmpstr.equalsIgnoreCase("")) {
                        md.update(new byte[]{});
                    }
                    else if (tmpstr.equalsIgnoreCase("20")) {
                        md.update(new byte[]{});
                    }
                    else if (tmpstr.equalsIgnoreCase("25")) {
                        md.update(new byte[]{});
                    }
                    else if (tmpstr.equalsIgnoreCase("28")) {
                        md.update(new byte[]{});
                    }
                    else if (tmpstr.equalsIgnoreCase("29")) {
                        md.update(new byte[]{});
                    }
                    else if (tmpstr.equalsIgnoreCase("")) {
                        md.update(new byte[]{});
                    }
                    else if (tmpstr.equalsIgnoreCase("")) {
                        md.update(new byte[]{});
                    }
                    else if (tmpstr.equalsIgnoreCase("")) {
                        md.update(new byte[]{});
                    }
                    else if (tmpstr.equalsIgnoreCase("")) {
                        md.update(new byte[]{});
                    }
                    else if (tmpstr.equalsIgnoreCase("")) {
                        md.update(new byte[]{});
                    }
                    else if (tmpstr.equalsIgnoreCase("")) {
                        md.update(new byte[]{});
                    }
                    else if (tmpstr.equalsIgnoreCase("")) {
                        md.update(new byte[]{});
                    }
                    else {
                        b = Hex.decode(tmpstr);
                        md.update(b);
                    }
                }
                md.update(namestr.getBytes("ISO-8859-1"));
                break;
            case 5: // array
                // Items are separated by one space only when the previous item's right flag
                // (lastPrinted, seeded from firstSpaces) and the current item's left flag are both
                // true; both flags are looked up by hash_type and objType[item.type()].
                md.update("[".getBytes(""));
                arr = (PdfArray) obj;
                ArrayList<PdfObject> list = arr.getArrayList();
                for (PdfObject item : list) {
                    if (prnLSpaces[hash_type][objType[item.type()]]) {
                        if (lastPrinted)
                            md.update(" ".getBytes(""));
                    }
                    lastPrinted = prnRSpaces[hash_type][objType[item.type()]];
                    hashObject(item, hash_type, ref, md);
                }
                md.update("]".getBytes(""));
                break;
            case 6: // dictionary
                // Each entry is written as key then value, in the order getKeyValSet yields them,
                // so that order decides the digest. The CRLF after an entry is written only when
                // hash_type is 0, which no call here uses.
                md.update("<<".getBytes(""));
                dic = (PdfDictionary) obj;
                Set<Map.Entry<PdfName, PdfObject>> keyvalset = dic.getKeyValSet();
                for (Map.Entry<PdfName, PdfObject> ent : keyvalset) {
                    hashObject(ent.getKey(), hash_type, ref, md);
                    PdfObject objEntry = ent.getValue();
                    if (prnLSpaces[hash_type][objType[objEntry.type()]])
                        md.update(new byte[]{});
                    hashObject(objEntry, hash_type, ref, md);
                    if (lastPrinted && hash_type == 0)
                        md.update("\r\n".getBytes(""));
                    lastPrinted = true;
                }
                md.update(">>".getBytes(""));
                break;
            case 7: // stream
                stream = (PdfStream) obj;

                // The stream is merged into a fresh PdfDictionary that is hashed through the
                // dictionary case, followed by the stream keyword, the raw bytes from getBytes,
                // and endstream.
                dic = new PdfDictionary();
                dic.merge(stream);
                hashObject(dic, hash_type, ref, md);
                md.update("stream\r\n".getBytes(""));
                b = stream.getBytes();
                md.update(b);
                md.update("\r\nendstream".getBytes(""));
                break;
            case 8: // null
                md.update("null".getBytes(""));
                break;
            // References are written as their text only when ref is true; with ref false, as in
            // every call here, they contribute nothing.
            case 10: // indirect reference
                if (ref)
                    md.update(obj.toString().getBytes(""));
                break;
        }
    }


}
