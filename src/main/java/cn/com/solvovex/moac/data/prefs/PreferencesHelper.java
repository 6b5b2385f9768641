package cn.com.solvovex.moac.data.prefs;

/**
 * Small values kept between launches: the workflow-server session (cookie, uuid, base URL per
 * appid), the last login name, the push device token and the to-do tip setting. Every getter
 * returns "" when nothing is stored.
 */
public interface PreferencesHelper {

    /**
     * The workflow-server Set-Cookie value of the work-sheet session; read back with getCookie().
     */
    void saveCookie(String content);

    String getCookie();

    /**
     * The workflow-server session uuid paired with saveCookie(String).
     */
    void saveUUID(String uuid);

    String getUUID();

    /**
     * Session uuid kept per workflow base URL; read back with queryUuid(key).
     */
    void saveUuid(String key, String value);

    String queryUuid(String key);

    /**
     * Set-Cookie value kept per workflow base URL; read back with queryCookie(key).
     */
    void saveCookie(String key, String value);

    String queryCookie(String key);

    /**
     * ";"-separated empnos of the users who asked not to see the to-do list tip again.
     */
    String getTodoListIgnoreTipUsers();

    void saveTodoListIgnoreTipUsers(String value);

    void saveLoginName(String name);

    String getLoginName();

    /**
     * Workflow base URL (secure/qCookieUrl) cached per appid; read back with queryCookieUrl(key).
     */
    void saveCookieUrl(String key, String url);

    String queryCookieUrl(String key);

    /**
     * Removes every stored value.
     */
    void clearData();

    void updateDeviceToken(String token);

    String getDeviceToken();
}
