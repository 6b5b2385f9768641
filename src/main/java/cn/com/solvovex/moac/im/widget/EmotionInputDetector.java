/*
 * Builder that wires the views of a chat input bar. with() must come first and build() last, with
 * the bind and set calls in between. Any view left unbound is skipped by null checks. The current
 * mode is held in view visibility: the panel shown or gone, the hold-to-talk bar or the text box
 * shown. Every toggle reads and changes those views. A recording lives in recorder, recordFile and
 * recordStart from the touch-down to the release or cancel.
 */
package cn.com.solvovex.moac.im.widget;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;

import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.im.ui.fragment.ChatFunctionFragment;

/**
 * Drives the chat input bar: the text box, the keyboard and the panel below the bar, whose pager
 * holds the emotions (page 0) and the "+" functions (page 1). The emotion and "+" buttons open
 * their page in the panel (a second click goes back to the keyboard), the voice button swaps the
 * text box for a hold-to-talk bar, and the send button, shown instead of "+" while there is text,
 * posts the text on EventBus as an outgoing message (type 2). A voice recording is posted the
 * same way as an "audio" message with its file and length in seconds.
 */
public class EmotionInputDetector {

    private static final String TAG = "EmotionInputDetector";
    /**
     * Page indexes in the pager. togglePage compares them with the pager's current item.
     */
    private static final int PAGE_EMOTION = 0;
    private static final int PAGE_FUNCTION = 1;
    /**
     * Recordings shorter than this are dropped.
     */
    private static final long MIN_RECORD_MILLIS = 1000;

    /**
     * Used for the window's keyboard mode, the cache directory for recordings, and toasts.
     */
    private Activity activity;
    private InputMethodManager inputManager;
    private View emotionLayout;
    private ViewPager viewPager;
    private View contentView;
    private EditText editText;
    private View addButton;
    private View sendButton;
    private TextView voiceText;
    private ChatFunctionFragment chatFunctionFragment;

    /**
     * Not null only while a recording is running. releaseRecorder sets it back to null.
     */
    private MediaRecorder recorder;
    private File recordFile;
    /**
     * elapsedRealtime() when recording started, used to measure its length.
     */
    private long recordStart;

    /**
     * Instances come only from with(), which sets the activity and the input manager.
     */
    private EmotionInputDetector() {
    }

    public static EmotionInputDetector with(Activity activity) {
        EmotionInputDetector detector = new EmotionInputDetector();
        detector.activity = activity;
        detector.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return detector;
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        this.emotionLayout = emotionView;
        return this;
    }

    public EmotionInputDetector setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    public EmotionInputDetector bindToContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmotionInputDetector bindToEditText(EditText editText) {
        this.editText = editText;
        // The text box takes focus, so the keyboard has a target once shown.
        editText.requestFocus();
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the text box while the panel is open swaps the panel for the keyboard.
                // Returning false lets the text box still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_UP && isEmotionShown()) {
                    hideEmotionLayout(true);
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clear done by sendText, so send and "+"
                // follow the text.
                updateSendButton();
            }
        });
        return this;
    }

    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePage(PAGE_EMOTION);
            }
        });
        return this;
    }

    public EmotionInputDetector bindToAddButton(View addButton) {
        // Kept so updateSendButton can hide "+" while there is text.
        this.addButton = addButton;
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePage(PAGE_FUNCTION);
            }
        });
        return this;
    }

    public EmotionInputDetector bindToSendButton(View sendButton) {
        this.sendButton = sendButton;
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        return this;
    }

    public EmotionInputDetector bindToVoiceButton(View voiceButton) {
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVoice();
            }
        });
        return this;
    }

    public EmotionInputDetector bindToVoiceText(TextView voiceText) {
        this.voiceText = voiceText;
        voiceText.setText("按住 说话");
        voiceText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event is consumed, so this view keeps receiving the gesture until the
                // release or cancel.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Releasing above the bar cancels the recording.
                        stopRecord(event.getY() >= 0);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture always throws the recording away.
                        stopRecord(false);
                        return true;
                    default:
                        return true;
                }
            }
        });
        return this;
    }

    public EmotionInputDetector bindToChatFunction(ChatFunctionFragment chatFunctionFragment) {
        this.chatFunctionFragment = chatFunctionFragment;
        return this;
    }

    /**
     * Starts in text mode with the keyboard and the panel hidden.
     */
    public EmotionInputDetector build() {
        // The keyboard starts hidden. The window is resized rather than panned, so the bar stays
        // above the keyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (emotionLayout != null) {
            emotionLayout.setVisibility(View.GONE);
        }
        if (voiceText != null) {
            voiceText.setVisibility(View.GONE);
        }
        hideSoftInput();
        // Shows "+" or send according to any text already in the box.
        updateSendButton();
        return this;
    }

    /**
     * Back closes the open "+" popup first, then the panel. Returns whether back was used here.
     */
    public boolean interceptBackPress() {
        // The popup is checked before the panel, so one back press closes only one layer.
        if (chatFunctionFragment != null && chatFunctionFragment.isPopupShown()) {
            chatFunctionFragment.dismissPopup();
            return true;
        }
        if (isEmotionShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    /**
     * Hides the panel; with showSoftInput the keyboard comes up in its place.
     */
    public void hideEmotionLayout(boolean showSoftInput) {
        if (emotionLayout != null && emotionLayout.getVisibility() == View.VISIBLE) {
            emotionLayout.setVisibility(View.GONE);
        }
        if (showSoftInput) {
            showSoftInput();
        }
    }

    public void hideSoftInput() {
        // Falls back to the activity's focused view when no text box is bound. With neither,
        // nothing is hidden.
        View focus = editText != null ? editText : activity.getCurrentFocus();
        if (focus != null && inputManager != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private void showSoftInput() {
        if (editText == null || inputManager == null) {
            return;
        }
        editText.requestFocus();
        // Posted so the keyboard request runs after the focus change has been handled.
        editText.post(new Runnable() {
            @Override
            public void run() {
                inputManager.showSoftInput(editText, 0);
            }
        });
    }

    private boolean isEmotionShown() {
        return emotionLayout != null && emotionLayout.getVisibility() == View.VISIBLE;
    }

    private void togglePage(int page) {
        // Pressing the button for the page already open closes the panel and brings up the
        // keyboard. For another page the panel stays open and the pager switches, e.g. emotions
        // open and "+" pressed goes to page 1.
        if (isEmotionShown() && viewPager != null && viewPager.getCurrentItem() == page) {
            hideEmotionLayout(true);
            return;
        }
        if (voiceText != null && voiceText.getVisibility() == View.VISIBLE) {
            // Opening a page leaves voice mode, so the text box is back above the panel.
            setVoiceMode(false);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(page, false);
        }
        // The keyboard is hidden before the panel is shown, so both never take the space at once.
        hideSoftInput();
        if (emotionLayout != null) {
            emotionLayout.setVisibility(View.VISIBLE);
        }
        if (contentView != null) {
            // Lays out the content again after the panel's visibility changes.
            contentView.requestLayout();
        }
    }

    private void toggleVoice() {
        // Voice mode turns on only if the bar is bound and hidden. Without a bar the result is
        // text mode with the keyboard.
        boolean voice = voiceText != null && voiceText.getVisibility() != View.VISIBLE;
        setVoiceMode(voice);
        if (voice) {
            hideEmotionLayout(false);
            hideSoftInput();
        } else {
            showSoftInput();
        }
    }

    private void setVoiceMode(boolean voice) {
        if (voiceText != null) {
            voiceText.setVisibility(voice ? View.VISIBLE : View.GONE);
        }
        if (editText != null) {
            editText.setVisibility(voice ? View.GONE : View.VISIBLE);
        }
        // In voice mode the text box is gone, so this always brings "+" back.
        updateSendButton();
    }

    /**
     * The send button stands in for "+" while the text box shows text.
     */
    private void updateSendButton() {
        // Text counts only while the box is visible, and only if it holds something other than
        // spaces.
        boolean hasText = editText != null && editText.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(editText.getText().toString().trim());
        if (sendButton != null) {
            sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        }
        if (addButton != null) {
            addButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
        }
    }

    private void sendText() {
        if (editText == null) {
            return;
        }
        // The message carries the text as typed. Trimming is used only to reject blank input.
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setType(2);
        messageInfo.setMessageType("text");
        messageInfo.setText(text);
        messageInfo.setContent(text);
        EventBus.getDefault().post(messageInfo);
        // Clearing the box fires afterTextChanged, which swaps send back to "+".
        editText.setText("");
    }

    private void startRecord() {
        // Any recorder still held is released before a new one starts.
        releaseRecorder();
        File dir = new File(activity.getCacheDir(), "voice");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        // The name ends in the current time in milliseconds, in the cache's voice directory.
        recordFile = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // The clock starts only after start() succeeds, so setup time is not counted.
            recordStart = SystemClock.elapsedRealtime();
            voiceText.setText("松开 结束");
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start record failed", e);
            releaseRecorder();
            Toast.makeText(activity, "录音失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops the recording and posts it when send is true and it lasted long enough.
     */
    private void stopRecord(boolean send) {
        if (voiceText != null) {
            voiceText.setText("按住 说话");
        }
        // With no recorder, from a failed start or a second stop, only the label is reset.
        if (recorder == null) {
            return;
        }
        // The length is measured before stopping, from the recorder's start.
        long millis = SystemClock.elapsedRealtime() - recordStart;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet
            stopped = false;
        }
        // The recorder is released even when stop() failed.
        releaseRecorder();
        // The field is cleared so this file is handled only once.
        File file = recordFile;
        recordFile = null;
        // A cancel, a failed stop or a recording shorter than a second deletes the file. For
        // example, a release after 600 ms with send true shows the too-short toast and deletes the
        // file.
        if (!send || !stopped || millis < MIN_RECORD_MILLIS) {
            if (send && millis < MIN_RECORD_MILLIS) {
                Toast.makeText(activity, "说话时间太短", Toast.LENGTH_SHORT).show();
            }
            if (file != null && !file.delete()) {
                Log.w(TAG, "cannot delete " + file);
            }
            return;
        }
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setType(2);
        messageInfo.setMessageType("audio");
        messageInfo.setFilePath(file.getAbsolutePath());
        // Seconds are rounded and at least 1, so 1400 ms gives 1 and 2600 ms gives 3.
        messageInfo.setVoiceTime(Math.max(1, Math.round(millis / 1000f)));
        messageInfo.setText("[语音]");
        EventBus.getDefault().post(messageInfo);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            // Cleared so the other methods can tell that no recording is running.
            recorder = null;
        }
    }
}
