/*
 * Checks that a file picked from the chat's "+" panel is sent. The test writes a small UTF-8 text
 * file into the cache dir, opens a one-to-one chat, taps the add button and then the file button.
 * It answers the ACTION_CHOOSER the chat started with the file's URI, then reads what the peer
 * connection receives. The message must be of type "file", its fileUrl must serve exactly the
 * bytes written, and the file name must appear in the local chat list. readAll collects the
 * downloaded stream into a byte array for that comparison.
 */
package cn.com.solvovex.moac.im.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestIm;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.im.ui.activity.IMSingleActivity;
import stubserver.StubServer;

/** A file picked from the "+" panel is uploaded and sent; the colleague downloads the same file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class ChatFunctionFragmentTest {

    private final TestIm im = new TestIm();

    @After
    public void stopIm() {
        im.stop();
    }

    @Test
    public void aPickedFileIsUploadedAndSentAndTheColleagueGetsTheSameFile() throws Exception {
        StubServer server = TestServer.start(RuntimeEnvironment.getApplication());
        TestServer.signIn("zhangwei", "zw123456");
        // Grants WRITE_EXTERNAL_STORAGE through the shadow application before the chat opens, so
        // any check for that permission during the file flow succeeds.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "会议纪要.txt");
        // The content, including its trailing newline, is compared byte for byte with the download
        // below.
        Files.write(picked.toPath(), "一、汇报进度\n二、布置任务\n".getBytes(StandardCharsets.UTF_8));
        TestIm.Peer lina = im.peer(server, "3701000002");
        Intent intent = IMSingleActivity.getStartIntent(RuntimeEnvironment.getApplication())
                .putExtra("id", "3701000002").putExtra("name", "李娜").putExtra("type", "friend");
        IMSingleActivity chat = Robolectric.buildActivity(IMSingleActivity.class, intent).setup().get();
        im.waitLoggedOn();

        chat.findViewById(R.id.emotion_add).performClick();
        // Idles the main looper so the panel opened by emotion_add is laid out before its file
        // button is clicked.
        ScreenSteps.idle();
        chat.findViewById(R.id.chat_function_file).performClick();
        // im.started returns the intent the chat launched with this action. The result is
        // delivered against that same intent, because Robolectric uses it to find the matching
        // request.
        Intent chooser = im.started(Intent.ACTION_CHOOSER);
        Shadows.shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        JSONObject got = lina.await("liaotian", "会议纪要.txt").getJSONObject("data");
        assertEquals("file", got.getString("messageType"));
        // The upload is verified by fetching fileUrl independently rather than by trusting the
        // message fields.
        try (InputStream in = new URL(got.getString("fileUrl")).openStream()) {
            assertEquals("一、汇报进度\n二、布置任务\n", new String(readAll(in), StandardCharsets.UTF_8));
        }
        // im.pump runs inside the lambda, so each retry processes pending IM work before the chat
        // list's texts are read again.
        TestServer.waitFor(() -> {
            im.pump();
            return ScreenSteps.texts(chat.findViewById(R.id.chat_list)).contains("会议纪要.txt");
        });
        lina.closeBlocking();
    }

    /**
     * Reads 4096-byte chunks until read returns a non-positive count. With a non-empty buffer that
     * count is -1 at end of stream. For example, a 30-byte stream gives n = 30 and then -1, so one
     * write of 30 bytes is made.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
