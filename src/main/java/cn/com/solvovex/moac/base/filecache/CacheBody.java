/*
 * Pairs a cache file with its token and round-trips the pair as JSON through Gson. The live File
 * and CacheToken are transient, so toJson first copies the absolute path into a plain field, and
 * setToken keeps the token string in step. fromJson rebuilds both objects from those two strings.
 * Size, validity and delete all tolerate a null file.
 */
package cn.com.solvovex.moac.base.filecache;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.lang.reflect.Modifier;

public class CacheBody {
    private transient File file;
    private transient CacheToken token;
    private String stringToken;
    private String path;

    public CacheBody(CacheToken token, File file) {
        setToken(token);
        this.file = file;
    }

    public boolean isValid() {
        return file != null && file.exists();
    }

    public void setToken(CacheToken token) {
        this.token = token;
        this.stringToken = token.toString();
    }

    public CacheToken getToken() {
        return token;
    }

    public long size() {
        return file == null ? 0 : file.length();
    }

    public void delete() {
        if (file != null)
            file.delete();
    }

    public File getFile() {
        return file;
    }

    public String toJson() {
        // A null file is stored as an empty path.
        this.path = file == null ? "" : file.getAbsolutePath();
        return createGson().toJson(this);
    }

    public static CacheBody fromJson(String json) {
        CacheBody body = createGson().fromJson(json, CacheBody.class);
        if (body != null) {
            body.file = new File(body.path);
            body.token = new CacheToken(body.stringToken);
        }
        return body;
    }

    private static Gson createGson() {
        // Excluding transient and static fields leaves only stringToken and path in the JSON.
        return new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC).create();
    }
}
