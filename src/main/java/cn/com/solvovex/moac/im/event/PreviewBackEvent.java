package cn.com.solvovex.moac.im.event;

import android.os.Bundle;

/**
 * Posted when the image preview returned to MainActivity; bundle holds the result extras.
 */
public class PreviewBackEvent {
    private Bundle bundle;

    public PreviewBackEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
