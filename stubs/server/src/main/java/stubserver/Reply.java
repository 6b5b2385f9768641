// Stand-in for the office backend: one HTTP answer (status, headers, body), mostly the JSON envelope.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The envelope every API answer uses: {"errorCode":"0","errorText":"","data":...}. errorCode is
 * always a numeric string. "8888" means the short token is unknown or expired.
 */
public final class Reply {

    public static final String OK = "0";
    public static final String FAILED = "1";
    public static final String TOKEN_EXPIRED = "8888";

    private static final Gson GSON = new Gson();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** An envelope with the given code and text and no data, for handlers that add more members. */
    public static JsonObject envelope(String code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorText", text == null ? "" : text);
        return o;
    }

    public static Reply json(JsonObject o) {
        return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(UTF8));
    }

    /** Success; data may be a JsonElement, a String, a bean or null (then no data member). */
    public static Reply ok(Object data) {
        JsonObject o = envelope(OK, "");
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return json(o);
    }

    public static Reply ok() {
        return ok(null);
    }

    /** A file or page: the body as it is, with its content type. */
    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    public static Reply error(String code, String text) {
        return json(envelope(code, text));
    }

    public static Reply expired() {
        return error(TOKEN_EXPIRED, "登录已过期，请重新登录");
    }

    static Reply status(int status, String code, String text) {
        return new Reply(status, "application/json;charset=UTF-8", GSON.toJson(envelope(code, text)).getBytes(UTF8));
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** Thrown by a handler to answer with an error envelope at once (a missing field, a refused value). */
    public static final class Failure extends RuntimeException {
        final Reply reply;

        public Failure(String text) {
            this(FAILED, text);
        }

        public Failure(String code, String text) {
            super(text);
            this.reply = error(code, text);
        }
    }
}
