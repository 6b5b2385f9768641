/*
 * Keeps every value as a string in one private SharedPreferences file and routes every access
 * through two helpers. read turns a missing key into "" and write saves with apply. Fixed keys
 * hold single values, while each PREFIX_ constant is joined to a caller's key to form a separate
 * entry. clearData wipes fixed and prefixed entries together.
 */
package cn.com.solvovex.moac.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.solvovex.moac.di.ApplicationContext;
import cn.com.solvovex.moac.di.PreferenceInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * PreferencesHelper over one SharedPreferences file. Keyed values are stored under a fixed prefix
 * followed by the caller's key, so the same key can hold a cookie, a uuid and a URL at once.
 */
@Singleton
public class AppPreferencesHelper implements PreferencesHelper {

    private static final String PREF_KEY_COOKIE = "PREF_KEY_COOKIE";
    private static final String PREF_KEY_UUID = "PREF_KEY_UUID";
    private static final String PREF_KEY_LOGIN_NAME = "PREF_KEY_LOGIN_NAME";
    private static final String PREF_KEY_DEVICE_TOKEN = "PREF_KEY_DEVICE_TOKEN";
    private static final String PREF_KEY_TODO_IGNORE_TIP_USERS = "PREF_KEY_TODO_IGNORE_TIP_USERS";
    /**
     * The stored key is prefix plus caller key; for example saveCookie("k", v) writes under
     * PREF_COOKIE_k and queryCookie("k") reads the same entry.
     */
    private static final String PREFIX_COOKIE = "PREF_COOKIE_";
    private static final String PREFIX_UUID = "PREF_UUID_";
    private static final String PREFIX_COOKIE_URL = "PREF_COOKIE_URL_";

    private final SharedPreferences mPrefs;

    @Inject
    public AppPreferencesHelper(@ApplicationContext Context context,
                                @PreferenceInfo String prefFileName) {
        // MODE_PRIVATE keeps the file to this app; the file name comes from ApplicationModule
        // through @PreferenceInfo.
        mPrefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    private String read(String key) {
        // Missing keys read as "" rather than null, and a value saved as null removes the key, so
        // it also reads back as "".
        return mPrefs.getString(key, "");
    }

    private void write(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so an immediate read
        // sees the new value even before the disk write finishes.
        mPrefs.edit().putString(key, value).apply();
    }

    @Override
    public void saveCookie(String content) {
        // This one-argument overload writes the fixed PREF_KEY_COOKIE entry; the two-argument
        // saveCookie writes under PREF_COOKIE_ keys, which never equal PREF_KEY_COOKIE.
        write(PREF_KEY_COOKIE, content);
    }

    @Override
    public String getCookie() {
        return read(PREF_KEY_COOKIE);
    }

    @Override
    public void saveUUID(String uuid) {
        // Differs from saveUuid(key, value) only in case; this one writes the single fixed
        // PREF_KEY_UUID entry.
        write(PREF_KEY_UUID, uuid);
    }

    @Override
    public String getUUID() {
        return read(PREF_KEY_UUID);
    }

    @Override
    public void saveUuid(String key, String value) {
        write(PREFIX_UUID + key, value);
    }

    @Override
    public String queryUuid(String key) {
        return read(PREFIX_UUID + key);
    }

    @Override
    public void saveCookie(String key, String value) {
        write(PREFIX_COOKIE + key, value);
    }

    @Override
    public String queryCookie(String key) {
        return read(PREFIX_COOKIE + key);
    }

    @Override
    public String getTodoListIgnoreTipUsers() {
        return read(PREF_KEY_TODO_IGNORE_TIP_USERS);
    }

    @Override
    public void saveTodoListIgnoreTipUsers(String value) {
        write(PREF_KEY_TODO_IGNORE_TIP_USERS, value);
    }

    @Override
    public void saveLoginName(String name) {
        write(PREF_KEY_LOGIN_NAME, name);
    }

    @Override
    public String getLoginName() {
        return read(PREF_KEY_LOGIN_NAME);
    }

    @Override
    public void saveCookieUrl(String key, String url) {
        write(PREFIX_COOKIE_URL + key, url);
    }

    @Override
    public String queryCookieUrl(String key) {
        return read(PREFIX_COOKIE_URL + key);
    }

    @Override
    public void clearData() {
        // Also removes the prefixed per-key entries and the device token, since all live in this
        // one file.
        mPrefs.edit().clear().apply();
    }

    @Override
    public void updateDeviceToken(String token) {
        write(PREF_KEY_DEVICE_TOKEN, token);
    }

    @Override
    public String getDeviceToken() {
        return read(PREF_KEY_DEVICE_TOKEN);
    }
}
