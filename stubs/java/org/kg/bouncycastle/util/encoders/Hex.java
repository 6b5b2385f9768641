// Stand-in for the unserved org.kg.bouncycastle library (a repackaged Bouncy Castle): bcprov's Hex encoder.
package org.kg.bouncycastle.util.encoders;

public class Hex {

    public static String toHexString(byte[] data) {
        return org.bouncycastle.util.encoders.Hex.toHexString(data);
    }
}
