package cn.com.solvovex.moac.service.model;

/**
 * Posted around the offline message sync: syncType 4369 (0x1111) when the sync starts and 4370
 * (0x1112) when it finished and the messages are stored.
 */
public class SyncMessageEvent {
    private int syncType;

    public SyncMessageEvent(int syncType) {
        this.syncType = syncType;
    }

    public int getSyncType() {
        return syncType;
    }
}
