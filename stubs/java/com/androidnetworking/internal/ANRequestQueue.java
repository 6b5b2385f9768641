// Stand-in for the unserved Fast Android Networking library (com.androidnetworking): the running requests, cancellable by tag.
package com.androidnetworking.internal;

import com.androidnetworking.common.ANRequest;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ANRequestQueue {
    private static final ANRequestQueue INSTANCE = new ANRequestQueue();

    private final Set<ANRequest> requests = Collections.newSetFromMap(new ConcurrentHashMap<ANRequest, Boolean>());

    public static ANRequestQueue getInstance() {
        return INSTANCE;
    }

    public void addRequest(ANRequest request) {
        requests.add(request);
    }

    public void finish(ANRequest request) {
        requests.remove(request);
    }

    /** Cancels every running request whose tag equals tag; their listeners get a cancelled ANError. */
    public void cancelRequestWithGivenTag(Object tag, boolean forceCancel) {
        if (tag == null) {
            return;
        }
        for (ANRequest request : requests) {
            if (tag.equals(request.getTag())) {
                request.cancel(forceCancel);
            }
        }
    }
}
