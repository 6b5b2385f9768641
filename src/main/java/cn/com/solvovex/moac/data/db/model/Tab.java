package cn.com.solvovex.moac.data.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * A bottom tab of the main screen, as getFunctionList sends it in uiConfig.tabList and as it
 * is stored locally. tabid names the registered UiTab in TabRegister; sxh orders the tabs.
 */
@Entity
public class Tab {
    @Id(autoincrement = true)
    private Long id;
    private String tabid;
    private String tabname;
    private int sxh;

    @Keep
    public Tab(String tabid, String tabname, int sxh) {
        this.tabid = tabid;
        this.tabname = tabname;
        this.sxh = sxh;
    }

    public Tab(Long id, String tabid, String tabname, int sxh) {
        this.id = id;
        this.tabid = tabid;
        this.tabname = tabname;
        this.sxh = sxh;
    }

    public Tab() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTabid() {
        return this.tabid;
    }

    public void setTabid(String tabid) {
        this.tabid = tabid;
    }

    public String getTabname() {
        return this.tabname;
    }

    public void setTabname(String tabname) {
        this.tabname = tabname;
    }

    public int getSxh() {
        return this.sxh;
    }

    public void setSxh(int sxh) {
        this.sxh = sxh;
    }
}
