package cn.com.solvovex.moac.data.network.download;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The observable side of the downloads. postStatus may be called from a download thread; the
 * watchers get a copy of the entry on the main thread, so they can touch views.
 */
@Singleton
public class DataChanger extends Observable {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Inject
    public DataChanger() {
    }

    public void postStatus(DownloadEntry entry) {
        final DownloadEntry snapshot = new DownloadEntry(entry);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(snapshot);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(snapshot);
                }
            });
        }
    }

    private void deliver(DownloadEntry entry) {
        setChanged();
        notifyObservers(entry);
    }
}
