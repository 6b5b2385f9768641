package cn.com.solvovex.moac;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import cn.com.solvovex.moac.service.IMService;
import stubserver.StubServer;

/**
 * The IM side of the tests: IMService run as Android would run it (Robolectric only records startService), and
 * another user's device on the server's websocket.
 */
public final class TestIm {

    private ServiceController<IMService> service;
    private int startId;

    public TestIm() {
        // ButterKnife takes no click until the main looper has run the re-enable it posts after a click; a test
        // that ended right after one left that runnable in a looper Robolectric has since reset.
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands every start of IMService the app has asked for since the last call to the one running service. */
    public void pump() {
        Intent intent;
        while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (!IMService.class.getName().equals(intent.getComponent().getClassName())) continue;
            if (service == null) service = Robolectric.buildService(IMService.class, intent).create();
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** Runs the looper and the service's starts until the service has logged on (the server answered AlreadyLogon). */
    public void waitLoggedOn() throws Exception {
        TestServer.waitFor(() -> {
            pump();
            if (service == null) return false;
            java.lang.reflect.Field f = IMService.class.getDeclaredField("alreadyLogon");
            f.setAccessible(true);
            return f.getBoolean(service.get());
        });
    }

    /** Stops the running service, as logging out does; no chat screen of this test stays open. */
    public void stop() {
        if (service != null) service.destroy();
        service = null;
        MvpApp.ChatUserID = "";
    }

    /** The next screen of this class the app starts (others are passed over), running the looper up to 10 s. */
    public Intent started(Class<?> screen) throws Exception {
        return started(screen.getName());
    }

    /** The next screen the app starts whose class name, or else action, is this (others are passed over). */
    public Intent started(String screenOrAction) throws Exception {
        final Intent[] found = new Intent[1];
        TestServer.waitFor(() -> {
            pump();
            Intent next;
            while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null ? screenOrAction.equals(next.getComponent().getClassName()) : screenOrAction.equals(next.getAction())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** A view of the popup shown last. */
    public static View popup(int id) {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Clicks the shown row of a list that holds this text; false when none does. */
    public static boolean clickRow(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ScreenSteps.texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return true;
            }
        }
        return false;
    }

    /** Another user's device: logged on to the server's websocket, keeping every frame it receives. */
    public Peer peer(StubServer server, String empno) throws Exception {
        Peer peer = new Peer(server, empno);
        if (!peer.connectBlocking(5, TimeUnit.SECONDS)) throw new AssertionError("no websocket");
        peer.send(new JSONObject().put("messagehead", "logon").put("empno", empno).put("resource", "pc").toString());
        peer.await("AlreadyLogon");
        return peer;
    }

    public final class Peer extends WebSocketClient {
        public final List<JSONObject> frames = new CopyOnWriteArrayList<>();
        private final String empno;

        private Peer(StubServer server, String empno) {
            super(URI.create(server.wsUrl()));
            this.empno = empno;
        }

        /** Sends a text message to a person ("friend") or a group; its client key. */
        public String say(String to, String type, String text) throws Exception {
            String key = empno + System.nanoTime();
            JSONObject mine = new JSONObject().put("id", empno).put("content", text).put("messageType", "text").put("text", text);
            send(new JSONObject().put("messagehead", "onMessage").put("clhzkey", key).put("mine", mine)
                    .put("to", new JSONObject().put("id", to).put("type", type)).toString());
            return key;
        }

        /** The first frame with this emit, waiting up to 10 s. */
        public JSONObject await(String emit) throws Exception {
            return await(emit, "");
        }

        /** The first frame with this emit whose text holds part, running the app meanwhile (up to 10 s). */
        public JSONObject await(String emit, String part) throws Exception {
            final JSONObject[] found = new JSONObject[1];
            try {
                TestServer.waitFor(() -> {
                    pump();
                    for (JSONObject f : frames) {
                        if (emit.equals(f.optString("emit")) && f.toString().contains(part)) found[0] = f;
                    }
                    return found[0] != null;
                });
            } catch (AssertionError e) {
                throw new AssertionError("no " + emit + " with " + part + " for " + empno);
            }
            return found[0];
        }

        @Override
        public void onMessage(String message) {
            try {
                JSONObject frame = new JSONObject(message);
                frames.add(frame);
                // a device receipts what it is given
                if (frame.has("hzkey")) send(new JSONObject().put("messagehead", "answer").put("hzkey", frame.getString("hzkey")).toString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
