// Stand-in for the unserved Sangfor mobile security (VPN) SDK (com.sangfor.sdk): no VPN gateway here; traffic goes direct, so a well-formed sign-in is reported as done.
package com.sangfor.sdk;

import android.os.Handler;
import android.os.Looper;

import com.sangfor.sdk.base.SFAuthResultListener;
import com.sangfor.sdk.base.SFAuthType;
import com.sangfor.sdk.base.SFBaseMessage;

/**
 * There is no tunnel to open: the app reaches its server directly. startPasswordAuth therefore
 * reports onAuthSuccess (error code 0, empty text) when an address and user name are given, and
 * onAuthFailed for AUTH_TYPE_PASSWORD when either is empty. The answer comes on the main thread
 * after the call returns. The password is not checked: there is no gateway to check it against.
 */
public class SFMobileSecuritySDK {

    private static final SFMobileSecuritySDK INSTANCE = new SFMobileSecuritySDK();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile SFAuthResultListener mListener;

    private SFMobileSecuritySDK() {
    }

    public static SFMobileSecuritySDK getInstance() {
        return INSTANCE;
    }

    public void setAuthResultListener(SFAuthResultListener listener) {
        mListener = listener;
    }

    public boolean startPasswordAuth(String vpnAddress, String userName, String password) {
        final boolean wellFormed = vpnAddress != null && !vpnAddress.trim().isEmpty()
                && userName != null && !userName.isEmpty();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                SFAuthResultListener listener = mListener;
                if (listener == null) {
                    return;
                }
                if (wellFormed) {
                    listener.onAuthSuccess(new SFBaseMessage(0, ""));
                } else {
                    listener.onAuthFailed(SFAuthType.AUTH_TYPE_PASSWORD,
                            new SFBaseMessage(1, "VPN address or user name is empty"));
                }
            }
        });
        return true;
    }
}
