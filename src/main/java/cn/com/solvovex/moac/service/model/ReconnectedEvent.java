package cn.com.solvovex.moac.service.model;

/**
 * Posted about the instant-messaging connection: type 1 = the websocket logged on again, type 2 =
 * the connection is being set up (message is the text to show meanwhile).
 */
public class ReconnectedEvent {
    private int type;
    private String message;

    public ReconnectedEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
