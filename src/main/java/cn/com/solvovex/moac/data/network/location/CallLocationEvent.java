package cn.com.solvovex.moac.data.network.location;

/**
 * EventBus event asking the Weex location handler to start (type 1) or stop (any other type)
 * locating.
 */
public class CallLocationEvent {

    private final int type;

    public CallLocationEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
