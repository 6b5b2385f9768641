package cn.com.solvovex.moac.data.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * A section of functions inside a tab (uiConfig.segmentList). tabid is the tab that shows it and
 * sxh orders the sections. SegmentHub.ViewSegment extends it for the registered sections.
 */
@Entity
public class Segment {
    @Id(autoincrement = true)
    private Long id;
    private String segid;
    private String segname;
    private String tabid;
    private int sxh;

    @Keep
    public Segment(String segid, String segname) {
        this.segid = segid;
        this.segname = segname;
    }

    public Segment(Long id, String segid, String segname, String tabid, int sxh) {
        this.id = id;
        this.segid = segid;
        this.segname = segname;
        this.tabid = tabid;
        this.sxh = sxh;
    }

    public Segment() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSegid() {
        return this.segid;
    }

    public void setSegid(String segid) {
        this.segid = segid;
    }

    public String getSegname() {
        return this.segname;
    }

    public void setSegname(String segname) {
        this.segname = segname;
    }

    public String getTabid() {
        return this.tabid;
    }

    public void setTabid(String tabid) {
        this.tabid = tabid;
    }

    public int getSxh() {
        return this.sxh;
    }

    public void setSxh(int sxh) {
        this.sxh = sxh;
    }

    /**
     * Takes the stored values of segment (name, owning tab and order) into this one, so a
     * registered section shows what the server sent. The segid is kept.
     */
    public void read(Segment segment) {
        this.segname = segment.getSegname();
        this.tabid = segment.getTabid();
        this.sxh = segment.getSxh();
    }
}
