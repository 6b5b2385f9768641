// Stand-in for the office backend: multipart/form-data bodies, as the app's uploads send them.
package stubserver;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The parts of a body; a body that is not multipart has no parts, and its form fields stand in fields. */
final class Multipart {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] bytes;
    }

    final List<Part> parts = new ArrayList<>();
    /** The text parts by name (UTF-8). */
    final Map<String, String> fields = new LinkedHashMap<>();
    /** The names of the uploaded files, in order. */
    final List<String> files = new ArrayList<>();

    static Multipart parse(Call call) {
        Multipart m = new Multipart();
        String type = call.header("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/") || !b.find()) {
            m.fields.putAll(call.params());
            return m;
        }
        byte[] body = call.body();
        byte[] delimiter = ("--" + b.group(1).trim()).getBytes(UTF8);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, UTF8);
            Part p = new Part();
            p.name = attribute(headers, "name");
            p.filename = attribute(headers, "filename");
            Matcher t = Pattern.compile("(?i)Content-Type:\\s*([^\\r\\n]+)").matcher(headers);
            p.contentType = t.find() ? t.group(1).trim() : null;
            p.bytes = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            m.parts.add(p);
            if (p.filename != null) {
                m.files.add(p.filename);
            } else if (p.name != null) {
                m.fields.put(p.name, new String(p.bytes, UTF8));
            }
            pos = next;
        }
        return m;
    }

    /** The part named name, or null. */
    Part part(String name) {
        for (Part p : parts) {
            if (name.equals(p.name)) return p;
        }
        return null;
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
