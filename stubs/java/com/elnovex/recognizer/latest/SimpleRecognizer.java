// Stand-in for the unserved handwriting recognizer engine (com.elnovex.recognizer.latest): recognizes nothing, answers with an empty result.
package com.elnovex.recognizer.latest;

public interface SimpleRecognizer extends Recognizer {

    Result getResult();
}
