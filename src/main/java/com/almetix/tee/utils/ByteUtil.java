/*
 * Converts between byte arrays and upper-case hex strings or 2- and 4-byte integers in either byte
 * order, using static methods only. The bytes-to-number methods first normalise the length,
 * keeping only the last 4 (or 2) bytes of a longer array and zero-filling a shorter one. They then
 * rebuild the value from unsigned bytes. The zero fill goes before the data for high-first readers
 * and after it for low-first readers, so it always lands on the most significant end.
 */
package com.almetix.tee.utils;

import java.util.Arrays;

public class ByteUtil {

    /**
     * byte[] 转为大写十六进制String
     *
     * @param data
     * @return
     */
    public static String byteToHex(byte[] data) {
        // Null gives the four-letter text "null" instead of an exception; an empty array gives "".
        if (data == null) {
            return "null";
        }
        String strId = "";
        for (int i = 0; i < data.length; i++) {
            // Masking keeps negative bytes in 0..255, and one-digit results get a leading zero:
            // {0x0A, (byte) 0xFF} gives "0a" + "ff", upper-cased to "0AFF".
            String ss = Integer.toHexString(data[i] & 0xFF);

            if (ss.length() == 1) {
                strId += "0" + ss;
            } else {
                strId += ss;
            }
        }
        return strId.toUpperCase();
    }

    /**
     * Hex to byte[]
     *
     * @param hexString
     * @return
     */
    public static byte[] hexToByte(String hexString) {
        // Odd length gives null. A null string throws here, and a non-hex character makes parseInt
        // throw NumberFormatException. Both lower- and upper-case digits are accepted.
        if (hexString.length() % 2 != 0) {
            return null;
        }
        char[] chars = hexString.toCharArray();
        byte[] bytes = new byte[hexString.length() / 2];
        int temp;
        for (int i = 0, j = 0; i < hexString.length(); i += 2, j++) {

            // Each pair is parsed as 0..255 and narrowed to a signed byte, so "0AFF" gives {10,
            // -1}.
            temp = Integer.parseInt(chars[i] + "" + chars[i + 1], 16) & 0xFF;
            bytes[j] = new Integer(temp).byteValue();
        }
        return bytes;
    }

    /**
     * 这个方法把int转换成4个长度的字节数组
     * 高位在前，低位在后
     *
     * @param value 整型值
     * @return byte[] 整型值的字节数组
     */
    public static byte[] intToHighFrontBytes(int value) {
        byte[] byteArray = new byte[4];
        // 0x12345678 gives {0x12, 0x34, 0x56, 0x78}; highFrontByteToInt reverses it.
        byteArray[3] = (byte) ((value >> 8 * 0) & 0xFF);// 低
        byteArray[2] = (byte) ((value >> 8 * 1) & 0xFF);// 普
        byteArray[1] = (byte) ((value >> 8 * 2) & 0xFF);// 通
        byteArray[0] = (byte) ((value >> 8 * 3) & 0xFF);// 高

        return byteArray;
    }

    /**
     * 这个方法把int转换成长度4的bytes数组
     * 低位在前，高位在后
     *
     * @param value 整型数据
     * @return byte[] 整型的字节数组
     */
    public static byte[] intToLowFrontBytes(int value) {
        byte[] byteArray = new byte[4];
        // 0x12345678 gives {0x78, 0x56, 0x34, 0x12}; lowFrontByteToInt reverses it.
        byteArray[0] = (byte) ((value >> 8 * 0) & 0xFF);// 低
        byteArray[1] = (byte) ((value >> 8 * 1) & 0xFF);// 普
        byteArray[2] = (byte) ((value >> 8 * 2) & 0xFF);// 通
        byteArray[3] = (byte) ((value >> 8 * 3) & 0xFF);// 高
        return byteArray;
    }

    /**
     * 将占4字节的byte[]（下标0为最低位）转为无符号的long值
     * 超过4字节只取最后4字节，不足4字节在高位补0
     *
     * @param fronData 4byte[]
     * @return 无符号的long值
     */
    public static long highFronByteToLong(byte[] fronData) {
        // Reads index 0 as the lowest byte. Six input bytes keep their last four, and {0x01, 0x02}
        // is padded at the end to {1, 2, 0, 0}, giving 513.
        if (fronData.length > 4) {
            fronData = Arrays.copyOfRange(fronData, fronData.length - 4, fronData.length);
        }
        if (fronData.length < 4) {
            byte[] ff = new byte[4];
            System.arraycopy(fronData, 0, ff, 0, fronData.length);
            fronData = ff;
        }
        // Each byte is masked and widened to long before shifting, so {0xFF, 0xFF, 0xFF, 0xFF}
        // gives 4294967295 where lowFrontByteToInt gives -1.
        long value = (long) (fronData[3] & 0xff) << 24 | //
                (long) (fronData[2] & 0xff) << 16 |//
                (long) (fronData[1] & 0xff) << 8 |//
                fronData[0] & 0xff;
        return value;
    }

    /**
     * 高位在前转为int值
     *
     * 超过4字节时只取最后4字节
     *
     * @param fronData 高位在前的长度为四的字节数组
     * @return int值
     */
    public static int highFrontByteToInt(byte[] fronData) {
        if (fronData.length > 4) {
            fronData = Arrays.copyOfRange(fronData, fronData.length - 4, fronData.length);
        }

        if (fronData.length < 4) {
            byte[] ff = new byte[4];
            // Zero fill goes in front: {0x01, 0x02} becomes {0, 0, 1, 2}, giving 258.
            System.arraycopy(fronData, 0, ff, 4 - fronData.length, fronData.length);
            fronData = ff;
        }

        int r = 0;
        for (int i = 0; i < fronData.length; i++) {
            // Shifted bytes never overlap, so += acts as OR. A first byte of 0x80 or more makes
            // the result negative, e.g. {0x80, 0, 0, 0} gives Integer.MIN_VALUE.
            r += ((fronData[i] & 0xff) << ((fronData.length - 1 - i) * 8));
        }
        return r;
    }

    /**
     * 低位在前转为int值
     *
     * @param lowData 低位在前的长度为四的字节数组
     * @return int值
     */
    public static int lowFrontByteToInt(byte[] lowData) {
        if (lowData.length > 4) {
            lowData = Arrays.copyOfRange(lowData, lowData.length - 4, lowData.length);
        }

        if (lowData.length < 4) {
            byte[] ff = new byte[4];
            // Zero fill goes at the end: {0x01, 0x02} becomes {1, 2, 0, 0}, giving 0x0201 = 513.
            System.arraycopy(lowData, 0, ff, 0, lowData.length);
            lowData = ff;
        }
        int r = 0;
        for (int i = 0; i < lowData.length; i++) {
            r += ((lowData[i] & 0xff) << (i * 8));
        }
        return r;
    }

    /**
     * 这个方法把int转换成2个长度的字节数组(不能超过65536)
     * 高位在前，低位在后
     *
     * @param value 整型值
     * @return byte[] 整型值的字节数组
     */
    public static byte[] intToHighTwoBytes(int value) {
        byte[] byteArray = new byte[2];
        // Only the low 16 bits survive: 300 gives {0x01, 0x2C}, and 65536 gives {0, 0}.
        byteArray[1] = (byte) ((value >> 8 * 0) & 0xFF);// 低
        byteArray[0] = (byte) ((value >> 8 * 1) & 0xFF);// 高
        return byteArray;
    }

    /**
     * 高位在前转为int值
     *
     * 超过2字节时只取最后2字节
     *
     * @param twoData 高位在前的长度为2的字节数组
     * @return int值
     */
    public static int highTwoByteToInt(byte[] twoData) {
        if (twoData.length > 2) {
            twoData = Arrays.copyOfRange(twoData, twoData.length - 2, twoData.length);
        }
        if (twoData.length < 2) {
            byte[] ff = new byte[2];
            // Zero fill goes in front, and the result stays within 0..65535; {0x01, 0x2C} gives
            // 300.
            System.arraycopy(twoData, 0, ff, 2 - twoData.length, twoData.length);
            twoData = ff;
        }
        int r = 0;
        for (int i = 0; i < twoData.length; i++) {
            r += ((twoData[i] & 0xff) << ((twoData.length - 1 - i) * 8));
        }
        return r;
    }

    public static int byteToInt(byte b) {
        //Java 总是把 byte 当做有符整数处理；我们可以通过将其和 0xFF 进行二进制与得到它的无符整数值
        return b & 0xFF;
    }
}
