package cn.com.solvovex.moac.service.model;

/**
 * Posted by IMService with the outcome of sending the chat message clhzkey: sendStatus 1 = sent
 * (the server acknowledged it), 2 = failed.
 */
public class MessageSend {
    private int sendStatus;
    private String clhzkey;

    public MessageSend(int sendStatus, String clhzkey) {
        this.sendStatus = sendStatus;
        this.clhzkey = clhzkey;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public String getClhzkey() {
        return clhzkey;
    }
}
