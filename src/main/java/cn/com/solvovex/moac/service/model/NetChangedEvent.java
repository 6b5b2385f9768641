package cn.com.solvovex.moac.service.model;

/**
 * Posted when the network connectivity changes; connected tells whether a network is available.
 */
public class NetChangedEvent {
    private boolean connected;

    public NetChangedEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
