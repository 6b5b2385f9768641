// Stand-in for the unserved Sangfor mobile security (VPN) SDK (com.sangfor.sdk): authentication result callbacks.
package com.sangfor.sdk.base;

public interface SFAuthResultListener {

    void onAuthSuccess(SFBaseMessage message);

    void onAuthProgress(SFAuthType type, SFBaseMessage message);

    void onAuthFailed(SFAuthType type, SFBaseMessage message);
}
