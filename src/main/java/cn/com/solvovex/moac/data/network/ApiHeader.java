package cn.com.solvovex.moac.data.network;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.di.LongTokenInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The header objects handed to addHeaders(Object). The networking library turns an object into
 * headers through Gson, so each field below is one header, named by its SerializedName; a null
 * field sends no header.
 */
@Singleton
public class ApiHeader {

    private final PublicApiHeader mPublicApiHeader;
    private final ProtectedApiHeader mProtectedApiHeader;
    private final LongTokenHeader mLongTokenHeader;

    @Inject
    public ApiHeader(PublicApiHeader publicApiHeader,
                     ProtectedApiHeader protectedApiHeader,
                     LongTokenHeader longTokenHeader) {
        mPublicApiHeader = publicApiHeader;
        mProtectedApiHeader = protectedApiHeader;
        mLongTokenHeader = longTokenHeader;
    }

    public PublicApiHeader getPublicApiHeader() {
        return mPublicApiHeader;
    }

    /**
     * Refreshed from the current user on every call, so it always carries the latest short token.
     */
    public ProtectedApiHeader getProtectedApiHeader() {
        mProtectedApiHeader.refresh();
        return mProtectedApiHeader;
    }

    public LongTokenHeader getLongTokenHeader() {
        return mLongTokenHeader;
    }

    /**
     * For calls made before login (login, logout, uploads): no session header at all.
     */
    public static final class PublicApiHeader {

        @Inject
        public PublicApiHeader() {
        }
    }

    /**
     * The session header every logged-in call sends: cookie: TOKEN=&lt;short token&gt;.
     */
    public static final class ProtectedApiHeader {

        @Expose
        @SerializedName("cookie")
        private String mCookie;

        @Inject
        public ProtectedApiHeader() {
            refresh();
        }

        void refresh() {
            User user = MvpApp.instance == null ? null : MvpApp.instance.getUser_2();
            mCookie = user == null ? null : "TOKEN=" + user.getShortToken();
        }

        public String getCookie() {
            return mCookie;
        }
    }

    /**
     * The header that carries the long token, sent by refreshToken() to renew the session.
     */
    public static final class LongTokenHeader {

        @Expose
        @SerializedName("cookie")
        private String mCookie;

        @Inject
        public LongTokenHeader(@LongTokenInfo String cookie) {
            mCookie = cookie;
        }

        public String getCookie() {
            return mCookie;
        }

        public void setCookie(String cookie) {
            mCookie = cookie;
        }
    }
}
