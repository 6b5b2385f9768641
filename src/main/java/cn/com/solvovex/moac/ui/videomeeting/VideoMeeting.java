package cn.com.solvovex.moac.ui.videomeeting;

import android.content.Context;
import android.widget.Toast;

/**
 * 视频会议 entry (F02099). The app carries no video-meeting service, so starting one only tells
 * the user that it is not available.
 */
public final class VideoMeeting {

    private VideoMeeting() {
    }

    public static void start(Context context) {
        Toast.makeText(context, "视频会议暂未开通", Toast.LENGTH_SHORT).show();
    }
}
