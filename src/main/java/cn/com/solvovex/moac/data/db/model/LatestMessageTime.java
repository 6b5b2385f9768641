package cn.com.solvovex.moac.data.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The time (ms, server clock) of the newest message received, the starting point of the next
 * message sync.
 */
@Entity
public class LatestMessageTime {
    @Id(autoincrement = true)
    private Long id;
    private long time;

    public LatestMessageTime(Long id, long time) {
        this.id = id;
        this.time = time;
    }

    public LatestMessageTime() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
