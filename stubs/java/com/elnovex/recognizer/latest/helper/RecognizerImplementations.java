// Stand-in for the unserved handwriting recognizer engine (com.elnovex.recognizer.latest): recognizes nothing, answers with an empty result.
package com.elnovex.recognizer.latest.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elnovex.recognizer.latest.BackgroundRecognizer;
import com.elnovex.recognizer.latest.EventListener;
import com.elnovex.recognizer.latest.InputRange;
import com.elnovex.recognizer.latest.RecognizerFactory;
import com.elnovex.recognizer.latest.Result;
import com.elnovex.recognizer.latest.SimpleRecognizer;

import java.util.ArrayList;
import java.util.List;

public final class RecognizerImplementations {

    private RecognizerImplementations() {
    }

    /**
     * No recognizer service is present; the factory returned gives recognizers that keep the
     * strokes and answer with an empty result.
     */
    public static RecognizerFactory getRemoteImplementation() {
        return new PlainFactory();
    }

    private static final class PlainFactory implements RecognizerFactory {

        @Override
        public void installEngine(Context context) {
        }

        @Override
        public void uninstallEngine(Context context) {
        }

        @Override
        public BackgroundRecognizer createBackgroundRecognizer() {
            return new PlainBackgroundRecognizer();
        }

        @Override
        public SimpleRecognizer createSimpleRecognizer() {
            return new PlainSimpleRecognizer();
        }
    }

    private static final class EmptyResult implements Result {

        @Override
        public InputRange[] splitStrokesByCharacters() {
            return new InputRange[0];
        }

        @Override
        public String[][] getCharCandidates() {
            return new String[0][];
        }

        @Override
        public String getBestCandidate() {
            return "";
        }
    }

    private static class PlainSimpleRecognizer implements SimpleRecognizer {

        protected final List<FloatArrayStroke> mStrokes = new ArrayList<FloatArrayStroke>();

        @Override
        public void setCharacterSet(int characterSet) {
        }

        @Override
        public void addStroke(FloatArrayStroke stroke) {
            mStrokes.add(stroke);
        }

        @Override
        public void clear() {
            mStrokes.clear();
        }

        @Override
        public void dispose() {
            mStrokes.clear();
        }

        @Override
        public Result getResult() {
            return new EmptyResult();
        }
    }

    private static final class PlainBackgroundRecognizer extends PlainSimpleRecognizer
            implements BackgroundRecognizer {

        private final Handler mHandler = new Handler(Looper.getMainLooper());

        private EventListener mListener;

        private int mLastSession;

        private final List<Integer> mPending = new ArrayList<Integer>();

        @Override
        public void setEventListener(EventListener listener) {
            mListener = listener;
        }

        @Override
        public int submit() {
            final int session = ++mLastSession;
            mPending.add(session);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mPending.remove(Integer.valueOf(session)) && mListener != null) {
                        mListener.onComplete(session, new EmptyResult());
                    }
                }
            });
            return session;
        }

        @Override
        public void cancel() {
            List<Integer> cancelled = new ArrayList<Integer>(mPending);
            mPending.clear();
            for (Integer session : cancelled) {
                if (mListener != null) {
                    mListener.onCancel(session);
                }
            }
        }

        @Override
        public void dispose() {
            mPending.clear();
            mListener = null;
            super.dispose();
        }
    }
}
