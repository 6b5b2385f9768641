/*
 * Verifies SM2 signatures on the sm2p256v1 curve with SM3, first normalising the public key and
 * signature formats. A flag chosen in the constructor fixes which of two checks Verify runs. One
 * uses Bouncy Castle's SM2Signer, which hashes Z||M. The other is a hand-written check that hashes
 * M alone. Both checks share the key decoding and the choice of signature encoding. Null input,
 * malformed data or a failed check all yield false rather than an exception.
 */
package com.almetix.signatureserver;

import java.math.BigInteger;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.signers.DSAEncoding;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.signers.StandardDSAEncoding;
import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECPoint;

/**
 * SM2签名验证（国密曲线 sm2p256v1，摘要 SM3）。
 * The curve arithmetic is done by Bouncy Castle's SM2 engine.
 */
public class SM2 {
    /** GM/T 0009 的默认用户标识 */
    private static final byte[] DEFAULT_USER_ID = "1234567812345678".getBytes();

    /**
     * Chosen once per instance and never changed, so a signature made under the other convention
     * will not verify with this instance.
     */
    private final boolean mWithUserId;

    /**
     * @param withUserId true：标准做法，对 Z||M 做 SM3 摘要（Z 由默认用户标识与公钥算出）；
     *                   false：只对 M 做 SM3 摘要
     */
    public SM2(boolean withUserId) {
        this.mWithUserId = withUserId;
    }

    /**
     * 验证SM2签名
     *
     * @param message   原文
     * @param signature 签名值：64字节 r||s，或 DER 编码的 SEQUENCE{r, s}
     * @param publicKey 公钥：64字节 x||y（不含 04 前缀），也接受带 04 前缀的 65 字节形式
     * @return 签名有效返回 true，无效或数据有误返回 false
     */
    public boolean Verify(byte[] message, byte[] signature, byte[] publicKey) {
        if (message == null || signature == null || publicKey == null) {
            return false;
        }
        try {
            X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
            ECDomainParameters domain = new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN(), x9.getH());

            // A 64-byte key is taken as bare x||y and gets the uncompressed-point prefix 0x04 at
            // index 0, with the 64 bytes copied to indexes 1..64. Any other length goes to
            // decodePoint unchanged, for example 65 bytes that already start with 0x04.
            byte[] encodedPoint = publicKey;
            if (publicKey.length == 64) {
                encodedPoint = new byte[65];
                encodedPoint[0] = 0x04;
                System.arraycopy(publicKey, 0, encodedPoint, 1, 64);
            }
            ECPoint q = x9.getCurve().decodePoint(encodedPoint);
            ECPublicKeyParameters pubKey = new ECPublicKeyParameters(q, domain);
            // Exactly 64 bytes is read as fixed-width r||s, 32 bytes each. Any other length is
            // parsed as DER, for example a 71-byte SEQUENCE.
            DSAEncoding encoding = signature.length == 64 ? PlainDSAEncoding.INSTANCE : StandardDSAEncoding.INSTANCE;

            if (mWithUserId) {
                SM2Signer signer = new SM2Signer(encoding);
                // The ID together with the public key gives Z, and SM2Signer prepends Z to the
                // message before hashing.
                signer.init(false, new ParametersWithID(pubKey, DEFAULT_USER_ID));
                signer.update(message, 0, message.length);
                return signer.verifySignature(signature);
            }

            // e = SM3(M); t = (r + s) mod n; (x1, y1) = [s]G + [t]Q; valid when (e + x1) mod n == r.
            BigInteger n = domain.getN();
            BigInteger[] rs = encoding.decode(n, signature);
            BigInteger r = rs[0];
            BigInteger s = rs[1];
            // r and s must both lie in [1, n-1], or the signature is rejected before any curve
            // arithmetic.
            if (r.signum() <= 0 || r.compareTo(n) >= 0 || s.signum() <= 0 || s.compareTo(n) >= 0) {
                return false;
            }
            SM3Digest sm3 = new SM3Digest();
            sm3.update(message, 0, message.length);
            byte[] hash = new byte[sm3.getDigestSize()];
            sm3.doFinal(hash, 0);
            BigInteger e = new BigInteger(1, hash);
            BigInteger t = r.add(s).mod(n);
            // t is zero exactly when r + s equals n, and that case is rejected.
            if (t.signum() == 0) {
                return false;
            }
            ECPoint x1y1 = ECAlgorithms.sumOfTwoMultiplies(domain.getG(), s, q, t).normalize();
            if (x1y1.isInfinity()) {
                return false;
            }
            BigInteger expected = e.add(x1y1.getAffineXCoord().toBigInteger()).mod(n);
            return expected.equals(r);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
