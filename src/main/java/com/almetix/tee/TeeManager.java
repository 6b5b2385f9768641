/*
 * Wraps a native secure-element helper in one shared singleton. Each method turns a Java call into
 * a helper call and packs the integer status, plus any output, into a result object. Outputs come
 * back through caller-allocated byte arrays: 4-byte arrays for handles, counts and lengths, and
 * sized buffers for names, certificates, keys, digests and signatures, which ByteUtil decodes
 * before return. Handles link the calls in order: connectDev yields a device handle for the
 * application calls, those yield an application handle for the container and PIN calls, and those
 * yield a container handle for export and signing. The three enumeration methods share one pattern
 * that splits a zero-separated name buffer into a list.
 */
package com.almetix.tee;

import android.text.TextUtils;

import com.almetix.tee.entity.BaseResult;
import com.almetix.tee.entity.CertResult;
import com.almetix.tee.entity.DataResult;
import com.almetix.tee.entity.DeviceInfo;
import com.almetix.tee.entity.DeviceInfoResult;
import com.almetix.tee.entity.EnumResult;
import com.almetix.tee.entity.PhandleResult;
import com.almetix.tee.entity.PinResult;
import com.almetix.tee.utils.ByteUtil;
import com.almetix.tee.utils.LogUtil;
import com.kingrid.dq.DQHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeeManager {
    private static final String TAG = "TeeManager";

    /**
     * The one helper every method delegates to. Because the class is a singleton, all callers
     * share this object and any state it keeps between calls.
     */
    private DQHelper api;

    /**
     * Created lazily by getInstance and then returned on every later call.
     */
    private static TeeManager manager;

    public static final int SECURE_NEVER_ACCOUNT    = 0x00;
    public static final int SECURE_ADM_ACCOUNT      = 0x01;
    public static final int SECURE_USER_ACCOUNT     = 0x10;
    public static final int SECURE_ANYONE_ACCOUNT   = 0xFF;

    /**
     * Private, so getInstance is the only way to get an instance, and the helper is built once
     * along with it.
     */
    private TeeManager() {
        api = new DQHelper();
    }

    public static TeeManager getInstance(){
        if(manager==null){
            manager = new TeeManager();
        }
        return manager;
    }

    /**
     * SDK 初始化
     * @param firmwarePath 文件路径，不能为空
     */
    public BaseResult teeInit(String firmwarePath){
        // TextUtils.isEmpty covers both null and the empty string. Either one stops the call with
        // a NullPointerException before the helper is reached.
        if(TextUtils.isEmpty(firmwarePath)){
            LogUtil.e(TAG, "teeInit", "The path is empty!");
            throw new NullPointerException("The path is empty!");
        }
        LogUtil.d(TAG, "teeInit", "path = " + firmwarePath);

        File file = new File(firmwarePath);
        // The existence check only writes a log entry. A missing or non-regular file is logged,
        // but initialisation still goes ahead and the helper's own status decides the result.
        if(file.exists() && file.isFile()){
            LogUtil.d(TAG, "teeInit", "FILE EXISTS");
        } else {
            LogUtil.e(TAG, "teeInit", "FILE NOT EXISTS");
        }

        // The helper's integer status is wrapped unchanged. The enumeration methods below treat 0
        // as success.
        int result = api.teeInit(firmwarePath);
        LogUtil.d(TAG, "teeInit", "result = " + result);
        return new BaseResult(result);
    }

    /**
     * 获取TEE 的ID 值
     * @return ID 字符串
     */
    public String getTeeId(){
        String idInfo = null;
        LogUtil.d(TAG, "getTeeId", "");
        // Returned as-is; unlike the other calls there is no status code to wrap.
        idInfo = api.getTeeId();
        LogUtil.d(TAG, "getTeeId", "idInfo = " + idInfo);

        return idInfo;
    }

    /**
     * 解析注册tee返回的数据
     * @param result 返回的 JSON 字符串
     * @return code 为 "0" 时返回 data 字段，否则返回 null
     */
    public String parseRegisterResult(String result){
        String s = null;
        try {
            // Invalid JSON throws JSONException here, which is caught below, so the method returns
            // null instead of failing.
            JSONObject object = new JSONObject(result);
            LogUtil.d(TAG, "getTeeId", "response str = " + object.toString());
            if(object.has("code")){
                // optString turns a numeric code into text, so both a numeric 0 and the string "0"
                // pass the check below.
                String code = object.optString("code");
                LogUtil.d(TAG, "getTeeId", "response code = " + code);
                // Any other code, or a missing data field, leaves s null. Callers therefore get
                // null both for a rejected registration and for an unusable response.
                if("0".equals(code)){
                    if(object.has("data")) {
                        // getString returns a data value that is not a string in its string form.
                        s = object.getString("data");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 注入TEE 信息
     * @param signInfo 签名后的信息，不能为空
     */
    public BaseResult importTeeInfo(String signInfo){
        // Same null-or-empty guard as teeInit: the signed info must be present before the helper
        // is called.
        if(TextUtils.isEmpty(signInfo)){
            LogUtil.e(TAG, "importTeeInfo", "The signInfo is empty!");
            throw new NullPointerException("The signInfo is empty!");
        }
        LogUtil.d(TAG, "importTeeInfo", "signInfo = " + signInfo);
        int result = api.importTeeInfo(signInfo);
        LogUtil.d(TAG, "getTeeId", "result = " + result);
        return new BaseResult(result);
    }

    /**
     * 枚举TEE 连接的设备
     * @param ispresent 是否只枚举当前连接的设备
     * @param bufferSize 设备名缓冲区长度
     * @return 设备名以 \0 分割，解析后放入列表
     */
    public EnumResult enumDev(boolean ispresent, int bufferSize){
        LogUtil.d(TAG, "enumDev", "bPresent = " + ispresent + ", size = " + bufferSize);

        // The helper fills szNameList, and pulSize starts out holding the buffer capacity. On
        // return the code reads pulSize as the number of bytes used.
        byte[] szNameList = new byte[bufferSize];
        byte[] pulSize = ByteUtil.intToHighFrontBytes(bufferSize);
        int result = api.enumDev(ispresent, szNameList, pulSize);
        LogUtil.d(TAG, "enumDev", "result = " + result);
        LogUtil.d(TAG, "enumDev", "szNameList = " + ByteUtil.byteToHex(szNameList) + ", pulSize = " + ByteUtil.byteToHex(pulSize));

        // The decoded length goes into the result even when the call fails, so callers see it on
        // both paths.
        int length = ByteUtil.highFrontByteToInt(pulSize);
        LogUtil.d(TAG, "enumDev", "length = " + length);
        List<String> names = null;
        // A nonzero status, or a reported length larger than the buffer, gives a null list. A
        // successful call that yields no names gives an empty list instead, so callers can tell
        // the two apart.
        if(result == 0 && length<= bufferSize){
            byte[] nameBytes = Arrays.copyOfRange(szNameList, 0, length);
            // Bytes are decoded with the platform default charset.
            String name = new String(nameBytes);
            LogUtil.d(TAG, "enumDev", "name = " + name);

            // Example: the bytes devA, zero, zero, devB, zero split into devA, an empty string and
            // devB, because split drops only trailing empty strings. The isEmpty filter below then
            // leaves devA and devB.
            String[] lists = name.split("\0");
            names = new ArrayList<>();
            for(String nameStr:lists){
                if(!TextUtils.isEmpty(nameStr)){
                    LogUtil.d(TAG, "enumDev", "nameStr = " + nameStr);
                    names.add(nameStr);
                }
            }

            return new EnumResult(result, length, names);
        } else {
            LogUtil.e(TAG, "enumDev", "error");
        }

        return new EnumResult(result, length, null);
    }

    /**
     * 连接设备
     * @param name 设备名称
     * @return 设备句柄
     */
    public PhandleResult connectDev(String name){
        LogUtil.d(TAG, "connectDev", "szName = " + name);
        // The helper writes the device handle into this 4-byte array. It is decoded to a long and
        // passed as hDev to the later calls.
        byte[] phDev = new byte[4];
        int result = api.connectDev(name, phDev);
        LogUtil.d(TAG, "connectDev", "phDev = " + ByteUtil.byteToHex(phDev));

        // The handle is decoded whatever the status. On failure it is whatever the array holds,
        // which is zeros unless the helper wrote to it.
        long handle = ByteUtil.highFronByteToLong(phDev);
        LogUtil.d(TAG, "connectDev", "result = " + result + ", handle = " + handle);

        return new PhandleResult(result, handle);
    }

    /**
     * 断开与设备的连接
     * @param hDev 设备句柄
     */
    public BaseResult disConnectDev(long hDev){
        LogUtil.d(TAG, "disConnectDev", "hDev = " + hDev);
        int result = api.disConnectDev(hDev);
        LogUtil.d(TAG, "disConnectDev", "result = " + result);
        return  new BaseResult(result);
    }


    /**
     * 产生一个 8 字节随机数
     * @param hDev 设备句柄
     */
    public DataResult genRandom(long hDev){
        LogUtil.d(TAG, "genRandom", "hDev = " + hDev);

        // Always asks for exactly 8 bytes; the array length passed next tells the helper how many.
        byte[] pbRandom = new byte[8];
        int result = api.genRandom(hDev, pbRandom, pbRandom.length);
        LogUtil.d(TAG, "genRandom", "result = " + result + ", random = " + ByteUtil.byteToHex(pbRandom));

        return new DataResult(result, pbRandom);
    }

    /**
     * 设备认证
     * @param hDev 设备句柄
     * @param pbRandom 认证数据
     */
    public BaseResult devAuth(long hDev, byte[] pbRandom){
        LogUtil.d(TAG, "devAuth", "hDev = " + hDev + ", pbAuthDate = " + ByteUtil.byteToHex(pbRandom));
        // The length comes from pbRandom.length, so a null array throws NullPointerException
        // before the helper is called.
        int result = api.devAuth(hDev, pbRandom, pbRandom.length);
        LogUtil.d(TAG, "devAuth", "result = " + result);
        return new BaseResult(result);
    }

    /**
     * 获取设备信息
     * @param hDev 设备句柄
     */
    public DeviceInfoResult getDevInfo(long hDev){
        LogUtil.d(TAG, "devAuth", "hDev = " + hDev);
        // An empty DeviceInfo is handed to the helper and returned in the result after the call,
        // whatever the status.
        DeviceInfo info = new DeviceInfo();
        int result = api.getDevInfo(hDev, info);
        LogUtil.d(TAG, "devAuth", "result = " + result);
        LogUtil.d(TAG, "devAuth", "pDevInfo = " + info.toString());
        return new DeviceInfoResult(result, info);
    }

    /**
     * 枚举设备应用
     * @param hDev 设备句柄
     * @param bufferSize 名称缓冲区长度
     */
    public EnumResult enumApplication(long hDev, int bufferSize){
        LogUtil.d(TAG, "emunApplication", "hDev = " + hDev + ", size = " + bufferSize);
        byte[] szNameList = new byte[bufferSize];
        byte[] pulSize = ByteUtil.intToHighFrontBytes(bufferSize);
        int result = api.enumApplication(hDev, szNameList, pulSize);
        LogUtil.d(TAG, "emunApplication", "result = " + result);
        LogUtil.d(TAG, "emunApplication", "szNameList = " + ByteUtil.byteToHex(szNameList) + ", pulSize = " + ByteUtil.byteToHex(pulSize));
        int length = ByteUtil.highFrontByteToInt(pulSize);
        LogUtil.d(TAG, "emunApplication", "length = " + length);
        List<String> names = null;
        // Same pattern as enumDev. A nonzero status or an oversized reported length yields a null
        // list; otherwise the zero-separated names are split and empty entries dropped.
        if(result == 0 && length<= bufferSize){
            byte[] nameBytes = Arrays.copyOfRange(szNameList, 0, length);
            String name = new String(nameBytes);
            LogUtil.d(TAG, "emunApplication", "name = " + name);
            String[] lists = name.split("\0");
            names = new ArrayList<>();
            for(String nameStr:lists){
                if(!TextUtils.isEmpty(nameStr)){
                    LogUtil.d(TAG, "emunApplication", "nameStr = " + nameStr);
                    names.add(nameStr);
                }
            }
            return new EnumResult(result, length, names);
        } else {
            LogUtil.e(TAG, "emunApplication", "error");
        }
        return new EnumResult(result, length, null);
    }

    /**
     * 创建应用
     * @param hDev 设备句柄
     * @param szAppName 应用名称
     * @param szAdminPin 管理员PIN
     * @param dwAdminPinRetryCountm 管理员 PIN 最大重试次数
     * @param szUserPin 用户 PIN
     * @param dwUserPinRetryCount 用户PIN 最大重试次数
     * @param dwCreateFileRights 应用创建权限
     * @return 应用句柄
     */
    public PhandleResult createApplication(long hDev, String szAppName, String szAdminPin, int dwAdminPinRetryCountm, String szUserPin, int dwUserPinRetryCount, int dwCreateFileRights){
        // Both PINs are masked in the log. Only the application name, retry counts and rights
        // value appear.
        LogUtil.d(TAG, "createApplication",
                "hDev = " + hDev +
                        ", szAppName = " + szAppName +
                        ", szAdminPin = ***" +
                        ", dwAdminPinRetryCountm = " + dwAdminPinRetryCountm +
                        ", szUserPin = ***" +
                        ", dwUserPinRetryCount = " + dwUserPinRetryCount +
                        ", dwCreateFileRights = " + dwCreateFileRights);

        // Receives the new application handle, which the container, PIN and close calls take as
        // hApplication.
        byte[] phApplication = new byte[4];
        int result = api.createApplication(hDev, szAppName, szAdminPin, dwAdminPinRetryCountm, szUserPin, dwUserPinRetryCount, dwCreateFileRights, phApplication);
        LogUtil.d(TAG, "createApplication", "phDev = " + ByteUtil.byteToHex(phApplication));

        long handle = ByteUtil.highFronByteToLong(phApplication);
        LogUtil.d(TAG, "createApplication", "result = " + result + ", handle = " + handle);
        return new PhandleResult(result, handle);
    }

    /**
     * 关闭应用
     * @param hApplication 应用句柄
     */
    public BaseResult closeApplication(long hApplication){
        LogUtil.d(TAG, "closeApplication", "hApplication = " + hApplication);
        int result = api.closeApplication(hApplication);
        LogUtil.d(TAG, "closeApplication", "result = " + result);
        return new BaseResult(result);
    }

    /**
     * 打开应用
     * @param hDev 设备句柄
     * @param szAppName 应用名称
     * @return 应用句柄
     */
    public PhandleResult openApplication(long hDev, String szAppName){
        LogUtil.d(TAG, "openApplication", "hDev = " + hDev + ", szAppName = " + szAppName);
        // Same 4-byte handle decoding as createApplication. The value is decoded whatever the
        // status.
        byte[] phApplication = new byte[4];
        int result = api.openApplication(hDev, szAppName, phApplication);
        LogUtil.d(TAG, "openApplication", "phDev = " + ByteUtil.byteToHex(phApplication));

        long handle = ByteUtil.highFronByteToLong(phApplication);
        LogUtil.d(TAG, "openApplication", "result = " + result + ", handle = " + handle);
        return new PhandleResult(result, handle);
    }

    /**
     * 删除应用
     * @param hDev 设备句柄
     * @param szAppName 应用名称
     */
    public BaseResult deleteApplication(long hDev, String szAppName){
        LogUtil.d(TAG, "deleteApplication", "hDev = " + hDev + ", szAppName = " + szAppName);
        int result = api.deleteApplication(hDev, szAppName);
        LogUtil.d(TAG, "deleteApplication", "result = " + result);
        return new BaseResult(result);
    }

    /**
     * 枚举应用的容器
     * @param hApplication 应用句柄
     * @param bufferSize 名称缓冲区长度
     */
    public EnumResult enumContainer(long hApplication, int bufferSize){
        LogUtil.d(TAG, "enumContainer", "hApplication = " + hApplication + ", size = " + bufferSize);
        byte[] szNameList = new byte[bufferSize];
        byte[] pulSize = ByteUtil.intToHighFrontBytes(bufferSize);
        int result = api.enumContainer(hApplication, szNameList, pulSize);
        LogUtil.d(TAG, "enumContainer", "result = " + result);
        LogUtil.d(TAG, "enumContainer", "szNameList = " + ByteUtil.byteToHex(szNameList) + ", pulSize = " + ByteUtil.byteToHex(pulSize));
        int length = ByteUtil.highFrontByteToInt(pulSize);
        LogUtil.d(TAG, "enumContainer", "length = " + length);
        List<String> names = null;
        // Same enumeration pattern as enumDev, here listing the containers of one application.
        if(result == 0 && length<= bufferSize){
            byte[] nameBytes = Arrays.copyOfRange(szNameList, 0, length);
            String name = new String(nameBytes);
            LogUtil.d(TAG, "enumContainer", "name = " + name);
            String[] lists = name.split("\0");
            names = new ArrayList<>();
            for(String nameStr:lists){
                if(!TextUtils.isEmpty(nameStr)){
                    LogUtil.d(TAG, "enumContainer", "nameStr = " + nameStr);
                    names.add(nameStr);
                }
            }
            return new EnumResult(result, length, names);
        } else {
            LogUtil.e(TAG, "enumContainer", "error");
        }
        return new EnumResult(result, length, null);
    }

    /**
     * 创建密钥容器
     * @param hApplication 应用句柄
     * @param szContainerName 密钥容器名称
     * @return 密钥容器句柄
     */
    public PhandleResult createContainer(long hApplication, String szContainerName){
        LogUtil.d(TAG, "createContainer", "hApplication = " + hApplication + ", szContainerName = " + szContainerName);
        // Receives the container handle that exportCertificate, exportPublicKey, getECCKeyPair and
        // signData take as hContainer.
        byte[] phContainer = new byte[4];
        int result = api.createContainer(hApplication, szContainerName, phContainer);
        LogUtil.d(TAG, "createContainer", "phContainer = " + ByteUtil.byteToHex(phContainer));

        long handle = ByteUtil.highFronByteToLong(phContainer);
        LogUtil.d(TAG, "createContainer", "result = " + result + ", handle = " + handle);
        return new PhandleResult(result, handle);
    }

    /**
     * 关闭密钥容器句柄
     * @param hContainer 密钥容器句柄
     */
    public BaseResult closeContainer(int hContainer){
        LogUtil.d(TAG, "closeContainer", "hContainer = " + hContainer);
        // The handle is taken as an int here, so a long handle from createContainer or
        // openContainer must be cast by the caller.
        int result = api.closeContainer(hContainer);
        LogUtil.d(TAG, "closeContainer", "result = " + result);
        return new BaseResult(result);
    }

    /**
     * 打开密钥容器
     * @param hApplication 应用句柄
     * @param szContainerName 密钥容器名称
     * @return 密钥容器句柄
     */
    public PhandleResult openContainer(long hApplication, String szContainerName){
        LogUtil.d(TAG, "openContainer", "hApplication = " + hApplication + ", szContainerName = " + szContainerName);
        byte[] phContainer = new byte[4];
        int result = api.openContainer(hApplication, szContainerName, phContainer);
        LogUtil.d(TAG, "openContainer", "phContainer = " + ByteUtil.byteToHex(phContainer));

        long handle = ByteUtil.highFronByteToLong(phContainer);
        LogUtil.d(TAG, "openContainer", "result = " + result + ", handle = " + handle);
        return new PhandleResult(result, handle);
    }

    /**
     * 删除密钥容器
     * @param hApplication 应用句柄
     * @param szContainerName 密钥容器名称
     */
    public BaseResult deleteContainer(long hApplication, String szContainerName){
        LogUtil.d(TAG, "deleteContainer", "hApplication = " + hApplication + ", szContainerName = " + szContainerName);
        int result = api.deleteContainer(hApplication, szContainerName);
        LogUtil.d(TAG, "deleteContainer", "result = " + result);
        return new BaseResult(result);
    }

    /**
     * 获取密钥容器的类型
     * @param hContainer 密钥容器句柄
     * @return 密钥容器类型
     */
    public PhandleResult getContainerType(long hContainer){
        LogUtil.d(TAG, "getContainerType", "hContainer = " + hContainer);
        byte[] pulContainerType = new byte[4];
        int result = api.getContainerType(hContainer, pulContainerType);
        LogUtil.d(TAG, "getContainerType", "pulContainerType = " + ByteUtil.byteToHex(pulContainerType));
        // The container type arrives in the same 4-byte form as a handle and is returned in a
        // PhandleResult. Callers therefore read the type where other calls put a handle.
        int type = ByteUtil.highFrontByteToInt(pulContainerType);
        LogUtil.d(TAG, "getContainerType", "result = " + result + ", type = " + type);
        return new PhandleResult(result, type);
    }

    /**
     * 校验PIN
     * @param hApplication 应用句柄
     * @param szPin PIN 口令
     * @return 剩余可重试次数
     */
    public PinResult verifyPin(long hApplication, String szPin){
        LogUtil.d(TAG, "verifyPin", "hApplication = " + hApplication);
        byte[] pulRetryCount = new byte[4];
        // The constant 1 is passed ahead of the PIN on every call, and the PIN itself is never
        // logged. The remaining retry count is decoded from pulRetryCount whatever the status.
        int result = api.verifyPIN(hApplication, 1, szPin, pulRetryCount);
        int count = ByteUtil.highFrontByteToInt(pulRetryCount);
        LogUtil.d(TAG, "verifyPin", "result = " + result + ", count = " + count);
        return new PinResult(result, count);
    }

    /**
     * 从密钥容器中导出证书
     * @param hContainer 密钥容器句柄
     * @param certLen 证书缓冲区长度
     * @return 证书内容及长度
     */
    public CertResult exportCertificate(long hContainer, int certLen){
        LogUtil.d(TAG, "exportCertificate", "hContainer = " + hContainer);
        // The caller sizes pbCert, and the whole buffer is returned along with the length the
        // helper reports. Example: with certLen 2048 and a reported length of 700, only bytes 0 to
        // 699 are the certificate as reported.
        byte[] pbCert = new byte[certLen];
        byte[] pulCertLen = new byte[4];
        int result = api.exportCertificate(hContainer, true, pbCert, pulCertLen);
        LogUtil.d(TAG, "exportCertificate", "result = " + result + ", pbCert = " + ByteUtil.byteToHex(pbCert));
        int length = ByteUtil.highFrontByteToInt(pulCertLen);
        LogUtil.d(TAG, "exportCertificate", "cert len = " + length);
        return new CertResult(result, pbCert, length);
    }

    /**
     * ECC 密钥对
     * @param hContainer 密钥容器句柄
     */
    public BaseResult getECCKeyPair(long hContainer){
        LogUtil.d(TAG, "getECCKeyPair", "hContainer = " + hContainer);
        // Only a status comes back; this wrapper returns no key material.
        int result = api.getECCKeyPair(hContainer);
        LogUtil.d(TAG, "exportCertificate", "result = " + result);
        return new BaseResult(result);
    }

    /**
     * 导出密钥容器中的公钥
     * @param hContainer 密钥容器句柄
     * @param bIsSign 公钥类型
     * @return 公钥值及长度
     */
    public CertResult exportPublicKey(long hContainer, boolean bIsSign){
        LogUtil.d(TAG, "exportPublicKey", "hContainer = " + hContainer);
        // The buffer has a fixed size whatever bIsSign is. As with certificates, the full array is
        // returned, and the reported length marks how much of it is the key.
        byte[] pbBlob = new byte[132];
        byte[] pulBlobLen = new byte[4];
        int result = api.exportPublicKey(hContainer, bIsSign, pbBlob, pulBlobLen);
        LogUtil.d(TAG, "exportPublicKey", "result = " + result + ", pbBlob = " + ByteUtil.byteToHex(pbBlob));
        int length = ByteUtil.highFrontByteToInt(pulBlobLen);
        LogUtil.d(TAG, "exportPublicKey", "len = " + length);
        return new CertResult(result, pbBlob, length);
    }

    /**
     * 摘要初始化
     * @param hDev 设备句柄
     * @return 摘要句柄
     */
    public PhandleResult digestInit(long hDev){
        LogUtil.d(TAG, "digestInit", "hDev = " + hDev);
        byte[] phDigest = new byte[4];
        // The digest handle is decoded after the call whatever the status, as in the other
        // handle-returning methods.
        int result = api.digestInit(hDev, phDigest);
        LogUtil.d(TAG, "digestInit", "result = " + result);
        long handle = ByteUtil.highFronByteToLong(phDigest);
        LogUtil.d(TAG, "digestInit", "handle = " + handle);
        return new PhandleResult(result, handle);
    }

    /**
     * 摘要
     * @param hApplication 句柄
     * @param pbData 待摘要的数据
     * @param digestLen 摘要结果缓冲区长度
     * @return 摘要结果及长度
     */
    public CertResult digest(long hApplication, byte[] pbData, int digestLen){
        LogUtil.d(TAG, "digest", "hDev = " + hApplication);
        // digestLen sizes the output buffer. pbData.length is passed as the input length, so a
        // null pbData throws NullPointerException.
        byte[] pbDigest = new byte[digestLen];
        byte[] pulDigestLen = new byte[4];
        int result = api.digest(hApplication, pbData, pbData.length, pbDigest, pulDigestLen);
        LogUtil.d(TAG, "digest", "result = " + result);
        int len = ByteUtil.highFrontByteToInt(pulDigestLen);
        LogUtil.d(TAG, "digest", "len = " + len);
        // CertResult is reused for digest output: the full buffer plus the reported length.
        return new CertResult(result, pbDigest, len);
    }

    /**
     * 签名
     * @param hContainer 密钥容器句柄
     * @param pbData 待签名的数据
     * @param dataLen 待签名的数据长度
     * @param signLength 签名结果缓冲区长度
     * @return 签名结果及长度
     */
    public CertResult signData(long hContainer, byte[] pbData, int dataLen, int signLength){
        LogUtil.d(TAG, "signData", "hContainer = " + hContainer );
        // dataLen is passed to the helper as given, separately from pbData.length, so the two can
        // differ.
        byte[] pbSignature = new byte[signLength];
        byte[] pulSignatureLen = new byte[4];
        int result = api.signData(hContainer, pbData, dataLen, pbSignature, pulSignatureLen);
        LogUtil.d(TAG, "signData", "signData length = " + pbSignature.length );
        LogUtil.d(TAG, "signData", "result = " + result + ", signData = " +ByteUtil.byteToHex(pbSignature));
        int len = ByteUtil.highFrontByteToInt(pulSignatureLen);
        LogUtil.d(TAG, "signData", "len = " + len);
        // Same buffer-plus-length pattern. Example: signLength 128 with a reported len of 64 means
        // only the first 64 bytes are the signature as reported.
        return new CertResult(result, pbSignature, len);
    }

    /**
     * 验证签名
     * @param hDev 设备句柄
     * @param pbData 待验证签名的数据
     * @param pbSignature 待验证的签名结果
     * @param pbPublicKey 签名公钥值
     * @param len 公钥长度
     */
    public BaseResult verifySign(long hDev, byte[] pbData, byte[] pbSignature, byte[] pbPublicKey, int len){
        LogUtil.d(TAG, "verifySign", "hDev = " + hDev );
        // Only the public key has an explicit length. The data and signature arrays are passed
        // without one, and the outcome is the status alone.
        int result = api.verifySign(hDev, pbData, pbSignature, pbPublicKey, len);
        LogUtil.d(TAG, "verifySign", "result = " + result );
        return new BaseResult(result);
    }
}
