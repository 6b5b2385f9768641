package cn.com.solvovex.moac.data.network.download;

import java.util.Observable;
import java.util.Observer;

/**
 * Receives the DownloadEntry updates posted through DataChanger, on the main thread.
 */
public abstract class DataWatcher implements Observer {

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof DownloadEntry) {
            notifyUpdate((DownloadEntry) data);
        }
    }

    public abstract void notifyUpdate(DownloadEntry entry);
}
