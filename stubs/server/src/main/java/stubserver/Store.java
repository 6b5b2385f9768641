// Stand-in for the office backend: the in-memory store, seeded from seed.json, and the session tokens.
package stubserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every server keeps its own copy of the seed, so what one call saves a later call reads, and a new
 * server starts from the seed again. All access goes through the synchronized methods below; the
 * lists they return are copies.
 */
public final class Store {

    /** Where the seed is looked for when it is not on the class path (run from the project or from stubs/server). */
    private static final String[] SEED_FILES = {
            "stubs/server/src/main/resources/seed.json", "src/main/resources/seed.json"};

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final SecureRandom random = new SecureRandom();

    private final Seed seed;
    private final Map<String, Token> shortTokens = new HashMap<>();
    private final Map<String, Token> longTokens = new HashMap<>();

    Store(Seed seed) {
        this.seed = seed;
        for (User u : seed.users) {
            u.pwdHash = passwordHash(u.empno, u.password);
            u.password = null;
            if (u.commonFunctions == null) u.commonFunctions = new ArrayList<>();
            if (u.roles == null) u.roles = new ArrayList<>();
        }
        for (Notice n : seed.notices) {
            if (n.readBy == null) n.readBy = new ArrayList<>();
            if (n.attachments == null) n.attachments = new ArrayList<>();
        }
    }

    /**
     * Reads seed.json from the class path, else from the project tree (system property stubserver.seed first);
     * for a flavor other than gaoxin the UI configuration comes from that flavor's set in seed-flavors.json.
     */
    static Store load(String flavor) {
        String override = System.getProperty("stubserver.seed");
        Seed seed = read(override != null ? override : "seed.json", Seed.class);
        if (!"gaoxin".equals(flavor)) {
            // Another deployment: its own tabs, segments, functions, quick entries and roles (seed-flavors.json).
            Seed ui = read("seed-flavors.json", Flavors.class).get(flavor);
            if (ui == null) throw new IllegalArgumentException("no UI configuration for flavor " + flavor);
            seed.tabs = ui.tabs;
            seed.segments = ui.segments;
            seed.functions = ui.functions;
            seed.quickEntries = ui.quickEntries;
            seed.roles = ui.roles;
        }
        return new Store(seed);
    }

    /**
     * Reads an area's seed file (e.g. "seed-tasks.json", beside seed.json) from the class path, else from the
     * project tree; an area class keeps what it reads as its own store.
     */
    static <T> T read(String name, Class<T> type) {
        try {
            InputStream in = new File(name).isAbsolute() ? new FileInputStream(name)
                    : Store.class.getResourceAsStream("/" + name);
            for (int i = 0; in == null && i < SEED_FILES.length; i++) {
                File f = new File(SEED_FILES[i].replace("seed.json", name));
                if (f.isFile()) in = new FileInputStream(f);
            }
            if (in == null) {
                throw new IOException(name + " not found on the class path nor in " + new File("").getAbsolutePath());
            }
            try (Reader r = new InputStreamReader(in, UTF8)) {
                return new Gson().fromJson(r, type);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- users and departments ----

    /** The user whose login name or employee number is name, or null. */
    public synchronized User findLogin(String name) {
        for (User u : seed.users) {
            if (u.loginname.equalsIgnoreCase(name) || u.empno.equals(name)) return u;
        }
        return null;
    }

    public synchronized User user(String empno) {
        for (User u : seed.users) {
            if (u.empno.equals(empno)) return u;
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(seed.users);
    }

    public synchronized Department department(String orgno) {
        for (Department d : seed.departments) {
            if (d.orgno.equals(orgno)) return d;
        }
        return null;
    }

    public synchronized List<Department> departments() {
        return new ArrayList<>(seed.departments);
    }

    /** The top of the department tree that holds orgno. */
    public synchronized String orgnRoot(String orgno) {
        Department d = department(orgno);
        while (d != null && d.parent != null && !d.parent.isEmpty() && department(d.parent) != null) {
            d = department(d.parent);
        }
        return d == null ? orgno : d.orgno;
    }

    /**
     * The app's password scheme: it stores and re-sends md5(empno + md5(md5(plain))); at login it
     * sends md5(md5(plain)), which the server joins with the empno before comparing.
     */
    private final Map<String, long[]> codes = new HashMap<>();

    /** A fresh 6-digit code for the user, valid for 10 minutes. */
    public synchronized String issueCode(User u) {
        int code = 100000 + random.nextInt(900000);
        codes.put(u.empno, new long[]{code, System.currentTimeMillis() + 600000L});
        return String.valueOf(code);
    }

    /** Whether a code was sent to the user and is still valid; it is used up. */
    public synchronized boolean consumeCode(User u) {
        long[] c = codes.remove(u.empno);
        return c != null && c[1] > System.currentTimeMillis();
    }

    /** Sets the password from md5(md5(plain)), as the app sends it. */
    public synchronized void setPassword(User u, String doubleMd5) {
        u.pwdHash = md5(u.empno + doubleMd5.toLowerCase());
    }

    /** Replaces the user's password hash when the old one matches. */
    public synchronized boolean changePassword(User u, String oldHash, String newHash) {
        if (!u.pwdHash.equalsIgnoreCase(oldHash)) return false;
        u.pwdHash = newHash.toLowerCase();
        return true;
    }

    public synchronized boolean checkLoginPassword(User u, String sent) {
        return u.pwdHash.equalsIgnoreCase(md5(u.empno + sent.toLowerCase()));
    }

    public static String passwordHash(String empno, String plain) {
        return md5(empno + md5(md5(plain)));
    }

    // ---- sessions ----

    /** Issues a new short and long token for u, signed in on device (the imei the app sends). */
    public synchronized Session openSession(User u, String device) {
        long now = System.currentTimeMillis();
        String longToken = newToken();
        Token t = new Token(u.empno, now + seed.settings.longTokenSeconds * 1000L);
        t.device = device == null ? "" : device;
        longTokens.put(longToken, t);
        String shortToken = newShortToken(t);
        return new Session(u, shortToken, longToken);
    }

    /** Ends the sessions signed in on device: their short and long tokens are no longer taken. Returns how many. */
    public synchronized int endSessions(String device) {
        String d = device == null ? "" : device;
        int n = 0;
        for (Iterator<Token> it = longTokens.values().iterator(); it.hasNext(); ) {
            if (it.next().device.equals(d)) {
                it.remove();
                n++;
            }
        }
        for (Iterator<Token> it = shortTokens.values().iterator(); it.hasNext(); ) {
            if (it.next().device.equals(d)) it.remove();
        }
        return n;
    }

    /** The user a short token belongs to, or null when it is unknown or expired. */
    public synchronized User userForShortToken(String shortToken) {
        if (shortToken == null) return null;
        Token t = shortTokens.get(shortToken);
        if (t == null) return null;
        if (t.expiresAt <= System.currentTimeMillis()) {
            shortTokens.remove(shortToken);
            return null;
        }
        return user(t.empno);
    }

    /** A new short token for the holder of longToken, or null when that long token is unknown or expired. */
    public synchronized String refresh(String longToken) {
        Token t = longToken == null ? null : longTokens.get(longToken);
        if (t == null) return null;
        if (t.expiresAt <= System.currentTimeMillis()) {
            longTokens.remove(longToken);
            return null;
        }
        return newShortToken(t);
    }

    /** Lets every short token issued so far run out now (the long tokens stay valid). */
    public synchronized void expireShortTokens() {
        for (Token t : shortTokens.values()) t.expiresAt = 0;
    }

    private String newShortToken(Token session) {
        String token = newToken();
        Token t = new Token(session.empno, System.currentTimeMillis() + seed.settings.shortTokenSeconds * 1000L);
        t.device = session.device;
        shortTokens.put(token, t);
        // Drop what has run out, so the map does not grow while a client polls.
        long now = System.currentTimeMillis();
        for (Iterator<Token> it = shortTokens.values().iterator(); it.hasNext(); ) {
            if (it.next().expiresAt <= now) it.remove();
        }
        return token;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return String.format("%032x", new BigInteger(1, b));
    }

    // ---- ui configuration: tabs, segments, functions ----

    /** The function ids u may use: the union of u's roles, limited to functions the store holds. */
    public synchronized Set<String> functionIds(User u) {
        Set<String> ids = new LinkedHashSet<>();
        for (String role : u.roles) {
            List<String> fns = seed.roles.get(role);
            if (fns != null) ids.addAll(fns);
        }
        Set<String> known = new LinkedHashSet<>();
        for (Function f : seed.functions) {
            if (ids.contains(f.fnid)) known.add(f.fnid);
        }
        return known;
    }

    public synchronized Function function(String fnid) {
        for (Function f : seed.functions) {
            if (f.fnid.equals(fnid)) return f;
        }
        return null;
    }

    /** The tabs u sees: a tab with roles only for those roles, and then in place of the tab it replaces. */
    public synchronized List<Tab> tabs(User u) {
        List<Tab> list = new ArrayList<>();
        Set<String> replaced = new HashSet<>();
        for (Tab t : seed.tabs) {
            if (t.roles != null && !Collections.disjoint(t.roles, u.roles) && t.replaces != null) replaced.add(t.replaces);
        }
        for (Tab t : seed.tabs) {
            if ((t.roles == null || !Collections.disjoint(t.roles, u.roles)) && !replaced.contains(t.tabid)) list.add(t);
        }
        Collections.sort(list, new Comparator<Tab>() {
            @Override
            public int compare(Tab a, Tab b) {
                return a.sxh - b.sxh;
            }
        });
        return list;
    }

    public synchronized List<Segment> segments() {
        List<Segment> list = new ArrayList<>(seed.segments);
        Collections.sort(list, new Comparator<Segment>() {
            @Override
            public int compare(Segment a, Segment b) {
                return a.sxh - b.sxh;
            }
        });
        return list;
    }

    public synchronized Segment segment(String segid) {
        for (Segment s : seed.segments) {
            if (s.segid.equals(segid)) return s;
        }
        return null;
    }

    /** The functions u may use, by sxh. */
    public synchronized List<Function> functions(User u) {
        Set<String> ids = functionIds(u);
        List<Function> list = new ArrayList<>();
        for (Function f : seed.functions) {
            if (ids.contains(f.fnid)) list.add(f);
        }
        Collections.sort(list, new Comparator<Function>() {
            @Override
            public int compare(Function a, Function b) {
                return a.sxh - b.sxh;
            }
        });
        return list;
    }

    /** The quick-entry ids of the seed, in their order, that u may use. */
    public synchronized List<String> quickEntries(User u) {
        Set<String> ids = functionIds(u);
        List<String> list = new ArrayList<>();
        for (String fnid : seed.quickEntries) {
            if (ids.contains(fnid)) list.add(fnid);
        }
        return list;
    }

    /** u's common functions in the saved order, leaving out any u may no longer use. */
    public synchronized List<String> commonFunctions(User u) {
        Set<String> ids = functionIds(u);
        List<String> list = new ArrayList<>();
        for (String fnid : u.commonFunctions) {
            if (ids.contains(fnid)) list.add(fnid);
        }
        return list;
    }

    public synchronized void saveCommonFunctions(User u, List<String> fnids) {
        u.commonFunctions = new ArrayList<>(fnids);
    }

    // ---- notices ----

    public synchronized List<Notice> notices() {
        return new ArrayList<>(seed.notices);
    }

    public synchronized int unreadNotices(User u) {
        int n = 0;
        for (Notice notice : seed.notices) {
            if (!notice.readBy.contains(u.empno)) n++;
        }
        return n;
    }

    // ---- app releases and init parameters ----

    /** The newest release for module, or null. */
    public synchronized Release latestRelease(String module) {
        Release best = null;
        for (Release r : seed.releases) {
            if (r.module.equals(module) && (best == null || r.androidVersion > best.androidVersion)) best = r;
        }
        return best;
    }

    public synchronized List<Release> releases() {
        return new ArrayList<>(seed.releases);
    }

    public synchronized String initPara(String name) {
        return seed.initParas.get(name);
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the seed's shape (Gson names = field names) ----

    static final class Seed {
        Settings settings = new Settings();
        Map<String, String> initParas = new HashMap<>();
        List<Department> departments = new ArrayList<>();
        List<User> users = new ArrayList<>();
        Map<String, List<String>> roles = new HashMap<>();
        List<Tab> tabs = new ArrayList<>();
        List<Segment> segments = new ArrayList<>();
        List<Function> functions = new ArrayList<>();
        List<String> quickEntries = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        List<Release> releases = new ArrayList<>();
    }

    /** seed-flavors.json: per flavor (BuildConfig.FLAVOR), the UI part of a Seed. */
    static final class Flavors extends HashMap<String, Seed> {
    }

    static final class Settings {
        long shortTokenSeconds = 1800;
        long longTokenSeconds = 30L * 24 * 3600;
    }

    public static final class Department {
        public String orgno;
        public String orgname;
        public String parent;
        public int sxh;
    }

    public static final class User {
        public String empno;
        public String loginname;
        public String empname;
        /** Plain text in the seed; cleared on load, the store keeps only pwdHash. */
        public String password;
        public String gender;
        public String dwbh;
        public String zw;
        public String mphone;
        public String officetel;
        public String email;
        public String avatar;
        /** "0" until the user has confirmed the personal info (gaoxin start gate), else "1". */
        public String newsCofirm;
        /** "1" while the user has still to complete the maintained info (changxing), else "0" or unset. */
        public String needxgxx;
        public List<String> roles;
        public List<String> commonFunctions;
        transient String pwdHash;

        public String pwdHash() {
            return pwdHash;
        }
    }

    public static final class Tab {
        public String tabid;
        public String tabname;
        public int sxh;
        /** Who sees the tab (null = everyone), and the tab it then takes the place of. */
        public List<String> roles;
        public String replaces;
    }

    public static final class Segment {
        public String segid;
        public String segname;
        public String tabid;
        public int sxh;
    }

    public static final class Function {
        public String fnid;
        public String fnname;
        public String segid;
        public String appid;
        public String pdid;
        public int sxh;
    }

    public static final class Notice {
        public String id;
        public String title;
        public String content;
        public String publisher;
        public String publishTime;
        /** The notice column (common/noticeColumn code) and the record type the app passes back as lx. */
        public String gglb;
        public String lx;
        /** File numbers (wjbh) of seed-documents.json files attached to the notice. */
        public List<String> attachments;
        public List<String> readBy;
    }

    public static final class Release {
        public String module;
        public int androidVersion;
        public String androidUrl;
        public String androidDes;
        public boolean force;
    }

    public static final class Session {
        public final User user;
        public final String shortToken;
        public final String longToken;

        Session(User user, String shortToken, String longToken) {
            this.user = user;
            this.shortToken = shortToken;
            this.longToken = longToken;
        }
    }

    private static final class Token {
        final String empno;
        long expiresAt;
        /** The device the session was signed in on. */
        String device = "";

        Token(String empno, long expiresAt) {
            this.empno = empno;
            this.expiresAt = expiresAt;
        }
    }
}
