/*
 * Wraps a device library for a TF/SD card token in a single shared instance that holds an Android
 * Context, and turns each library call into an int code where 0 means success. getDeviceList is
 * the only method that loads the driver, and it fills the caller's list with device names. The
 * per-device methods (enumContainer, getContainerInfo, login) each look up an application instance
 * by device name. Codes 20 to 23 are this class's own failures, while other non-zero codes come
 * from SOF_GetLastError. getMessageByCode turns any of these codes into display text.
 */
package com.almetix.iapppdf.signature;

import android.content.Context;

import com.longmai.security.plugin.SOF_AppLib;
import com.longmai.security.plugin.SOF_DeviceLib;

import java.util.List;

public class TFUtil {

    private static TFUtil tfUtil = null;
    public static String TAG = "TFUtil";

    private Context context = null;

    private TFUtil(Context context) {
        this.context = context;
    }

    /**
     * The Context is kept only from the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static TFUtil getInstance(Context context) {
        if (tfUtil == null)
            tfUtil = new TFUtil(context);

        return tfUtil;
    }

    /**
     * 连接指定的设备
     */
    public int connect(String device) {
        // On failure the raw return value is replaced by the library's last error code, which
        // getMessageByCode can describe.
        int iRet = SOF_DeviceLib.SOF_Connect(device, "");
        if (iRet != 0) {
            iRet = SOF_DeviceLib.SOF_GetLastError();
            return iRet;
        } else {
            return 0;
        }
    }

    public void disconnect() {
        SOF_DeviceLib.SOF_Disconnect();
    }


    /**
     * 枚举指定设备的所有应用
     */
    public int enumApplication(List<String> applicationNames) {
        // The caller's list is filled by the library. Failure again reports the last error code.
        int iRet = SOF_DeviceLib.SOF_EnumApplication(applicationNames);
        if (iRet != 0) {
            iRet = SOF_DeviceLib.SOF_GetLastError();
            return iRet;
        } else {
            return 0;
        }
    }

    /**
     * 枚举指定设备的所有容器
     */
    public int enumContainer(List<String> mStContainers, String mDeviceList) {
        // Despite its name, mDeviceList is a single device name used to obtain that device's
        // application instance. A null instance gives 20.
        SOF_AppLib appLib = SOF_DeviceLib.SOF_GetInstance(mDeviceList);
        if (appLib == null) {
           return GETAPPLIBINSTANCE_ERROR_CODE;
        } else {
            int iRet = appLib.SOF_EnumContainers(mStContainers);
            if (iRet != 0) {
                iRet = SOF_DeviceLib.SOF_GetLastError();
                return iRet;
            } else {
                return SUCCESS_CODE;
            }
        }
    }


    /**
     * 根据设备获取相应的容器信息
     */
    public int getContainerInfo(String device, String containerName, int[] pulSignFlag, int[] pulAlgID, int[] pulCipAlgID, int[] pulKeyLen, int[] pulUsage) {
        // The arrays carry the container details back to the caller; the return value is only a
        // status code.
        SOF_AppLib appLibInstance = SOF_DeviceLib.SOF_GetInstance(device);
        if (appLibInstance == null) {
           return GETAPPLIBINSTANCE_ERROR_CODE;
        } else {
            int iRet = appLibInstance.SOF_GetContainerInfo(containerName, pulSignFlag, pulAlgID, pulCipAlgID, pulKeyLen, pulUsage);
            if (iRet != 0) {
                iRet = SOF_DeviceLib.SOF_GetLastError();
                return iRet;
            } else {
                return SUCCESS_CODE;
            }
        }
    }

    public int login(String device, String pin) {
        SOF_AppLib appLib = SOF_DeviceLib.SOF_GetInstance(device);
        if (appLib == null) {
            return GETAPPLIBINSTANCE_ERROR_CODE;
        } else {
            // The retry count is written into this one-element array but is not returned. Every
            // login failure maps to 21 instead of the library's error code.
            int[] puiRetryCount = {0};
            int iRet = appLib.SOF_Login(pin, puiRetryCount);
            if (iRet != 0) {
                return LOGIN_PIN_ERROR_CODE;
            } else {
                return SUCCESS_CODE;
            }
        }
    }

    /**
     * 根据错误码获取错误信息
     */
    public String getMessageByCode(int err) {
        // Codes 0 to 19 have fixed text, and 14 and 15 share one message. Codes 20, 22 and 23
        // append the text for the current SOF_GetLastError code. For example, 22 with last error
        // 12 gives the driver-load message followed by the message for 12.
        String msg;
        switch (err) {
            case 0:
                msg = "成功";
                break;
            case 1:

                msg = "未知错误";
                break;
            case 2:

                msg = "数据格式或类型错误";
                break;
            case 3:
                msg = "无效的密钥对";
                break;
            case 4:
                msg = "未知算法";
                break;

            case 5:
                msg = "系统版本过低，或不支持";
                break;
            case 6:
                msg = "未知设备 或不合法的未知设备";
                break;
            case 7:
                msg = "无效连接";
                break;
            case 8:
                msg = "生成 APDU 失败";
                break;
            case 9:
                msg = "未发现驱动程序 未发现驱动程序";
                break;
            case 10:
                msg = "未发配置文件";
                break;
            case 11:
                msg = "IO错误";
                break;
            case 12:
                msg = "未发现设备";
                break;
            case 13:
                msg = "连接失败";
                break;
            case 14:
            case 15:
                msg = "读数据失败";
                break;
            case 16:
                msg = "安全认证失败";
                break;
            case 17:
                msg = "权限不足";
                break;
            case 18:
                msg = "通讯协议异常";
                break;
            case 19:
                msg = "初始化错误";
                break;
            // Constants declared further down can serve as case labels because they are
            // compile-time static final ints.
            case GETAPPLIBINSTANCE_ERROR_CODE:
                msg = "获取应用失败,请初始化设备,"
                        + getMessageByCode(SOF_DeviceLib.SOF_GetLastError());
                break;
            case LOGIN_PIN_ERROR_CODE:
                msg = "密码验证失败,请输入正确的密码 ";
                break;
            case LOADLIBRARY_ERROR_CODE:
                msg = "加载驱动失败，" + getMessageByCode(SOF_DeviceLib.SOF_GetLastError());
               break;
            case ENUMDEVICES_ERROR_CODE:
                msg = "扫描设备失败，" + getMessageByCode(SOF_DeviceLib.SOF_GetLastError());
                break;
            default:
                msg = "未知错误";
                break;
        }
        return msg;
    }

    /**
     * Codes 20 to 23 sit just above the 0 to 19 values the switch names, so this class's failures
     * do not collide with those codes.
     */
    public static final int ENUMDEVICES_ERROR_CODE = 23;
    public static final int LOADLIBRARY_ERROR_CODE = 22;
    public static final int LOGIN_PIN_ERROR_CODE = 21;
    public static final int GETAPPLIBINSTANCE_ERROR_CODE = 20;
    public static final int SUCCESS_CODE = 0;

    public int getDeviceList(List<String> mDeviceList) {
        int iRet = SOF_DeviceLib.SOF_LoadLibrary(context, "0", "mToken TF/SD Card", "com.longmai.security.plugin.driver.tf.TFDriver", "TFKRSA");
        if (iRet != 0) {
            return LOADLIBRARY_ERROR_CODE;
        }

        // On failure the code returned is 23 rather than the library's own code.
        // getMessageByCode(23) then reads the last error itself.
        iRet = SOF_DeviceLib.SOF_EnumDevices(context, mDeviceList);
        if (iRet != 0) {
            return ENUMDEVICES_ERROR_CODE;
        }
        return SUCCESS_CODE;
    }

}
