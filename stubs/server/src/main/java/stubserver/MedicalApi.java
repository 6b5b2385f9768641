// Stand-in for the office backend: the yantaimedic on-site evidence upload (现场取证) and the Weex query pages.
package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * saveYbqzInfo takes the evidence kind (qzlx, one of seed-medical.json's evidenceTypes) and its note
 * (qzsm) in the query string and the photos and files as multipart parts; it sits under common/ and
 * files the record under the user of the TOKEN cookie the upload carries. The app shows a refusal's text.
 */
final class MedicalApi {

    private final Data data = Store.read("seed-medical.json", Data.class);

    private MedicalApi() {
    }

    static void register(StubServer server) {
        final MedicalApi api = new MedicalApi();
        final Store store = server.store();
        server.route("/moas/common/saveYbqzInfo", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                Store.User user = store.userForShortToken(call.cookie("TOKEN"));
                if (user == null) throw new Reply.Failure("登录已失效，请重新登录");
                String kind = call.require("qzlx");
                Multipart form = Multipart.parse(call);
                if (form.files.isEmpty()) throw new Reply.Failure("请拍照或选择文件");
                synchronized (api.data) {
                    if (!api.data.evidenceTypes.contains(kind)) throw new Reply.Failure("未知的取证类型：" + kind);
                    Evidence e = new Evidence();
                    e.id = "QZ" + (api.data.evidence.size() + 1);
                    e.qzlx = kind;
                    e.qzsm = call.param("qzsm") == null ? "" : call.param("qzsm");
                    e.empno = user.empno;
                    e.files = new ArrayList<>(form.files);
                    api.data.evidence.add(e);
                }
                return Reply.json(Reply.envelope(Reply.OK, "上传成功"));
            }
        });
        // The Weex query pages (F08001, F09001-F09003): a form whose values the page takes from the app's bridges.
        for (final String[] page : new String[][]{
                {"audit/SelectionOfHospitals.js", "选择医院", "chooser"},
                {"personalInfo/PersonalInfoQuery.js", "个人信息查询", "capture"},
                {"unitInfo/UnitInformationQuery.js", "单位信息查询", "capture"},
                {"fixedPointInfo/FixedPointInfoQury.js", "定点信息查询", "locationModule"}}) {
            server.route("/weex/dist/ui/medic/" + page[0], call -> Reply.bytes("application/javascript;charset=UTF-8",
                    ("// Weex page ui/medic/" + page[0] + ": " + page[1] + "\n"
                            + "var bridge = weex.requireModule('" + page[2] + "');\n"
                            + "var date = weex.requireModule('DateUtil');\n"
                            + "function render(key, value) { weex.config[key] = value; }\n"
                            + "render('title', '" + page[1] + "');\n").getBytes("UTF-8")));
        }
    }

    static final class Data {
        List<String> evidenceTypes = new ArrayList<>();
        List<Evidence> evidence = new ArrayList<>();
    }

    static final class Evidence {
        String id;
        String qzlx;
        String qzsm;
        String empno;
        List<String> files = new ArrayList<>();
    }
}
