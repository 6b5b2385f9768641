// Stand-in for the unserved handwriting recognizer engine (com.elnovex.recognizer.latest): recognizes nothing, answers with an empty result.
package com.elnovex.recognizer.latest;

public interface InputRange {

    int getStartStroke(int index);

    int getEndStroke(int index);

    int getStartPoint(int index);

    int getEndPoint(int index);
}
