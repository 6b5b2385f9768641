// Stand-in for the unserved Longmai mToken SDK (com.longmai.security.plugin): the per-device application API; no device is present, so every call fails with 7 (invalid connection).
package com.longmai.security.plugin;

import java.util.List;

public class SOF_AppLib {

    static final int ERR_INVALID_CONNECTION = 7;

    private int lastError;

    SOF_AppLib() {
    }

    private int fail() {
        lastError = ERR_INVALID_CONNECTION;
        return lastError;
    }

    public int SOF_Login(String pin, int[] retryCount) {
        return fail();
    }

    public int SOF_EnumContainers(List<String> containers) {
        return fail();
    }

    public int SOF_GetContainerInfo(String containerName, int[] signFlag, int[] algId, int[] cipherAlgId, int[] keyLen, int[] usage) {
        return fail();
    }

    public int SOF_ExportUserCert(String containerName, int signFlag, byte[] cert, int[] certLen) {
        return fail();
    }

    public int SOF_DigestData(int hashAlgo, byte[] data, int dataLen, byte[] hash, int[] hashLen) {
        return fail();
    }

    public int SOF_SignData(String containerName, int signFlag, int hashAlgo, byte[] hash, int hashLen, byte[] signature, int[] signatureLen) {
        return fail();
    }

    public int SOF_GetLastError() {
        return lastError;
    }
}
