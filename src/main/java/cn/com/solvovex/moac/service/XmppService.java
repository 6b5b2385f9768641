package cn.com.solvovex.moac.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The older chat service. Its callers only stop it (on logout); chat now runs in IMService, so
 * this service holds no connection and stops itself if it is ever started.
 */
public class XmppService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
