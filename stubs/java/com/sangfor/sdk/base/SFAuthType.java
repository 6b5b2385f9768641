// Stand-in for the unserved Sangfor mobile security (VPN) SDK (com.sangfor.sdk): authentication kinds.
package com.sangfor.sdk.base;

public enum SFAuthType {
    AUTH_TYPE_PASSWORD,
    AUTH_TYPE_TICKET
}
