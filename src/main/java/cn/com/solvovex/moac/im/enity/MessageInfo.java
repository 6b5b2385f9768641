/*
 * A greenDAO entity that serves both as one message shown in a chat and as the stored summary row
 * of a conversation. greenDAO maps each field to a column through the getters, setters and full
 * constructor. ChatSendViewHolder reads it to draw a sent message, choosing the bubble part by
 * messageType and the send marks by sendStatus. deepCopy builds a separate object with equal
 * values through a Gson round trip.
 */
package cn.com.solvovex.moac.im.enity;

import com.google.gson.Gson;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A chat message as the screens show it, and the stored summary row of a conversation (its
 * latest message). id is the conversation the message belongs to, talkerId the other side or the
 * group; unReadNumber counts the unread messages of the conversation; msgId is the stored
 * MessageHis row, or -1; type is the bubble side the chat list draws.
 */
@Entity
public class MessageInfo {
    /**
     * The table key: a Long that is null before insert, so greenDAO assigns the autoincrement
     * value; it is separate from the String id below.
     */
    @Id(autoincrement = true)
    private Long infoId;
    /**
     * A String set by callers, not generated by the database.
     */
    private String id;
    private String fromId;
    private String belongId;
    private String username;
    private String avatar;
    private String talkerId;
    private String talkerName;
    private String talkerAvatar;
    private String chatType;
    private String groupName;
    private String groupAvatar;
    /**
     * ChatSendViewHolder draws "img", "audio", "file", "contact", "link" and "location" with their
     * own parts; null or any other value is drawn as text.
     */
    private String messageType;
    /**
     * For a file message with an empty fileName, the send row derives the displayed name from
     * content.
     */
    private String content;
    /**
     * When not null, the send row shows this instead of content.
     */
    private String text;
    private String hzkey;
    private String clhzkey;
    private long time;
    /**
     * The send row shows a spinner for 0 and a warning mark for 2; 1 or any other value shows
     * neither.
     */
    private int sendStatus;
    private String status;
    private String imageUrl;
    private String fileUrl;
    private String fileName;
    private String filePath;
    /**
     * Passed to SizeUtil.BTrim.convert to build the size label of a file row.
     */
    private float fileSize;
    /**
     * The send row multiplies this by 1000 before formatting, so 5 is shown from 5000.
     */
    private long voiceTime;
    private String linkTitle;
    private String linkDigest;
    private String linkPicUrl;
    private String linkOriginUrl;
    private String linkMimeType;
    private String locationName;
    private String locationDigest;
    private double latitude;
    private double longitude;
    /**
     * Only "app" and "phone" pick a label in the send row.
     */
    private String contactType;
    private String contactName;
    private String contactAvatar;
    private String contactPhoneNumber;
    /**
     * Primitive, so a new MessageInfo() starts at 0, not -1; code that creates one with no stored
     * MessageHis row must set -1 itself.
     */
    private long msgId;
    /**
     * Primitive, so it starts at 0; nothing here changes it except setUnReadNumber.
     */
    private int unReadNumber;
    /**
     * Primitive, so a new object starts at 0.
     */
    private int type;

    /**
     * Sets every field in declaration order. Neighbouring parameters often share a type (for
     * example, content and text are both String, and msgId is a long next to the int
     * unReadNumber), so a swapped argument still compiles.
     */
    public MessageInfo(Long infoId, String id, String fromId, String belongId, String username, String avatar, String talkerId, String talkerName, String talkerAvatar, String chatType, String groupName, String groupAvatar, String messageType, String content, String text, String hzkey, String clhzkey, long time, int sendStatus, String status, String imageUrl, String fileUrl, String fileName, String filePath, float fileSize, long voiceTime, String linkTitle, String linkDigest, String linkPicUrl, String linkOriginUrl, String linkMimeType, String locationName, String locationDigest, double latitude, double longitude, String contactType, String contactName, String contactAvatar, String contactPhoneNumber, long msgId, int unReadNumber, int type) {
        this.infoId = infoId;
        this.id = id;
        this.fromId = fromId;
        this.belongId = belongId;
        this.username = username;
        this.avatar = avatar;
        this.talkerId = talkerId;
        this.talkerName = talkerName;
        this.talkerAvatar = talkerAvatar;
        this.chatType = chatType;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        this.messageType = messageType;
        this.content = content;
        this.text = text;
        this.hzkey = hzkey;
        this.clhzkey = clhzkey;
        this.time = time;
        this.sendStatus = sendStatus;
        this.status = status;
        this.imageUrl = imageUrl;
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.voiceTime = voiceTime;
        this.linkTitle = linkTitle;
        this.linkDigest = linkDigest;
        this.linkPicUrl = linkPicUrl;
        this.linkOriginUrl = linkOriginUrl;
        this.linkMimeType = linkMimeType;
        this.locationName = locationName;
        this.locationDigest = locationDigest;
        this.latitude = latitude;
        this.longitude = longitude;
        this.contactType = contactType;
        this.contactName = contactName;
        this.contactAvatar = contactAvatar;
        this.contactPhoneNumber = contactPhoneNumber;
        this.msgId = msgId;
        this.unReadNumber = unReadNumber;
        this.type = type;
    }

    /**
     * Leaves every object field null and every number 0, including sendStatus (drawn as sending)
     * and msgId.
     */
    public MessageInfo() {
    }

    public Long getInfoId() {
        return this.infoId;
    }

    public void setInfoId(Long infoId) {
        this.infoId = infoId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromId() {
        return this.fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getBelongId() {
        return this.belongId;
    }

    public void setBelongId(String belongId) {
        this.belongId = belongId;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTalkerId() {
        return this.talkerId;
    }

    public void setTalkerId(String talkerId) {
        this.talkerId = talkerId;
    }

    public String getTalkerName() {
        return this.talkerName;
    }

    public void setTalkerName(String talkerName) {
        this.talkerName = talkerName;
    }

    public String getTalkerAvatar() {
        return this.talkerAvatar;
    }

    public void setTalkerAvatar(String talkerAvatar) {
        this.talkerAvatar = talkerAvatar;
    }

    public String getChatType() {
        return this.chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatar() {
        return this.groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public String getMessageType() {
        return this.messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHzkey() {
        return this.hzkey;
    }

    public void setHzkey(String hzkey) {
        this.hzkey = hzkey;
    }

    public String getClhzkey() {
        return this.clhzkey;
    }

    public void setClhzkey(String clhzkey) {
        this.clhzkey = clhzkey;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSendStatus() {
        return this.sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        // No range check; the send row decides its marks only by comparing this value with 0 and
        // 2.
        this.sendStatus = sendStatus;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public float getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(float fileSize) {
        this.fileSize = fileSize;
    }

    public long getVoiceTime() {
        return this.voiceTime;
    }

    public void setVoiceTime(long voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getLinkTitle() {
        return this.linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getLinkDigest() {
        return this.linkDigest;
    }

    public void setLinkDigest(String linkDigest) {
        this.linkDigest = linkDigest;
    }

    public String getLinkPicUrl() {
        return this.linkPicUrl;
    }

    public void setLinkPicUrl(String linkPicUrl) {
        this.linkPicUrl = linkPicUrl;
    }

    public String getLinkOriginUrl() {
        return this.linkOriginUrl;
    }

    public void setLinkOriginUrl(String linkOriginUrl) {
        this.linkOriginUrl = linkOriginUrl;
    }

    public String getLinkMimeType() {
        return this.linkMimeType;
    }

    public void setLinkMimeType(String linkMimeType) {
        this.linkMimeType = linkMimeType;
    }

    public String getLocationName() {
        return this.locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationDigest() {
        return this.locationDigest;
    }

    public void setLocationDigest(String locationDigest) {
        this.locationDigest = locationDigest;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getContactType() {
        return this.contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getContactName() {
        return this.contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactAvatar() {
        return this.contactAvatar;
    }

    public void setContactAvatar(String contactAvatar) {
        this.contactAvatar = contactAvatar;
    }

    public String getContactPhoneNumber() {
        return this.contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public long getMsgId() {
        return this.msgId;
    }

    public void setMsgId(long msgId) {
        // No check; -1 marks a message with no stored row, per the class comment.
        this.msgId = msgId;
    }

    public int getUnReadNumber() {
        return this.unReadNumber;
    }

    public void setUnReadNumber(int unReadNumber) {
        // The count is stored as given, with no lower bound.
        this.unReadNumber = unReadNumber;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        // Any int is accepted here.
        this.type = type;
    }

    /**
     * A new MessageInfo holding the same values.
     */
    public MessageInfo deepCopy() {
        // Gson writes and reads the fields by reflection, so every field, including infoId, is
        // copied; the copy therefore points to the same stored row. All fields are primitives or
        // Strings, so changing a field on the copy leaves the original unchanged. With the default
        // settings, Gson rejects a NaN or infinite latitude, longitude or fileSize, so toJson
        // throws for such values.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), MessageInfo.class);
    }
}
