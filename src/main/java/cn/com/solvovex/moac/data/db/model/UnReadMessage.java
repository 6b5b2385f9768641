/*
 * Stores one unread message as a greenDAO row: loginID and toID name the two sides, content the
 * text and time a long value.
 */
package cn.com.solvovex.moac.data.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An unread message of the older store, kept per owner (loginID) and other side (toID).
 */
@Entity
public class UnReadMessage {
    /**
     * A Long rather than long so null can mark a row not yet inserted; with autoincrement,
     * greenDAO assigns the key on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String loginID;
    private String toID;
    private String content;
    /**
     * A primitive, so an unset time reads as 0, not null.
     */
    private long time;

    public UnReadMessage(Long id, String loginID, String toID, String content, long time) {
        this.id = id;
        this.loginID = loginID;
        this.toID = toID;
        this.content = content;
        this.time = time;
    }

    public UnReadMessage() {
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
