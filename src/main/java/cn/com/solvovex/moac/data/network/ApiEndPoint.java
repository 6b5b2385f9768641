/*
 * Builds every server URL the app calls from one choice of server made per build flavor. A nested
 * enum holds the known servers, each with four roots: the service API root, the business root, the
 * WebSocket endpoint and the script-page root. The static initializer maps the current flavor to
 * one of these servers and falls back to SERVER_7 when no case matches. It then passes each root
 * through ApiSetting.get to fill the public base fields. During the same class initialization, the
 * endpoint strings further down are concatenated from those bases in declaration order, so each
 * one is fixed once the class has loaded.
 */
package cn.com.solvovex.moac.data.network;

import cn.com.solvovex.moac.base.Flavor;

public final class ApiEndPoint {

    /**
     * Private catalogue of servers, so only the static initializer of the enclosing class can
     * choose among them and read their roots.
     */
    private enum Server {
        /**
         * Each constant passes four URLs in the constructor's order: the API root ending in moas/,
         * the business root, the WebSocket endpoint, and the page root ending in weex/dist/. The
         * rizhao flavor selects this first constant.
         */
        RIZHAO("http://203.0.113.1:9009/moas/", "http://203.0.113.1:9009/", "ws://203.0.113.1:9009/SmartGA_oa/websocket",
                "http://203.0.113.1:9009/weex/dist/"),
        /**
         * The dezhou flavor selects this one. All four roots share one host and port, so API,
         * socket and page traffic reach the same server.
         */
        DEZHOU("http://203.0.113.2:18080/moas/", "http://203.0.113.2:18080/",
                "ws://203.0.113.2:18080/SmartGA_oa/websocket", "http://203.0.113.2:18080/weex/dist/"),
        LIGUOQING("http://192.168.202.76:8083/moas/", "http://192.168.202.76:8083",
                "ws://192.168.202.76:8083/SmartGA_oa/websocket", "http://192.168.202.76:8083/weex/dist/"),
        CHENHONGYU("http://192.168.202.125:8080/moas/", "http://192.168.202.125:8080",
                "ws://192.168.202.125:8080/SmartGA_oa/websocket", "http://192.168.1.127:8080/weex/dist/"),
        LIKANG("http://10.30.0.53:8081/moas/", "http://10.30.0.53:8081", "ws://oa-gateway.example:14023/SmartGA_oa/websocket",
                "http://192.168.1.127:8080/weex/dist/"),
        LIKAI("http://192.168.1.113:9090/moas/", "http://192.168.1.113:9090/",
                "ws://oa-gateway.example:14023/SmartGA_oa/websocket", "http://192.168.1.127:8080/weex/dist/"),
        PENGJIANGUO("http://192.168.202.20:8080/moas/", "http://192.168.202.20:8080/",
                "ws://oa-gateway.example:14023/SmartGA_oa/websocket", "http://192.168.202.20:8080/weex/dist/"),
        /**
         * The xinzhou flavor selects this one. Several entries above reuse its WebSocket URL word
         * for word while their HTTP roots point elsewhere, so those builds open sockets against
         * this host but make API calls to their own.
         */
        XINZHOU_OFFICIAL("http://oa-gateway.example:14023/moas/", "http://oa-gateway.example:14023/",
                "ws://oa-gateway.example:14023/SmartGA_oa/websocket", "http://oa-gateway.example:14023/weex/dist/"),
        /**
         * The dazhou flavor selects this one, with all four roots on one host and port.
         */
        DAZHOU_OFFICIAL("http://203.0.113.3:8081/moas/", "http://203.0.113.3:8081/",
                "ws://203.0.113.3:8081/SmartGA_oa/websocket", "http://203.0.113.3:8081/weex/dist/"),
        WANGJURAN("http://192.168.1.125:8080/moas/", "http://192.168.1.125:8080/",
                "ws://192.168.202.108:8080/SmartGA_oa/websocket", "http://192.168.202.108:8080/weex/dist/"),
        WANGJURAN_WAI("http://192.168.1.132:8080/moas/", "http://192.168.1.132:8080/",
                "ws://203.0.113.4:8081/SmartGA_oa/websocket", "http://203.0.113.4:8081/weex/dist/"),
        CHENCHEN("http://192.168.1.116:8080/moas/", "http://192.168.1.116:8080/",
                "ws://192.168.1.116:8080/SmartGA_oa/websocket", "http://192.168.1.143:8090/weex/dist/"),
        WUFUDONG("http://10.1.96.172:8080/moas/", "http://10.1.96.172:8080/",
                "ws://10.1.96.172:8080/SmartGA_oa/websocket", "http://203.0.113.4:8081/weex/dist/"),
        /**
         * Both HTTP roots go through a host name, while the socket and page roots use a
         * private-range address directly. The page root is dist/ without the weex/ segment, so
         * every page constant built from WEEX_BASE_URL resolves one directory higher than it does
         * with most other entries.
         */
        WUFUDONG_HSK("http://tunnel-a.example/moas/", "http://tunnel-a.example/",
                "ws://10.1.83.186:8080/SmartGA_oa/websocket", "http://10.1.83.186:8080/dist/"),
        /**
         * The default. The static initializer starts from this constant and keeps it for any
         * flavor that has no case in the switch.
         */
        SERVER_7("http://10.30.0.7:8081/moas/", "http://10.30.0.7:8081/", "ws://10.30.0.7:8081/SmartGA_oa/websocket",
                "http://10.30.0.7:8081/weex/dist/"),
        /**
         * Both the weinan and the jinan flavors select this one, so those two builds share every
         * derived URL.
         */
        SERVER_7_PUBLIC("http://203.0.113.4:8081/moas/", "http://203.0.113.4:8081/",
                "ws://203.0.113.4:8081/SmartGA_oa/websocket", "http://203.0.113.4:8081/weex/dist/"),
        LICHUANG("http://192.168.202.25:8083/moas/", "http://192.168.202.25:8083/",
                "ws://203.0.113.4:8081/SmartGA_oa/websocket", "http://203.0.113.4:8081/weex/dist/"),
        GAOXIN_VPN("http://172.19.10.1:8081/moas/", "http://172.19.10.1:8081/",
                "ws://172.19.10.1:8081/SmartGA_oa/websocket", "http://172.19.10.1:8081/weex/dist/"),
        /**
         * The gaoxin flavor selects this one.
         */
        GAOXIN_OFFICIAL("http://203.0.113.5:8081/moas/", "http://203.0.113.5:8081/",
                "ws://203.0.113.5:8081/SmartGA_oa/websocket", "http://203.0.113.5:8081/weex/dist/"),
        GAOXIN_6("http://203.0.113.6:8880/moas/", "http://203.0.113.6:8880/",
                "ws://203.0.113.6:8880/SmartGA_oa/websocket", "http://203.0.113.6:8880/weex/dist/"),
        /**
         * Both dongying and dongyingOutSource select this one.
         */
        DONGYING_OFFICIAL("http://203.0.113.7:8098/moas/", "http://203.0.113.7:8098/",
                "ws://203.0.113.7:8098/SmartGA_oa/websocket", "http://203.0.113.7:8098/weex/dist/"),
        DONGYING_TEST("http://10.11.1.60:8098/moas/", "http://10.11.1.60:8098/",
                "ws://10.11.1.60:8098/SmartGA_oa/websocket", "http://10.11.1.60:8098/weex/dist/"),
        SERVER_56("http://10.1.60.56:8081/moas/", "http://10.1.60.56:8081/",
                "ws://10.1.60.56:8081/SmartGA_oa/websocket", "http://10.1.60.56:8081/weex/dist/"),
        SERVER_29("http://203.0.113.8:8081/moas/", "http://203.0.113.8:8081/",
                "ws://203.0.113.8:8081/SmartGA_oa/websocket", "http://203.0.113.8:8081/weex/dist/"),
        /**
         * The weifang flavor selects this one. Only the API root uses https, so BASE_URL_COMMON
         * and BASE_URL_SECURE endpoints go over https, while COOKIE_URL, UPLOAD_URL, the XF_URL
         * group and the page constants, which are built from the other roots, use plain http.
         */
        WEIFANG_OFFICIAL("https://oa.city-hr.example/moas/", "http://oa.city-hr.example/",
                "ws://oa.city-hr.example/SmartGA_oa/websocket", "http://oa.city-hr.example/weex/dist/"),
        /**
         * The API and business roots use https, but the socket root uses plain ws. The page root
         * ends in dist/ without weex/, which shifts every page path one level up.
         */
        WEIFANG_TEST("https://testoa.city-hr.example/moas/", "https://testoa.city-hr.example/",
                "ws://testoa.city-hr.example/SmartGA_oa/websocket", "https://testoa.city-hr.example/dist/"),
        /**
         * The jinansi flavor selects this one.
         */
        JINAN_SI("http://203.0.113.9:8091/moas/", "http://203.0.113.9:8091/",
                "ws://203.0.113.9:8091/SmartGA_oa/websocket", "http://203.0.113.9:8091/weex/dist/"),
        /**
         * The sdhs flavor selects this one.
         */
        SDHS("http://203.0.113.10:22103/moas/", "http://203.0.113.10:22103/",
                "ws://203.0.113.10:22103/SmartGA_oa/websocket", "http://203.0.113.10:22103/weex/dist/"),
        /**
         * The API root uses one port and the other three roots use the next port up. Moas requests
         * therefore reach a different listener on the same host than business, socket and page
         * requests do.
         */
        SERVER_71_PUBLIC("http://203.0.113.11:10020/moas/", "http://203.0.113.11:10021/",
                "ws://203.0.113.11:10021/SmartGA_oa/websocket", "http://203.0.113.11:10021/weex/dist/"),
        I_TUANWU_OLD("http://203.0.113.12:18080/moas/", "http://203.0.113.12:18080/",
                "ws://203.0.113.12:18080/SmartGA_oa/websocket", "http://203.0.113.12:18080/weex/dist/"),
        I_TUANWU_TEST("http://203.0.113.13:8084/moas/", "http://203.0.113.13:8084/",
                "ws://203.0.113.13:8084/SmartGA_oa/websocket", "http://203.0.113.13:8084/weex/dist/"),
        /**
         * The sdtsw flavor selects this one. It shares its host with the entry above and differs
         * only in port.
         */
        I_TUANWU_NEW("http://203.0.113.13:8880/moas/", "http://203.0.113.13:8880/",
                "ws://203.0.113.13:8880/SmartGA_oa/websocket", "http://203.0.113.13:8880/weex/dist/"),
        GAOXIN_DEMO("http://10.131.199.11:8880/moas/", "http://10.131.199.11:8880/",
                "ws://10.131.199.11:8880/SmartGA_oa/websocket", "http://10.131.199.11:8880/weex/dist/"),
        /**
         * The yantaimedic flavor selects this one.
         */
        YANTAI_MEDICAL("http://203.0.113.14:8070/moas/", "http://203.0.113.14:8070/",
                "ws://203.0.113.14:8070/SmartGA_oa/websocket", "http://203.0.113.14:8070/weex/dist/"),
        /**
         * The donga flavor selects this one.
         */
        DONGE_HOSPITAL("http://203.0.113.15:1001/moas/", "http://203.0.113.15:1001/",
                "ws://203.0.113.15:1001/SmartGA_oa/websocket", "http://203.0.113.15:1001/weex/dist/"),
        /**
         * No case in the switch names this constant. The weinan flavor resolves to SERVER_7_PUBLIC
         * instead.
         */
        WEINAN_OFFICIAL("http://203.0.113.16:8085/moas/", "http://203.0.113.16:8085/",
                "ws://203.0.113.16:8085/SmartGA_oa/websocket", "http://203.0.113.16:8085/weex/dist/"),
        HEILONGJIANG_TEST("http://203.0.113.17:8006/moas/", "http://203.0.113.17:8006/",
                "ws://203.0.113.17:8006/SmartGA_oa/websocket", "http://203.0.113.17:8006/weex/dist/"),
        /**
         * The heilongjiang flavor does not select this entry; it picks HEILONGJIANG_TEMP, which
         * borrows this entry's business and socket roots.
         */
        HEILONGJIANG_OFFICIAL("http://203.0.113.17:8011/moas/", "http://203.0.113.17:8011/",
                "ws://203.0.113.17:8011/SmartGA_oa/websocket", "http://203.0.113.17:8011/weex/dist/"),
        /**
         * Mixes two hosts. The API and page roots point at one host, while the business and socket
         * roots equal those of HEILONGJIANG_OFFICIAL. Cookie, upload and XF_URL endpoints
         * therefore follow the second host, and moas calls follow the first.
         */
        HEILONGJIANG_TEMP("http://203.0.113.18:2002/moas/", "http://203.0.113.17:8011/",
                "ws://203.0.113.17:8011/SmartGA_oa/websocket", "http://203.0.113.18:2002/weex/dist/"),
        /**
         * The page root sits on a different host from the other three roots. The jinan flavor
         * selects SERVER_7_PUBLIC rather than this constant.
         */
        JINAN("http://203.0.113.19:8880/moas/", "http://203.0.113.19:8880/", "ws://203.0.113.19:8880/SmartGA_oa/websocket",
                "http://203.0.113.20:8081/weex/dist/"),
        /**
         * The page root is on a neighbouring host and ends in dist/ without weex/.
         */
        TEST("http://192.168.1.101:8080/moas/", "http://192.168.1.101:8080/",
                "ws://192.168.1.101:8080/SmartGA_oa/websocket", "http://192.168.1.100:8081/dist/"),
        HOU_QIANG("http://192.168.1.120:8080/moas/", "http://192.168.1.120:8080/",
                "ws://192.168.1.120:8080/SmartGA_oa/websocket", "http://192.168.1.120:8080/weex/dist/"),
        /**
         * Carries the same four roots as SERVER_7, so choosing either one yields identical URLs.
         */
        WANGSHUSHENG("http://10.30.0.7:8081/moas/", "http://10.30.0.7:8081/",
                "ws://10.30.0.7:8081/SmartGA_oa/websocket", "http://10.30.0.7:8081/weex/dist/"),
        LIQIUYUE("http://192.168.1.164:8080/moas/", "http://192.168.1.164:8080/",
                "ws://192.168.1.164:8080/SmartGA_oa/websocket", "http://192.168.202.6:8080/weex/dist/"),
        LIQIUYUE_NEIWANG("http://192.168.202.6:8080/moas/", "http://192.168.202.6:8080/",
                "ws://192.168.202.6:8080/SmartGA_oa/websocket", "http://192.168.202.6:8080/weex/dist/"),
        /**
         * The HTTP roots go through a host name, while the socket and page roots reuse the private
         * address of the entry above. The semicolon ends the constant list so the enum can declare
         * fields.
         */
        LIQIUYUE_YS("http://tunnel-b.example/moas/", "http://tunnel-b.example/",
                "ws://192.168.202.6:8080/SmartGA_oa/websocket", "http://192.168.202.6:8080/weex/dist/");

        /**
         * Set once by the constructor and never changed by any code here. The enclosing class
         * reads these directly through nested-class private access.
         */
        private String moas;
        private String base;
        private String ws;
        private String weex;

        /**
         * The argument order has to match the field meaning: swapping two arguments in a constant
         * silently sends, for example, socket traffic to the API root without any compile error.
         */
        Server(String moas, String base, String ws, String weex) {
            this.moas = moas;
            this.base = base;
            this.ws = ws;
            this.weex = weex;
        }

    }

    /**
     * These six bases are public and not final, so other code can reassign them. Every static
     * final endpoint below has already copied their value during class initialization, so
     * reassigning a base later leaves those endpoints unchanged.
     */
    public static String BASE_MOAS_URL; // MOAS 基地址

    /**
     * Besides the static block, this root prefixes COOKIE_URL, UPLOAD_URL, the SmartGS checks, the
     * meeting share link and XF_URL. Most of the server entries end it with a slash so a bare path
     * can be appended.
     */
    public static String BASE_URL; // 业务基地址

    /**
     * Uses the ws scheme and points at a full socket path, not a root, so nothing in this class
     * appends to it.
     */
    public static String WS_BASE_URL; // WebSocket 基地址

    /**
     * Root for the script-page constants below, which append a relative .js path to it.
     */
    public static String WEEX_BASE_URL; // Weex 基地址

    public static String COOKIE_URL; // Cookie 地址

    public static String UPLOAD_URL; // 文件上传接口

    static {
        // Starts from the default so the variable is assigned even though the switch has no
        // default branch. Any flavor without a case, including one added later, falls back to
        // SERVER_7.
        Server server = Server.SERVER_7;
        // Flavor.current() is read once, when the class is first initialized. A flavor change
        // after that point does not move any URL in this class.
        switch (Flavor.current()) {
            case gaoxin:
                server = Server.GAOXIN_OFFICIAL;
                break;
            // This case and the next one map two flavors to the same server.
            case dongying:
                server = Server.DONGYING_OFFICIAL;
                break;
            case dongyingOutSource:
                server = Server.DONGYING_OFFICIAL;
                break;
            case weifang:
                server = Server.WEIFANG_OFFICIAL;
                break;
            case donga:
                server = Server.DONGE_HOSPITAL;
                break;
            case jinansi:
                server = Server.JINAN_SI;
                break;
            case sdhs:
                server = Server.SDHS;
                break;
            case sdtsw:
                server = Server.I_TUANWU_NEW;
                break;
            // The weinan flavor resolves to SERVER_7_PUBLIC, not to WEINAN_OFFICIAL.
            case weinan:
                server = Server.SERVER_7_PUBLIC;
                break;
            case yantaimedic:
                server = Server.YANTAI_MEDICAL;
                break;
            // Picks the TEMP entry, which splits traffic across two hosts as described at that
            // constant.
            case heilongjiang:
                server = Server.HEILONGJIANG_TEMP;
                break;
            // The jinan flavor shares SERVER_7_PUBLIC with weinan.
            case jinan:
                server = Server.SERVER_7_PUBLIC;
                break;
            case dazhou:
                server = Server.DAZHOU_OFFICIAL;
                break;
            case xinzhou:
                server = Server.XINZHOU_OFFICIAL;
                break;
            case dezhou:
                server = Server.DEZHOU;
                break;
            // As the last case it needs no break, because control leaves the switch after the
            // assignment anyway. A case appended below it would need one added here.
            case rizhao:
                server = Server.RIZHAO;
        }

        // Each base comes from ApiSetting.get, given the setting key and the chosen server's
        // matching root. These four calls have to finish before the field initializers below run,
        // and Java's textual order of static initialization guarantees this.
        BASE_MOAS_URL = ApiSetting.get(ApiSetting.MOAS_URL, server.moas);

        BASE_URL = ApiSetting.get(ApiSetting.BASE_URL, server.base);

        WS_BASE_URL = ApiSetting.get(ApiSetting.WEBSOCKET_URL, server.ws);

        WEEX_BASE_URL = ApiSetting.get(ApiSetting.WEEX_URL, server.weex);

        COOKIE_URL = ApiEndPoint.BASE_URL + "SmartGA_oa";

        // Built the same way as COOKIE_URL, so the two hold the same string.
        UPLOAD_URL = ApiEndPoint.BASE_URL + "SmartGA_oa";

    }

    public static final String BASE_URL_COMMON = BASE_MOAS_URL + "common";

    /**
     * Second prefix for the API. Login, logout, token refresh, update checks, notices and code
     * lookups are built on the common prefix; most endpoints below are built on this one.
     */
    public static final String BASE_URL_SECURE = BASE_MOAS_URL + "secure";

    /**
     * The page constants join WEEX_BASE_URL and a relative script path with no separator, relying
     * on the page root ending in a slash. Example: a root ending weex/dist/ gives
     * weex/dist/attendance.js.
     */
    public static final String ATTENDANCE = WEEX_BASE_URL + "attendance.js";                                               // 出勤率统计主页面

    public static final String ASSIST_FAMILY = WEEX_BASE_URL + "asisstFamily.js";                                          // 申办机票和订房首页面

    public static final String ASSIST_HISTORY = WEEX_BASE_URL + "asisstHISTORY.js";                                        // 申办机票和订房历史页面

    /**
     * Paths with subfolders such as ui/meeting/ resolve under the same root, so changing the page
     * root moves every page constant together.
     */
    public static final String MEETING_SERVICE = WEEX_BASE_URL + "ui/meeting/MeetingService.js";                           // 会议服务首页面

    public static final String SALARY_DETAIL_MONTHLY = WEEX_BASE_URL + "ui/salary/SalaryDetailMonthly.js";                // 工资详情主页(按月)面

    public static final String DUTY_SCHEDULE = WEEX_BASE_URL + "ui/DutySchedule/DutySchedule.js";                           // 值班主页面

    public static final String LEADER_SCHEDULE = WEEX_BASE_URL + "ui/schedule/LeaderSchedule.js";                           // 领导日程首页

    public static final String JN_LEADER_SCHEDULE = WEEX_BASE_URL + "ui/schedule/JnLeaderSchedule.js";                      // 领导日程

    public static final String PERSONAL_INFO = WEEX_BASE_URL + "ui/medic/personalInfo/PersonalInfoQuery.js";                 // 养老待遇领取资格认证_个人信息查询

    public static final String SELECT_HOSPITAL = WEEX_BASE_URL + "ui/medic/audit/SelectionOfHospitals.js";                    // 选择医院

    public static final String SELECT_UNIT = WEEX_BASE_URL + "ui/medic/unitInfo/UnitInformationQuery.js";                   // 养老待遇领取资格认证_单位信息采集

    public static final String FIX_POINT = WEEX_BASE_URL + "ui/medic/fixedPointInfo/FixedPointInfoQury.js";                // 定点信息查询

    public static final String DISCUSSION = WEEX_BASE_URL + "ui/discussion/discussLists.js";                                // 议事协商_议题

    /**
     * The three material-flow pages share the ui/materialsFlow/ folder; the scan page sits in a
     * scancode subfolder.
     */
    public static final String materialsFlowHome = WEEX_BASE_URL + "ui/materialsFlow/MaterialsFlowHome.js";                // 物资流转首页

    public static final String MaterialDetail = WEEX_BASE_URL + "ui/materialsFlow/cllq/MaterialDetail.js";                 // 物资详情页

    public static final String OutOfWork = WEEX_BASE_URL + "ui/materialsFlow/scancode/scancode.js";                        // 扫码页面
    /**
     * Sits directly under the page root, like the first three page constants.
     */
    public static final String biaobing = WEEX_BASE_URL + "selection.js";                        // 选择页面
    /**
     * OpenFire 地址
     */
    @Deprecated public static String OPENFIRE_URL = "203.0.113.8";

    public static String copyright = "SxD/phFsuhBWZSmMVtSjKZmm/c/3zSMrkV2Bbj5tznSkEVZmTwJv0wwMmH/+p6wLiUHbjadYueX9v51H9GgnjUhmNW1xPkB++KQqSv/VKLDsR8V6RvNmv0xyTLOrQoGzAT81iKFYb1SZ/Zera1cjGwQSq79AcI/N/6DgBIfpnlwiEiP2am/4w4+38lfUELaNh5C7n4Jtum06mWTdz23o7mFRwMCcXWoB3/cjdeWMXwfZ1d7Mu5rxq86C0yoIskpO3LsBnTq/iX+ep3TE/SoY8kSWf+4xV1W2D+MzPGfKCj26lZhbc0wZsYY7F8fGE4DHlE3IGgptZfqgNkP9FLygE0MFXMK4QXaTO8XI3XeXAZ/DRxGlM0Z1i9LBa4erv7apXqrZ7N8rlC14y2s4Oh5J5+EtQMm4WIhSHqFRZkU2A2yCDw8PZKEIbpaqdJMEuMRcucFAKPT377gbzSx9eH9NzfyNiKjbry9Ch/o2yRRV5LhJI9M1w26H+EvO7A/JnRx2IjNGplhhRsC3O5iPLwL7ckqsqM3gNkmtfAazbHIsQYJ+1R2uxcQpqlUzcvoObAbdXdMtkCnTkc1jEQ72pA6sShfwwaoglNI0mR8KGlaZlQs=";

    public static final String REFRESH_TOKEN = BASE_URL_COMMON + "/refreshToken";

    // 登录
    public static final String ENDPOINT_SERVER_LOGIN = BASE_URL_COMMON + "/login";

    // 自动登录
    public static final String AUTO_LOGIN = BASE_URL_SECURE + "/login";

    // 个人月程表加载
    public static final String GET_MONTH_CALENDAR = BASE_URL_SECURE + "/querySchedule";

    // 添加手动个人日程
    public static final String ADD_SCHEDULE = BASE_URL_SECURE + "/addSchedule";

    // 修改消息提醒状态
    public static final String CHANGE_MESSAGE_STATUS = BASE_URL_SECURE + "/updateRemindStatus";

    // 修改消息提醒状态 （首页来文通知单独写）
    public static final String CHANGE_MESSAGE_STATUS2 = BASE_URL_SECURE + "/updateRemindStatusOnclickDbsx";

    // 修改个人日程
    public static final String MODIFY_SCHEDULE = BASE_URL_SECURE + "/updateSchedule";

    // 完成个人日程
    public static final String COMPLETE_SCHEDULE = BASE_URL_SECURE + "/maintainSchedule";

    // 删除个人日程
    public static final String DELETE_SCHEDULE = BASE_URL_SECURE + "/deleteSchedule";

    // 流程待办列表
    public static final String GET_WORK_SCHEDULE_LIST = BASE_URL_SECURE + "/qWorkList";

    // 获取 APP 应用请求 Url
    public static final String GET_APP_REQUEST_URL = BASE_URL_SECURE + "/qAPPUrl";

    // 获取 APP 票据
    public static final String GET_APP_TICKET = BASE_URL_SECURE + "/qSSOTicket";

    // 急速办理入口
    public static final String GET_WHOLE_URL = BASE_URL_SECURE + "/qOpenProcessUrl";

    // 检查新版本
    public static final String CHECK_UPDATE = BASE_URL_COMMON + "/checkUpdate";

    // 获取全部联系人
    public static final String GET_ALL_CONTACT = BASE_URL_SECURE + "/getPageEmp";
    // 获取全部联系人（不分页）
    public static final String GET_ALL_CONTACT_NO_PAGE = BASE_URL_SECURE + "/getEmpWithoutPage";

    // 获取我的收件联系人
    public static final String GET_WDSJ_CONTACT = BASE_URL_SECURE + "/queryEmpByWdsj";

    // 获取我的单位联系人
    public static final String GET_TDW_CONTACT = BASE_URL_SECURE + "/qMyOrgn";

    // 获取我的下属联系人
    public static final String GET_WDXS_CONTACT = BASE_URL_SECURE + "/queryEmpByWdxs";

    // 获取我的收藏联系人
    public static final String GET_WDSC_CONTACT = BASE_URL_SECURE + "/queryscLxr";

    // 根据关键字查询联系人
    public static final String SEARCH_CONTACT = BASE_URL_SECURE + "/queryEmp";

    // 获取下级部门联系人
    public static final String GET_LOWER_DEPARTMENT_CONTACT = BASE_URL_SECURE + "/getChildOrg";

    // 获取文件夹内容
    public static final String GET_DOCU_FOLDER = BASE_URL_SECURE + "/getFilesChild";

    // 获取文件夹内容
    public static final String GET_DOCU_FOLDER_GX = BASE_URL_SECURE + "/getFileFolderChild";

    // 获取文件列表
    public static final String GET_DOCU_FILE = BASE_URL_SECURE + "/getNodeFiles";

    // 扫码办理
    public static final String GET_TASK_QR_SCAN = BASE_URL_SECURE + "/appScan";

    // 获取群聊成员
    public static final String GET_ROOM_MEMBERS = BASE_URL_SECURE + "/getMembers";

    // 添加群成员
    public static final String ADD_MEMBER = BASE_URL_SECURE + "/addMember";

    // 获取联系人列表
    public static final String GET_CONTACT_LIST = BASE_URL_SECURE + "/getOrgEmp";

    // 获取联系人详细
    public static final String GET_CONTACT_DETAIL = BASE_URL_SECURE + "/getEmpInfor";

    // 添加联系人至收藏
    public static final String GET_CONTACT_STORE_IN = BASE_URL_SECURE + "/scLxr";

    // 从收藏联系人中删除联系人
    public static final String GET_CONTACT_STORE_UN = BASE_URL_SECURE + "/qxscLxr";

    // 更新群成员
    public static final String UPDATE_MEMBER = BASE_URL_SECURE + "/updateMember";

    // 加载群列表
    public static final String GET_GROUP = BASE_URL_SECURE + "/queryMyRoom";

    // 主页登出
    public static final String LOGOUT = BASE_URL_COMMON + "/logout";

    //删除群成员
    public static final String REMOVE_MEMBER = BASE_URL_SECURE + "/removeMember";

    //获取群信息
    public static final String GET_GROUP_INFO = BASE_URL_SECURE + "/getRoomInfo";

    // 获取流程待办我已签收任务列表
    public static final String QCLAIMEDWORKLIST = BASE_URL_SECURE + "/qClaimedWorkList";

    // 获取流程待办未签收任务列表
    public static final String QUNCLAIMEDWORKLIST = BASE_URL_SECURE + "/qUnClaimedWorkList";

    // 获取流转跳转链接
    public static final String GET_TODO_URL = BASE_URL_SECURE + "/qTodoProcessUrl";

    // 根据 appid 获取票据
    public static final String GET_TODO_TOKEN = BASE_URL_SECURE + "/getTicketbyAppid";

    // 获取中心配置信息
    public static final String CLOCK_CONFIG = BASE_URL_SECURE + "/clockConfig";

    // 签到
    public static final String CLOCK_IN = BASE_URL_SECURE + "/clockin";

    // 获取流转一体化跳转链接
    public static final String OPEN_PROCCESS_URL = BASE_URL_SECURE + "/qOpenProcessUrl";

    // 初始化参数
    public static final String INIT_PARAM_URL = BASE_URL_COMMON + "/system/getInitParas";

    // 获取功能列表
    public static final String GET_FUNCTION_LIST = BASE_URL_COMMON + "/system/getFunctionList";

    // 任务列表
    public static final String GET_TASK_LIST = BASE_URL_SECURE + "/queryRwList";
    /**
     * Detail counterpart of GET_TASK_LIST declared just above; both are built on the secure
     * prefix.
     */
    public static final String GET_TASK_DETAIL = BASE_URL_SECURE + "/queryRwInfor";

    // 获取通知公告模块
    public static final String GET_NOTICE_COLUMN = BASE_URL_COMMON + "/noticeColumn";

    // 获取通知公告列表
    public static final String GET_NOTICE_LIST = BASE_URL_COMMON + "/columnList";

    // 获取通知公告信息
    public static final String GET_NOTICE_CONTENT = BASE_URL_COMMON + "/noticeInfo";

    public static final String GET_TODO_LIST = BASE_URL_SECURE + "/getMWorklistGroupsByPD";

    /**
     * Takes over from GET_TODO_LIST once one process definition has been chosen.
     */
    public static final String GET_TODO_LIST_BY_PDID = BASE_URL_SECURE + "/getMWorklistByPdid";

    /**
     * Returns a claimed task, the kind listed by QCLAIMEDWORKLIST, back to the unclaimed pool.
     */
    public static final String DEASSGIN_TODO = BASE_URL_SECURE + "/unClaimTask";

    // 小球显示数目
    public static final String GET_BADGE_NUMBER = BASE_URL_SECURE + "/queryTabCount";

    //请假，获取部门
    public static final String GET_DEPART_LIST = BASE_URL_SECURE + "/qj/getDepList";

    //请假，获取部门下属员工
    public static final String GET_EMPLOYEES_LIST = BASE_URL_SECURE + "/qj/getEmpListByOrgno";

    //请假，获取部门请假汇总列表
    public static final String GET_LEAVE_SUMMARY = BASE_URL_SECURE + "/qj/getHzList";

    //消息盒子
    public static final String GET_NEWS = BASE_URL_SECURE + "/task/queryMyMsgList";

    // 工资条
    public static final String GET_SALARY_LIST = BASE_URL_SECURE + "/businessQuery/queryWageList";

    // 我发起的任务
    public static final String GET_TASK_LIST_CREATED_BY_ME = BASE_URL_SECURE + "/task/queryRwfpList";

    // 任务回复列表
    public static final String GET_TASK_REPLY_LIST = BASE_URL_SECURE + "/task/queryRwfpReplyList";

    // 创建任务
    public static final String CREATE_TASK = BASE_URL_SECURE + "/task/saveRwfp";

    // 获取所有人员信息与部门信息
    public static final String GET_ALL_EMPS_AND_DEPARTS = BASE_URL_SECURE + "/task/getempno";

    // 查询午餐补助列表
    public static final String GET_DINNER_ALLOWANCE = BASE_URL_SECURE + "/businessProcess/queryYcbtGsList";

    // 查询工资详情
    public static final String GET_SALARY_DETAIL = BASE_URL_SECURE + "/businessQuery/queryWageDetail";

    // 出勤率统计 考勤汇总
    public static final String GET_ATTENDANCE_SUMMARY = BASE_URL_SECURE + "/clocking/queryKqhz";

    // 出勤率统计 个人汇总
    public static final String GET_PERSONAL_ATTENDANCE_SUMMARY = BASE_URL_SECURE + "/clocking/queryPerKqhz";

    //请假汇总流程明细
    public static final String GET_LEAVE_DETAILS = BASE_URL_SECURE + "/qj/getMxList";

    //请假汇总流程请假情况快速查询
    public static final String GET_LEAVE_DETAILS_PERSONAL = BASE_URL_SECURE + "/qj/queryQjxqByEmpno";

    // 查询车辆列表
    public static final String QUERY_CAR_LIST = BASE_URL_SECURE + "/businessQuery/queryCarList";

    // 根据流程的fnid获取流程的pdid
    public static final String GET_PDID_BY_FNID = BASE_URL_SECURE +"/getPdidByFnid";
    // 查询司机列表
    public static final String QUERY_DRIVER_LIST = BASE_URL_SECURE + "/businessQuery/queryDriverList";

    // 工作计划
    public static final String QUERY_WEEKLY_PLAN = BASE_URL_SECURE + "/workPlan/queryPerWeekPlan";
    /**
     * Editing an existing weekly plan uses this path, while creating one uses ADD_WEEKLY_PLAN; the
     * two differ only in the saveMod and saveAdd suffix.
     */
    public static final String MODIFY_WEEKLY_PLAN = BASE_URL_SECURE + "/workPlan/saveModWeekPlan";
    /**
     * Creates a new weekly plan, as opposed to the edit path on the line above.
     */
    public static final String ADD_WEEKLY_PLAN = BASE_URL_SECURE + "/workPlan/saveAddWeekPlan";
    /**
     * Lists the plans of several employees, unlike QUERY_WEEKLY_PLAN, which returns the caller's
     * own.
     */
    public static final String QUERY_EMPLOYEE_PLAN = BASE_URL_SECURE + "/workPlan/queryWeekPlanList";

    // 个人日志
    public static final String QUERY_NOTE_LIST = BASE_URL_SECURE + "/workPlan/queryDiaryList";
    /**
     * Removes one diary entry from those returned by QUERY_NOTE_LIST.
     */
    public static final String DELETE_NOTE = BASE_URL_SECURE + "/workPlan/delDiary";
    /**
     * Fetches a single diary entry in full.
     */
    public static final String QUERY_NOTE_DETAIL = BASE_URL_SECURE + "/workPlan/queryDiaryDetail";
    /**
     * Saves a new diary entry; MODIFY_NOTE below saves changes to an existing one.
     */
    public static final String CREATE_NOTE = BASE_URL_SECURE + "/workPlan/saveAddDiary";
    /**
     * Shares the workPlan folder with the weekly-plan endpoints above.
     */
    public static final String MODIFY_NOTE = BASE_URL_SECURE + "/workPlan/saveModDiary";

    // 考勤签退
    public static final String SIGN_OUT = BASE_URL_SECURE + "/clockout";

    // App 更新
    public static final String UPDATE_URL = BASE_URL_COMMON + "/checkUpdate";

    // 查询可续假的最新流程
    public static final String PROLONG_VACATION = BASE_URL_SECURE + "/businessProcess/getXujList";

    // 查询可销假的最新流程
    public static final String REVOKE_VACATION = BASE_URL_SECURE + "/businessProcess/getXjList";

    // 任务日志上传
    public static final String TASK_LOG_UPLOAD = BASE_URL_SECURE + "/addLog";

    // 请求群文件组
    public static final String GROUP_FILE_GET = BASE_URL_SECURE + "/qGroupFiles";

    // 删除群文件
    public static final String GROUP_FILE_DEL = BASE_URL_SECURE + "/delGroupFile";

    // 获取当前人在群聊中的角色
    public static final String GROUP_IDENTITY_MINE_RANK = BASE_URL_SECURE + "/qIdentity";

    // 退出群聊
    public static final String GROUP_QUIT = BASE_URL_SECURE + "/quitGroup";

    // 解散群聊
    public static final String GROUP_DISMISS = BASE_URL_SECURE + "/dismissGroup";

    // 上传 IM 文件
    public static final String TRANSFORM_IM_IMG_URL = BASE_URL_SECURE + "/uploadImFile";

    // 查询差旅费列表
    public static final String TRAVEL = BASE_URL_SECURE + "/businessProcess/getClbxList";

    // 查询单个日程
    public static final String GET_SINGLE_SCHEDULE = BASE_URL_SECURE + "/qSingleSchedule";

    // 养老待遇领取资格认证_个人信息查询_基本信息查询
    public static final String GET_BASE_INFO = BASE_URL_SECURE + "/qEmpInfo";

    // 养老待遇领取资格认证_公共接口_保存基本信息
    public static final String SAVE_BASE_INFO = BASE_URL_SECURE + "/mEmpInfo";

    // 养老待遇领取资格认证_公共接口_确认以上信息无误
    public static final String COFIRM_INFO = BASE_URL_SECURE + "/confirmPerInfo";

    // 获取会议 Tab
    public static final String GET_MEETINGS_TABS = BASE_URL_SECURE + "/qMeetingTabs";

    // 获取会议数据
    public static final String GET_MEETINGS_DATA = BASE_URL_SECURE + "/qMeetingList";

    // 获取热点项目列表
    public static final String GET_PRODUCT_DATA = BASE_URL_SECURE + "/qProjectList";

    // 获取年休假
    public static final String GET_ANNUAL_LEAVE = BASE_URL_SECURE + "/qAnnualLeave";

    // 获取普通事假病假
    public static final String GET_NORMAL_LEAVE = BASE_URL_SECURE + "/qNormalLeave";

    // 获取出差
    public static final String GET_TRAVELS = BASE_URL_SECURE + "/qEvection";

    // 获取用车
    public static final String GET_USE_CAR = BASE_URL_SECURE + "/qCar";

    // 获取用章
    public static final String GET_STAMP = BASE_URL_SECURE + "/qStamp";

    // 获取费用报销
    public static final String GET_EXPENSES = BASE_URL_SECURE + "/qExpenses";

    // 获取用品
    public static final String GET_STUFF = BASE_URL_SECURE + "/qStuff";

    // 流转一体化
    public static final String GET_Q_WORKFLOW = BASE_URL_SECURE + "/qWorkFlow";

    // 获取文件地址
    public static final String GET_FILE_URL_ZLXG = BASE_URL_SECURE + "/qFileUrl";

    // 会议详情 获取会议日程
    public static final String GET_MEET_DETAIL_XX = BASE_URL_SECURE + "/qMeetingDetail";

    // 会议详情 获取与会人员
    public static final String GET_MEET_DETAIL_Ry = BASE_URL_SECURE + "/qMeetingMembers";

    // 会议详情 获取会议材料
    public static final String GET_MEET_DETAIL_Cl = BASE_URL_SECURE + "/qMeetingFiles";

    // 会议详情 发布会议
    public static final String SET_MEETING_FB = BASE_URL_SECURE + "/sMeetingFb";

    // 进展情况列表与下拉菜单
    public static final String GET_PROJECT_TAB = BASE_URL_SECURE + "/qProjectNode";

    // 根据节点获取方案/主要任务下内容接口
    public static final String GET_PROJECT_INFO = BASE_URL_SECURE + "/qProjectDetail";

    // 进展情况/节点中的附件内容
    public static final String GET_PROJECT_JZ_FJ = BASE_URL_SECURE + "/qProjectProgressFiles";

    // 热点进展上报接口
    public static final String SET_PROJECT_LOG_UPLOAD = BASE_URL_SECURE + "/aProjectProgress";

    // 修改密码 生成验证码接口
    public static final String MODIFY_PASSWORD = BASE_URL_COMMON + "/mPassword";

    // 修改密码
    public static final String CHANGE_PASSWORD = BASE_URL_SECURE + "/savepassword";

    // 获取公文TAB
    public static final String GET_OFFICIAL_TABS = BASE_URL_SECURE + "/qOfficialDocTabs";

    // 获取单份公文列表
    public static final String GET_OFFICIAL_LIST = BASE_URL_SECURE + "/qOfficialDocList";
    // 查询公文完整详情
    public static final String GET_DOC_DETAIL = BASE_URL_SECURE + "/qOfficialDocWholeDetail";

    // 公文详情查询
    public static final String GET_OFFICIAL_DETAIL = BASE_URL_SECURE + "/qOfficialDocDetail";

    // 查询字典码值接口调用
    public static final String GET_CODE = BASE_URL_COMMON + "/qCode";

    // 查询会议室信息列表
    public static final String GET_MEETING_ROOM = BASE_URL_SECURE + "/qMeetingRoomList";

    // 取消会议室申请
    public static final String CANCEL_MEETING_ROOM_APPLY = BASE_URL_SECURE + "/cancelMeetingRoom";

    // 校验群名称是否合规 是否能创建
    public static final String CHECK_GROUP_NAME = BASE_URL_SECURE + "/checkRoomName";

    // 朋友圈/任务 发表
    public static final String SHARE_MOMENT = BASE_URL_SECURE + "/shareMoment";

    // 朋友圈/任务 删除
    public static final String DELETE_MOMENT = BASE_URL_SECURE + "/dMoment";

    // 朋友圈/任务 点赞
    public static final String LIKE_MOMENT = BASE_URL_SECURE + "/likeMoment";

    // 朋友圈/任务 取消 点赞
    public static final String UNLIKE_MOMENT = BASE_URL_SECURE + "/unlikeMoment";

    // 朋友圈/任务 评论
    public static final String COMMENT_MOMENT = BASE_URL_SECURE + "/commentMoment";

    // 朋友圈/任务 删除评论
    public static final String DELETE_MOMENT_COMMENT = BASE_URL_SECURE + "/dMomentComment";

    // 任务日志 删除
    public static final String DELETE_TASK_LOG = BASE_URL_SECURE + "/dTaskLog";

    // 查询朋友圈
    public static final String QUERY_MOMENT = BASE_URL_SECURE + "/qMoment";

    // 删除热点进展
    public static final String DELETE_PROJECT_PROGRESS = BASE_URL_SECURE + "/dProjectProgress";

    // 热点/会议 人员 通知
    public static final String BROADCAST_NEW_MEMBERS = BASE_URL_SECURE + "/bNewMembers";

    // 热点/会议 抄送
    public static final String COPY_TO = BASE_URL_SECURE + "/copyTo";

    // 修改某些个人信息接口
    public static final String MODIFY_SOME_INFO = BASE_URL_COMMON + "/mSomeInfo";

    // 打开页面 URL
    public static final String GET_JSP_URL = BASE_URL_SECURE + "/qOpenJSPUrl";

    // 获取动环配置
    public static final String LOAD_MONITOR_CONFIG = BASE_URL_SECURE + "/loadMonitorConfig";

    // 运维数据接口
    public static final String MAITAIN_INFO = BASE_URL_SECURE + "/setODSEmpInforByEmpno";

    // 获取当前登录人维护通讯录接口
    public static final String GET_MAITAIN_INFO = BASE_URL_SECURE + "/getMyEmpInfor";

    // 获取 cookie url
    public static final String GET_COOKIE_URL = BASE_URL_SECURE + "/qCookieUrl";

    // 获取项目日志类型接口
    public static final String GET_JOURNAL_TYPE = BASE_URL_SECURE + "/qJournalType";

    // 项目日志列表接口
    public static final String GET_JOURNAL_LIST = BASE_URL_SECURE + "/qJournalList";

    // 单次签到签退记录
    public static final String GET_SINGLE_ATTENDANCE = BASE_URL_SECURE + "/statistics/attendance/single";

    // 获取登录页面数据 (新增短信验证码等)
    public static final String GET_ACCOUNT_INFO = BASE_URL_COMMON + "/qAccountInfo";

    // 获取手机发送验证码
    public static final String SEND_VERIFICATION_CODE = BASE_URL_COMMON + "/sendICode";

    // Calendar App
    public static final String SUBMIT_SCHEDULE = BASE_URL_SECURE + "/submitSchedule";

    // Calendar App
    public static final String QUERY_SCHEDULE_STATUS = BASE_URL_SECURE + "/qScheduleStatus";

    // 校验文件是否存在
    public static final String CHECK_FILE_EXISTS = BASE_URL_SECURE + "/checkFileExists";

    // 获取三方账号信息
    public static final String Q_THIRD_ACCOUNT = BASE_URL_SECURE + "/oauth/qThirdAccount";

    // 从服务器同步消息
    public static final String SYNC_MESSAGE = BASE_URL_SECURE + "/extractMessageForSync";

    // 检查是否有权限踢人
    public static final String CHECK_REMOVE = BASE_URL_SECURE + "/checkRemove";


    /**
     * Built on the secure prefix like the neighbouring IM endpoints.
     */
    public static final String DO_FUNC_BY_IM = BASE_URL_SECURE + "/doFuncByIm";

    // 有谁在IM的确认中
    public static final String QUERY_RZPZR = BASE_URL_SECURE + "/queryRzpzr";

    // 查询所有分组
    public static final String QGROUP_LIST = BASE_URL_SECURE + "/qGroup";

    /**
     * Counterpart of QGROUP_LIST above: that one lists the groups, and this one joins one of them.
     */
    public static final String JOIN_GROUP = BASE_URL_SECURE + "/joinGroup";

    // 查询IM中所有订阅的数量
    public static final String Q_RZ_COUNT = BASE_URL_SECURE + "/qPzCount";

    // 保存设备 token
    public static final String SAVE_DEVICE_TOKEN = BASE_URL_SECURE + "/saveDeviceToken";
    /**
     * Built on the secure prefix, next to the device-token save.
     */
    public static final String SAVE_BFJL = BASE_URL_SECURE + "/saveBfjl";


    // 查询部门任务列表
    public static final String GET_DEP_TASK_LIST = BASE_URL_SECURE + "/queryDwRwList";

    // 获取任务来源选项
    public static final String GET_RWLYXL = BASE_URL_SECURE + "/getRwlyxl";

    // 查询部门任务详情
    public static final String GET_DEP_TASK_DETAIL = BASE_URL_SECURE + "/queryDwRwDetail";

    // 查询部门任务进展情况记录列表
    public static final String GET_DEP_TASK_PROGRESS_LOG = BASE_URL_SECURE + "/queryDwRwJdjl";

    // 查询部门任务评论记录列表
    public static final String GET_DEP_TASK_COMMENT_LOG = BASE_URL_SECURE + "/queryDwRwpljl";

    // 查询部门任务催办记录列表
    public static final String GET_DEP_TASK_URGE_LOG = BASE_URL_SECURE + "/queryDwRwcbjl";

    // 查询部门任务督办记录列表
    public static final String GET_DEP_TASK_SUPERVISE_LOG = BASE_URL_SECURE + "/queryDwRwdbjl";

    // 查询部门任务参与人列表
    public static final String GET_DEP_TASK_MEMBER = BASE_URL_SECURE + "/queryDwRwcyr";

    // 查询部门任务所有动态
    public static final String GET_DEP_TASK_ALL_LOG = BASE_URL_SECURE + "/queryDwRwsydt";

    // 查询部门任务子任务
    public static final String GET_DEP_TASK_CHILD_TASKS = BASE_URL_SECURE + "/queryDwRwzrw";

    // 查询部门任务其他信息
    public static final String GET_DEP_TASK_OTHER_INFO = BASE_URL_SECURE + "/queryDwRwqtxx";

    // 查询部门任务首页各项数目
    public static final String GET_DEP_TASK_NUMBER = BASE_URL_SECURE + "/queryDwRwCount";

    //获取项目进展TAB
    public static final String GET_PROJECT_TABS = BASE_URL_SECURE + "/qProjectTabs";

    // 生成日程
    public static final String GEN_AUTO_SCHEDULE = BASE_URL_SECURE + "/genAutoSchedule";

    // 首页日程及个状态概览
    public static final String Q_STATUS_SCHEDULES = BASE_URL_SECURE + "/qScheduleAndStatusOverview";

    // 获取常用功能
    public static final String Q_COMMON_USE_FUNCTIONS = BASE_URL_SECURE + "/qCommonUseFunctions";

    // 保存常用功能
    public static final String SAVE_COMMON_USE_FUNCTIONS = BASE_URL_SECURE + "/saveCommonUseFunctions";

    // 来源详情
    public static final String QUERY_RWLY_INFO = BASE_URL_SECURE + "/queryRwlyInfo";

    // 搜索任务信息
    public static final String SEARCH_RWINFO = BASE_URL_SECURE + "/searchRwInfo";

    // 检查是否可以催办任务
    public static final String CHECK_CANCBRENWU = BASE_URL_SECURE + "/checkCanCbRenWu";

    // 保存催办信息
    public static final String SAVE_RENWUCB = BASE_URL_SECURE + "/saveRenWuCb";

    // IM关注任务
    public static final String FOLLOW_RW = BASE_URL_SECURE + "/followRW";

    // 查询登录后一系列信息
    public static final String QUERY_AFTER_LOGON = BASE_URL_SECURE + "/queryJsAfterLogon";

    // 获取是否关注
    public static final String QUERY_SFGZ = BASE_URL_SECURE + "/querySfgz";

    // 取消关注
    public static final String CANCEL_GZ = BASE_URL_SECURE + "/cancelGZ";

    // 查询 创建完成任务人员和部门范围
    public static final String CCWHQXCC = BASE_URL_SECURE + "/ccwhQxcc";

    // 查询 附件来源单项列表
    public static final String GET_FJLXDX_LIST = BASE_URL_SECURE + "/getFjLxdxList";

    // 获取文件夹子级组织文档信息
    public static final String GET_FILES_CHILD_WSC = BASE_URL_SECURE + "/getFilesChildWSC";

    // 查看公文详情页面
    public static final String SHOWGWDETL = BASE_URL_SECURE + "/showGwDetl";

    // 保存评论内容
    public static final String ADD_COMMENT = BASE_URL_SECURE + "/saveBz_m";

    // 查询上报列表接口
    public static final String QUERY_REPORTS = BASE_URL_SECURE + "/sbgl/queryReportSlList";

    // 保存上报
    public static final String SAVEREPORTSL = BASE_URL_SECURE + "/sbgl/saveReportSl";

    // 上传上报
    public static final String UPLOADREPORTSL = BASE_URL_SECURE + "/sbgl/uploadReportSl";

    // 上报详情页面获取
    public static final String GET_REPORT_DETAIL = BASE_URL_SECURE + "/sbgl/queryReportSlDetl";

    // 取消上报
    public static final String CANCEL_REPORT_DETAIL = BASE_URL_SECURE + "/sbgl/cancelReport";

    // 验证车辆领取
    public static final String CHECK_CLLQ = BASE_URL + "SmartGS/serv/Mobile/checkCllq";

    // 车辆物资入库
    public static final String CHECK_CJRK = BASE_URL + "SmartGS/serv/Mobile/doZccjrk";

    // 提交物资入库信息
    public static final String CHECK_CLRK = BASE_URL + "SmartGS/serv/Mobile/saveSpclrk";

    //获取通知公告未阅读人员名单
    public static final String GET_NOTICE_READ_PEOPLE = BASE_URL_COMMON + "/getTzggDqxx";

    //部分功能分享链接
    public static final String MEETING_SHARE_URL = BASE_URL + "SmartGA_oa/SmartGA_oa/system/hyenjoypage.jsp";

    // 获取单位成员信息（不区分处室）
    public static final String GET_EMP_LIST = BASE_URL_SECURE + "/queryDwEmp";

    // 获取单位部门信息
    public static final String GET_DWBM = BASE_URL_SECURE + "/queryMyDwBm";

    // 获取单位管理岗信息
    public static final String GET_DWGLG = BASE_URL_SECURE + "/queryMyDwGlg";

    // 修改群名
    public static final String UPDATE_ROOM_NAME = BASE_URL_SECURE + "/updateRoomName";

    // 根据工号查会议列表
    public static final String GET_QNDXX_BY_EMPNO = BASE_URL_SECURE + "/getQndxxPageByEmpno";

    // 创建会议
    public static final String CREATE_MEETING = BASE_URL_SECURE + "/createMeeting";

    // 取消收藏
    public static final String CANCEL_COLLECTION = BASE_URL_SECURE + "/doNotCollection";

    // 发送员工信息
    public static final String YT_POST_FJ = BASE_URL_COMMON + "/saveYbqzInfo";

    // 风险详情-风险清单
    public static final String RISKSLIST = BASE_URL_COMMON + "/risksList";

    // 风险清单风险详情
    public static final String RISKSINFO = BASE_URL_COMMON + "/risksInfo";
    /**
     * 移动侧地址
     */
    // A saved BASE_URL moves it too, to the same host.
    public static String XF_URL = BASE_URL + "SmartGA_lpa/";

    // 获取批示列表
    public static final String GET_PS_LIST = XF_URL + "/mobile/queryDps";

    // 获取批示列表详细
    public static final String GET_PS_DETL = XF_URL + "/mobile/getPsDetl";

    // 批示报送
    public static final String SAVE_PS = XF_URL + "/mobile/savePs";

    // 查询可选择的批示人员
    public static final String SELECT_PER = XF_URL + "/mobile/perForSelect";

    // 获取可选择的领导列表
    public static final String SELECT_LEADER = XF_URL + "/mobile/getLeaders";

    // 获取 mis 系统人员接口
    public static final String SELECT_XFBRY = XF_URL + "/mobile/getXfbry";

    // 获取审批列表
    public static final String GET_SP_LIST = XF_URL + "/mobile/queryDsp";

    // 获取审批列表详细
    public static final String GET_SP_DETL = XF_URL + "/mobile/getSpDetl";

    // 审批公文回退
    public static final String XF_RETURN = XF_URL + "/mobile/rollBack";

    // 审批公文办结
    public static final String CONCLUDE = XF_URL + "/mobile/concluded";

    // 审批公文报结
    public static final String XF_BJSP = XF_URL + "/mobile/approveBj";

    // 上传附件
    public static final String XF_POST_FJ = XF_URL + "/mobile/uploadFile";

    // 获取附件列表
    public static final String GET_FJ_LIST = XF_URL + "/mobile/getFjList";

    // 获取角色
    public static final String GET_ROLE = XF_URL + "/mobile/getRole";

    // 办理我的公文
    public static final String GET_WDBL_LIST = XF_URL + "/mobile/getWdbl";

    // 办理公文获取办理记录
    public static final String GET_BLJL = XF_URL + "/mobile/getBljl";

    // 办理公文保存办理记录
    public static final String SAVE_BLJL = XF_URL + "/mobile/saveBljl";

    // 获取归属人流转登记信息
    public static final String GET_LZDATALI = XF_URL + "/mobile/getDwlzDetl";

    // 附件地址
    public static final String FJ_URL = XF_URL + "/mis/fj/downloadAttachmentFile";

    // 附件删除
    public static final String FJ_DEL = XF_URL + "/mobile/delFj";

    // 获取流水号
    public static final String GET_LSH = XF_URL + "/mobile/getPubSeq";

    // 获取待办理
    public static final String GET_BLY_DBL = XF_URL + "/mobile/getDbl";

    // 获取已办理
    public static final String GET_BLY_YBL = XF_URL + "/mobile/getYbl";

    // 正式录入
    public static final String GET_BLY_DEL = XF_URL + "/mobile/enterBl";

    // 获取信访人信息
    public static final String GET_XFR_INFO = XF_URL + "/mobile/getXfr ";

    // 获取信访件信息
    public static final String GET_XFJ_INFO = XF_URL + "/mobile/getXfjDetl";

    // 获取信访件办理流程接口
    public static final String GET_LC = XF_URL + "/mobile/getProcess";

    // 获取领导待办
    public static final String GET_LD_DB = XF_URL + "/mobile/getLeadersDb";

    // 获取领导已办理
    public static final String GET_LD_YBL = XF_URL + "/mobile/getLeadersYbl";

    /**
     * A private constructor in a final class means no instances exist and everything is reached
     * through static fields. The first access to any non-constant field runs the whole static
     * initialization, including the flavor switch, ApiSetting.get calls and every concatenation,
     * in declaration order. XF_URL, set up in that same pass, is also public and not final, but
     * the endpoints built from it copied its value then and do not follow later reassignments.
     */
    private ApiEndPoint() {

    }
}
