// Stand-in for the unserved PDF engine core (com.sydanor.pdf.core.kgsignature): small working replacement.
package com.sydanor.pdf.core.kgsignature;

import java.io.ByteArrayOutputStream;

/**
 * Base64 with a settable table. A 65-character table gives the pad character first and then the
 * 64 digits; a 64-character table uses '=' as the pad.
 */
public class KGBase64 {
    private char mPad = '=';
    private char[] mDigits = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public void setBase64Table(String table) {
        if (table == null) {
            return;
        }
        if (table.length() == 65) {
            mPad = table.charAt(0);
            mDigits = table.substring(1).toCharArray();
        } else if (table.length() == 64) {
            mPad = '=';
            mDigits = table.toCharArray();
        } else {
            throw new IllegalArgumentException("base64 table must hold 64 or 65 characters");
        }
    }

    public String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int b0 = data[i] & 0xff;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
            sb.append(mDigits[b0 >> 2]);
            sb.append(mDigits[((b0 & 3) << 4) | (b1 >> 4)]);
            sb.append(i + 1 < data.length ? mDigits[((b1 & 0xf) << 2) | (b2 >> 6)] : mPad);
            sb.append(i + 2 < data.length ? mDigits[b2 & 0x3f] : mPad);
        }
        return sb.toString();
    }

    /** Characters outside the table are skipped; decoding stops at the first pad. */
    public byte[] decode(String data) {
        if (data == null) {
            return null;
        }
        int[] rev = new int[65536];
        java.util.Arrays.fill(rev, -1);
        for (int i = 0; i < mDigits.length; i++) {
            rev[mDigits[i]] = i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length() * 3 / 4);
        int acc = 0;
        int bits = 0;
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            if (c == mPad) {
                break;
            }
            int v = rev[c];
            if (v < 0) {
                continue;
            }
            acc = (acc << 6) | v;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out.write((acc >> bits) & 0xff);
            }
        }
        return out.toByteArray();
    }
}
