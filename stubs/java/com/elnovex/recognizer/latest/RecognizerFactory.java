// Stand-in for the unserved handwriting recognizer engine (com.elnovex.recognizer.latest): recognizes nothing, answers with an empty result.
package com.elnovex.recognizer.latest;

import android.content.Context;
import android.os.RemoteException;

import java.io.IOException;

public interface RecognizerFactory {

    void installEngine(Context context) throws IOException;

    void uninstallEngine(Context context);

    BackgroundRecognizer createBackgroundRecognizer() throws RemoteException;

    SimpleRecognizer createSimpleRecognizer() throws RemoteException;
}
