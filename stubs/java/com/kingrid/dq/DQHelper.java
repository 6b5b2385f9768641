// Stand-in for the unserved KingGrid DQ security-token (TEE) SDK (com.kingrid.dq): no token device is present; enumDev lists none and every other call answers "device removed".
package com.kingrid.dq;

import java.util.Arrays;

/**
 * Return codes follow the SKF convention: 0 (SAR_OK) for enumDev, which finds no device and
 * reports a name-list length of 0; SAR_DEVICE_REMOVED (0x0A000023) for every other call, whose
 * out-arrays are left untouched. getTeeId returns null. getDevInfo takes the caller's device-info
 * object and leaves it as it is.
 */
public class DQHelper {

    public static final int SAR_OK = 0;
    public static final int SAR_DEVICE_REMOVED = 0x0A000023;

    public DQHelper() {
    }

    public int teeInit(String firmwarePath) {
        return SAR_DEVICE_REMOVED;
    }

    public String getTeeId() {
        return null;
    }

    public int importTeeInfo(String signInfo) {
        return SAR_DEVICE_REMOVED;
    }

    /** Lists no device: the name list stays empty and pulSize (4 bytes, high byte first) becomes 0. */
    public int enumDev(boolean present, byte[] szNameList, byte[] pulSize) {
        if (szNameList != null) {
            Arrays.fill(szNameList, (byte) 0);
        }
        if (pulSize != null) {
            Arrays.fill(pulSize, (byte) 0);
        }
        return SAR_OK;
    }

    public int connectDev(String szName, byte[] phDev) {
        return SAR_DEVICE_REMOVED;
    }

    public int disConnectDev(long hDev) {
        return SAR_DEVICE_REMOVED;
    }

    public int devAuth(long hDev, byte[] pbAuthData, int ulLen) {
        return SAR_DEVICE_REMOVED;
    }

    public int getDevInfo(long hDev, Object pDevInfo) {
        return SAR_DEVICE_REMOVED;
    }

    public int enumApplication(long hDev, byte[] szNameList, byte[] pulSize) {
        return SAR_DEVICE_REMOVED;
    }

    public int createApplication(long hDev, String szAppName, String szAdminPin, int dwAdminPinRetryCount,
                                 String szUserPin, int dwUserPinRetryCount, int dwCreateFileRights,
                                 byte[] phApplication) {
        return SAR_DEVICE_REMOVED;
    }

    public int openApplication(long hDev, String szAppName, byte[] phApplication) {
        return SAR_DEVICE_REMOVED;
    }

    public int closeApplication(long hApplication) {
        return SAR_DEVICE_REMOVED;
    }

    public int deleteApplication(long hDev, String szAppName) {
        return SAR_DEVICE_REMOVED;
    }

    public int verifyPIN(long hApplication, int ulPinType, String szPin, byte[] pulRetryCount) {
        return SAR_DEVICE_REMOVED;
    }

    public int enumContainer(long hApplication, byte[] szNameList, byte[] pulSize) {
        return SAR_DEVICE_REMOVED;
    }

    public int createContainer(long hApplication, String szContainerName, byte[] phContainer) {
        return SAR_DEVICE_REMOVED;
    }

    public int openContainer(long hApplication, String szContainerName, byte[] phContainer) {
        return SAR_DEVICE_REMOVED;
    }

    public int closeContainer(long hContainer) {
        return SAR_DEVICE_REMOVED;
    }

    public int deleteContainer(long hApplication, String szContainerName) {
        return SAR_DEVICE_REMOVED;
    }

    public int getContainerType(long hContainer, byte[] pulContainerType) {
        return SAR_DEVICE_REMOVED;
    }

    public int genRandom(long hDev, byte[] pbRandom, int ulRandomLen) {
        return SAR_DEVICE_REMOVED;
    }

    public int getECCKeyPair(long hContainer) {
        return SAR_DEVICE_REMOVED;
    }

    public int exportPublicKey(long hContainer, boolean bSignFlag, byte[] pbBlob, byte[] pulBlobLen) {
        return SAR_DEVICE_REMOVED;
    }

    public int exportCertificate(long hContainer, boolean bSignFlag, byte[] pbCert, byte[] pulCertLen) {
        return SAR_DEVICE_REMOVED;
    }

    public int digestInit(long hDev, byte[] phDigest) {
        return SAR_DEVICE_REMOVED;
    }

    public int digest(long hDigest, byte[] pbData, int ulDataLen, byte[] pbDigest, byte[] pulDigestLen) {
        return SAR_DEVICE_REMOVED;
    }

    public int signData(long hContainer, byte[] pbData, int ulDataLen, byte[] pbSignature, byte[] pulSignatureLen) {
        return SAR_DEVICE_REMOVED;
    }

    public int verifySign(long hDev, byte[] pbData, byte[] pbSignature, byte[] pbPublicKey, int ulPublicKeyLen) {
        return SAR_DEVICE_REMOVED;
    }
}
