// Stand-in for the unserved handwriting recognizer engine (com.elnovex.recognizer.latest): recognizes nothing, answers with an empty result.
package com.elnovex.recognizer.latest;

public interface BackgroundRecognizer extends Recognizer {

    void setEventListener(EventListener listener);

    /**
     * Submits the strokes added so far; returns the session id the listener is called with.
     */
    int submit();

    void cancel();
}
