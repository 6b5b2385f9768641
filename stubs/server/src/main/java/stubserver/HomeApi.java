// Stand-in for the office backend: the home page's scan (扫一扫) of a task's QR code.
package stubserver;

/**
 * A task's QR code holds {"rwbh": task number, "type": what scanning does}: "qd" checks the user in,
 * "qs" signs for the task. The codes are the scanCodes of seed-schedules.json; each user can scan a
 * code once. The app shows errorText: as a toast on "0", in a dialog otherwise.
 */
final class HomeApi {

    private HomeApi() {
    }

    static void register(StubServer server, final ScheduleApi schedules) {
        server.secure("/moas/secure/appScan", new StubServer.Handler() {
            @Override
            public Reply handle(Call call) {
                String rwbh = call.param("rwbh");
                String type = call.param("type");
                String empno = call.user().empno;
                synchronized (schedules) {
                    ScheduleApi.ScanCode code = rwbh == null ? null : schedules.scanCode(rwbh);
                    if (code == null || !code.type.equals(type)) throw new Reply.Failure("无法识别的二维码");
                    boolean checkIn = "qd".equals(code.type);
                    if (code.scannedBy.contains(empno)) {
                        throw new Reply.Failure((checkIn ? "您已签到：" : "您已签收：") + code.title);
                    }
                    code.scannedBy.add(empno);
                    return Reply.json(Reply.envelope(Reply.OK, (checkIn ? "签到成功：" : "签收成功：") + code.title));
                }
            }
        });
    }
}
