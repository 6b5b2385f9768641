/*
 * Holds the logged-in user's profile and session tokens as one greenDAO row, and is Serializable
 * so a whole User can travel in an Intent extra. Every field is a plain string filled by the long
 * constructor or by setters; nothing here checks or derives a value. BaseApi.header reads
 * shortToken from MvpApp's current user at each call and sends no session header while it is null.
 */
package cn.com.solvovex.moac.data.db.model;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The logged-in user. shortToken goes out as the TOKEN cookie, longToken refreshes it; password
 * is the stored hash the workflow logon resends. Serializable so screens can pass it in an Intent.
 */
@Entity
public class User implements Serializable {
    /**
     * Fixed at 1 so serialized copies keep matching this class; changing it makes Java
     * serialization reject copies written with the old value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A Long so null marks a user not yet inserted; autoincrement then lets greenDAO assign the
     * key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String userName;
    private String empno;
    private String password;
    private String shortToken;
    private String longToken;
    private String avatar;
    private String dwbh;
    private String dwmc;
    private String orgnRoot;
    private String departName;
    private String post;
    private String nxdh;
    private String mphone;
    private String needxgxx;

    /**
     * Takes every column in declaration order: an id followed by fifteen strings, so two swapped
     * string arguments still compile and callers must keep exactly this order.
     */
    public User(Long id, String userId, String userName, String empno, String password, String shortToken, String longToken, String avatar, String dwbh, String dwmc, String orgnRoot, String departName, String post, String nxdh, String mphone, String needxgxx) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.empno = empno;
        this.password = password;
        this.shortToken = shortToken;
        this.longToken = longToken;
        this.avatar = avatar;
        this.dwbh = dwbh;
        this.dwmc = dwmc;
        this.orgnRoot = orgnRoot;
        this.departName = departName;
        this.post = post;
        this.nxdh = nxdh;
        this.mphone = mphone;
        this.needxgxx = needxgxx;
    }

    /**
     * Leaves every field null, so a User built this way makes BaseApi send no session header until
     * setShortToken gives it a token.
     */
    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmpno() {
        return this.empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getShortToken() {
        return this.shortToken;
    }

    /**
     * ApiHeader.getProtectedApiHeader and BaseApi.header both read the short token of the current
     * user at each call, so the next request picks up a new value once the current user carries
     * it.
     */
    public void setShortToken(String shortToken) {
        this.shortToken = shortToken;
    }

    public String getLongToken() {
        return this.longToken;
    }

    public void setLongToken(String longToken) {
        this.longToken = longToken;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDwbh() {
        return this.dwbh;
    }

    public void setDwbh(String dwbh) {
        this.dwbh = dwbh;
    }

    public String getDwmc() {
        return this.dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getOrgnRoot() {
        return this.orgnRoot;
    }

    public void setOrgnRoot(String orgnRoot) {
        this.orgnRoot = orgnRoot;
    }

    public String getDepartName() {
        return this.departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getPost() {
        return this.post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getNxdh() {
        return this.nxdh;
    }

    public void setNxdh(String nxdh) {
        this.nxdh = nxdh;
    }

    public String getMphone() {
        return this.mphone;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public String getNeedxgxx() {
        return this.needxgxx;
    }

    public void setNeedxgxx(String needxgxx) {
        this.needxgxx = needxgxx;
    }
}
