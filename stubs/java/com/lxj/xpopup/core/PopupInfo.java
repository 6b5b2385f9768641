// Stand-in for the unserved XPopup library: the options set through XPopup.Builder.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean autoOpenSoftInput = false;
    public boolean isRequestFocus = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
}
