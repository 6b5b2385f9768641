// Stand-in for the unserved handwriting recognizer engine (com.elnovex.recognizer.latest): recognizes nothing, answers with an empty result.
package com.elnovex.recognizer.latest;

import com.elnovex.recognizer.latest.helper.FloatArrayStroke;

public interface Recognizer {

    void setCharacterSet(int characterSet);

    void addStroke(FloatArrayStroke stroke);

    void clear();

    void dispose();
}
