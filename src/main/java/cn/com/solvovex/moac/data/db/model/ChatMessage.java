/*
 * greenDAO entity for one chat message of the older store: the @Entity annotation makes greenDAO
 * generate a table and DAO from these fields, and DbHelper.insertMessage stores an instance and
 * emits its row id.
 */
package cn.com.solvovex.moac.data.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A chat message of the older message store: loginID is the owner, toID the other side.
 */
@Entity
public class ChatMessage {
    /**
     * A null id on insert lets the database assign the next key, which greenDAO then writes back
     * into this field.
     */
    @Id(autoincrement = true)
    private Long id;
    private String loginID;
    private String toID;
    private String fromID;
    private String content;
    private long time;

    /**
     * Full constructor greenDAO calls when it reads a row back; pass a null id to build a new
     * message.
     */
    public ChatMessage(Long id, String loginID, String toID, String fromID, String content, long time) {
        this.id = id;
        this.loginID = loginID;
        this.toID = toID;
        this.fromID = fromID;
        this.content = content;
        this.time = time;
    }

    /**
     * Needed by greenDAO; leaves id and the strings null and time at 0.
     */
    public ChatMessage() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLoginID() {
        return this.loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getToID() {
        return this.toID;
    }

    public void setToID(String toID) {
        this.toID = toID;
    }

    public String getFromID() {
        return this.fromID;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
