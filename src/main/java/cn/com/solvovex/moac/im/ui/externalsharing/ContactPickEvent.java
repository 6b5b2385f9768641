package cn.com.solvovex.moac.im.ui.externalsharing;

/**
 * Posted when the user confirms sending the shared item to a picked chat. chatType is "friend"
 * (tId, tName, tAvatar set) or "group" (gId, gName set).
 */
public class ContactPickEvent {
    private String chatType;
    private String tId;
    private String tName;
    private String tAvatar;
    private String gId;
    private String gName;

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }

    public String gettAvatar() {
        return tAvatar;
    }

    public void settAvatar(String tAvatar) {
        this.tAvatar = tAvatar;
    }

    public String getgId() {
        return gId;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }
}
