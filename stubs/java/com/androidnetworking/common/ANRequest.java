// Stand-in for the unserved Fast Android Networking library (com.androidnetworking): a request sent through OkHttp, answers parsed with Gson.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.OkHttpResponseAndParsedRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.androidnetworking.internal.ANRequestQueue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * One request: a form POST, a multipart upload or a GET download. Each execution makes a new
 * OkHttp call on the client given to the builder (or a shared default client). While a call runs
 * the request is in ANRequestQueue, so it can be cancelled by tag.
 */
public class ANRequest<T extends ANRequest> {
    private static final int FORM = 0;
    private static final int MULTIPART = 1;
    private static final int DOWNLOAD = 2;
    private static final long PROGRESS_INTERVAL_MS = 100;

    private static final Gson GSON = new Gson();
    private static final Type STRING_MAP = new TypeToken<LinkedHashMap<String, String>>() {
    }.getType();
    private static OkHttpClient sDefaultClient;

    private final int kind;
    private final String url;
    private final List<String[]> headers;
    private final Map<String, String> bodyParameters;
    private final Map<String, String> multipartParameters;
    private final Map<String, File> multipartFiles;
    private final String dirPath;
    private final String fileName;
    private final OkHttpClient client;
    private final Object tag;
    private final CacheControl cacheControl;
    private volatile UploadProgressListener uploadProgressListener;
    private volatile DownloadProgressListener downloadProgressListener;
    private volatile boolean cancelled;
    private volatile Call call;

    public ANRequest(PostRequestBuilder builder) {
        this((Builder) builder);
    }

    public ANRequest(MultiPartBuilder builder) {
        this((Builder) builder);
    }

    public ANRequest(DownloadBuilder builder) {
        this((Builder) builder);
    }

    private ANRequest(Builder b) {
        kind = b.kind;
        url = b.url;
        headers = new ArrayList<>(b.headers);
        bodyParameters = new LinkedHashMap<>(b.bodyParameters);
        multipartParameters = new LinkedHashMap<>(b.multipartParameters);
        multipartFiles = new LinkedHashMap<>(b.multipartFiles);
        dirPath = b.dirPath;
        fileName = b.fileName;
        client = b.client;
        tag = b.tag;
        cacheControl = b.cacheControl;
    }

    public Object getTag() {
        return tag;
    }

    @SuppressWarnings("unchecked")
    public T setUploadProgressListener(UploadProgressListener listener) {
        uploadProgressListener = listener;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setDownloadProgressListener(DownloadProgressListener listener) {
        downloadProgressListener = listener;
        return (T) this;
    }

    /** Stops the running call; whoever waits for it gets an ANError with REQUEST_CANCELLED_ERROR. */
    public void cancel(boolean forceCancel) {
        // forceCancel is ignored in this stub, which always cancels the running call. The
        // library's own cancel can turn down a cancel that is not forced once a set progress
        // percentage has been reached.
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    /** Sends the request on the calling thread and parses the answer into objectClass. */
    public <R> ANResponse<R> executeForObject(Class<R> objectClass) {
        Response response = null;
        try {
            Call c = newCall();
            response = execute(c);
            return new ANResponse<>(parse(response, objectClass), null, response);
        } catch (ANError e) {
            return new ANResponse<>(null, e, response);
        } finally {
            finish();
        }
    }

    /** Sends the request on the calling thread. The caller reads and closes the response body. */
    public ANResponse<Response> executeForOkHttpResponse() {
        try {
            Response response = execute(newCall());
            return new ANResponse<>(response, null, response);
        } catch (ANError e) {
            return new ANResponse<>(null, e, null);
        } finally {
            finish();
        }
    }

    /** Sends the request in the background; the listener is called on the main thread. */
    public <R> void getAsOkHttpResponseAndObject(final Class<R> objectClass,
                                                 final OkHttpResponseAndParsedRequestListener<R> listener) {
        final Call c;
        try {
            c = newCall();
        } catch (ANError e) {
            deliverError(listener, e);
            return;
        }
        c.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish();
                deliverError(listener, ioError(call, e));
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    final R result = parse(response, objectClass);
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(response, result);
                        }
                    });
                } catch (ANError e) {
                    deliverError(listener, e);
                } finally {
                    finish();
                }
            }
        });
    }

    private void deliverError(final OkHttpResponseAndParsedRequestListener<?> listener, final ANError error) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    /**
     * A new call for this request, registered in ANRequestQueue until finish(). Fails when the
     * request was cancelled or cannot be built (bad URL, bad header, empty multipart).
     */
    protected Call newCall() throws ANError {
        if (cancelled) {
            throw cancelledError(null);
        }
        Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            throw new ANError(0, null, ANError.CONNECTION_ERROR, e);
        }
        Call c = (client != null ? client : defaultClient()).newCall(request);
        call = c;
        ANRequestQueue.getInstance().addRequest(this);
        if (cancelled) {
            c.cancel();
        }
        return c;
    }

    protected void finish() {
        ANRequestQueue.getInstance().finish(this);
    }

    protected Response execute(Call c) throws ANError {
        try {
            return c.execute();
        } catch (IOException e) {
            throw ioError(c, e);
        }
    }

    protected ANError ioError(Call c, IOException e) {
        if (cancelled || (c != null && c.isCanceled())) {
            return cancelledError(e);
        }
        return new ANError(0, null, ANError.CONNECTION_ERROR, e);
    }

    private static ANError cancelledError(Throwable cause) {
        return new ANError(0, null, ANError.REQUEST_CANCELLED_ERROR, cause);
    }

    /**
     * Reads and closes the body. A status of 400 or more is an error carrying the status and the
     * body; otherwise the body is parsed with Gson (String.class gets the text itself).
     */
    @SuppressWarnings("unchecked")
    protected <R> R parse(Response response, Class<R> objectClass) throws ANError {
        String body;
        try {
            ResponseBody rb = response.body();
            body = rb == null ? "" : rb.string();
        } catch (IOException e) {
            throw ioError(call, e);
        }
        if (response.code() >= 400) {
            throw new ANError(response.code(), body, ANError.RESPONSE_FROM_SERVER_ERROR, null);
        }
        R result;
        try {
            result = objectClass == String.class ? (R) body : GSON.fromJson(body, objectClass);
        } catch (RuntimeException e) {
            throw new ANError(0, body, ANError.PARSE_ERROR, e);
        }
        if (result == null) {
            throw new ANError(0, body, ANError.PARSE_ERROR, null);
        }
        return result;
    }

    /**
     * Writes the body of a download answer to dirPath/fileName (through a temporary file, so a
     * failed download leaves no partial file under the final name), reporting progress.
     */
    protected void saveDownload(Response response) throws ANError {
        File dir = new File(dirPath);
        File file = new File(dir, fileName);
        File part = new File(dir, fileName + ".download");
        try {
            ResponseBody body = response.body();
            if (response.code() >= 400) {
                String text = body == null ? null : body.string();
                throw new ANError(response.code(), text, ANError.RESPONSE_FROM_SERVER_ERROR, null);
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create directory " + dir);
            }
            long total = body == null ? 0 : body.contentLength();
            final DownloadProgressListener listener = downloadProgressListener;
            Progress progress = listener == null ? null : new Progress() {
                @Override
                void deliver(long done, long total) {
                    listener.onProgress(done, total);
                }
            };
            long done = 0;
            if (body != null) {
                InputStream in = body.byteStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (progress != null) {
                            progress.report(done, total, done == total);
                        }
                    }
                } finally {
                    out.close();
                }
            } else if (!part.createNewFile() && !part.isFile()) {
                throw new IOException("cannot create " + part);
            }
            if (progress != null && done > 0 && done != total) {
                progress.report(done, total, true);
            }
            if (file.exists() && !file.delete()) {
                throw new IOException("cannot replace " + file);
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot move " + part + " to " + file);
            }
        } catch (IOException e) {
            throw ioError(call, e);
        } finally {
            response.close();
            if (part.exists()) {
                part.delete();
            }
        }
    }

    private Request buildRequest() {
        Request.Builder rb = new Request.Builder().url(url);
        for (String[] header : headers) {
            rb.addHeader(header[0], header[1]);
        }
        if (cacheControl != null) {
            rb.cacheControl(cacheControl);
        }
        if (kind == DOWNLOAD) {
            return rb.get().build();
        }
        RequestBody body;
        if (kind == MULTIPART) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : multipartParameters.entrySet()) {
                mb.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : multipartFiles.entrySet()) {
                File f = e.getValue();
                String type = URLConnection.getFileNameMap().getContentTypeFor(f.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                mb.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(mediaType, f));
            }
            body = mb.build();
        } else {
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, String> e : bodyParameters.entrySet()) {
                fb.add(e.getKey(), e.getValue());
            }
            body = fb.build();
        }
        return rb.post(withUploadProgress(body)).build();
    }

    private RequestBody withUploadProgress(final RequestBody body) {
        final UploadProgressListener listener = uploadProgressListener;
        if (listener == null) {
            return body;
        }
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                final Progress progress = new Progress() {
                    @Override
                    void deliver(long done, long total) {
                        listener.onProgress(done, total);
                    }
                };
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long done;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        done += byteCount;
                        progress.report(done, total, done == total);
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }

    private static synchronized OkHttpClient defaultClient() {
        if (sDefaultClient == null) {
            sDefaultClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sDefaultClient;
    }

    private static void runOnMainThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Posts progress to the main thread, at most every PROGRESS_INTERVAL_MS unless forced. */
    private abstract static class Progress {
        private long lastPost = Long.MIN_VALUE;

        void report(final long done, final long total, boolean force) {
            long now = System.nanoTime() / 1000000L;
            if (!force && lastPost != Long.MIN_VALUE && now - lastPost < PROGRESS_INTERVAL_MS) {
                return;
            }
            lastPost = now;
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    deliver(done, total);
                }
            });
        }

        abstract void deliver(long done, long total);
    }

    /** Turns an object into string fields the way Gson maps it; one that does not map flat gives none. */
    private static Map<String, String> stringMap(Object object) {
        if (object == null) {
            return Collections.emptyMap();
        }
        try {
            Map<String, String> map = GSON.fromJson(GSON.toJson(object), STRING_MAP);
            return map != null ? map : Collections.<String, String>emptyMap();
        } catch (RuntimeException e) {
            return Collections.emptyMap();
        }
    }

    /** What the builders collect. */
    abstract static class Builder {
        final int kind;
        final String url;
        final List<String[]> headers = new ArrayList<>();
        final Map<String, String> bodyParameters = new LinkedHashMap<>();
        final Map<String, String> multipartParameters = new LinkedHashMap<>();
        final Map<String, File> multipartFiles = new LinkedHashMap<>();
        String dirPath;
        String fileName;
        OkHttpClient client;
        Object tag;
        CacheControl cacheControl;

        Builder(int kind, String url) {
            this.kind = kind;
            this.url = url;
        }

        void header(String name, String value) {
            if (name != null && value != null) {
                headers.add(new String[]{name, value});
            }
        }

        void headersFrom(Object object) {
            for (Map.Entry<String, String> e : stringMap(object).entrySet()) {
                header(e.getKey(), e.getValue());
            }
        }

        static void put(Map<String, String> map, String key, String value) {
            if (key != null && value != null) {
                map.put(key, value);
            }
        }
    }

    /** A form-encoded POST. */
    @SuppressWarnings("unchecked")
    public static class PostRequestBuilder<T extends PostRequestBuilder> extends Builder {

        public PostRequestBuilder(String url) {
            super(FORM, url);
        }

        public T addHeaders(String key, String value) {
            header(key, value);
            return (T) this;
        }

        /** Each field of the object (as Gson names it), or each entry of a map, becomes a header. */
        public T addHeaders(Object headerMap) {
            headersFrom(headerMap);
            return (T) this;
        }

        public T addBodyParameter(String key, String value) {
            put(bodyParameters, key, value);
            return (T) this;
        }

        /**
         * Each field of the object (as Gson names it, superclass fields included, nulls left out),
         * or each entry of a map, becomes a form field. An object with a nested object or list
         * does not map to flat strings and adds nothing.
         */
        public T addBodyParameter(Object object) {
            for (Map.Entry<String, String> e : stringMap(object).entrySet()) {
                put(bodyParameters, e.getKey(), e.getValue());
            }
            return (T) this;
        }

        public T setOkHttpClient(OkHttpClient okHttpClient) {
            client = okHttpClient;
            return (T) this;
        }

        public T setTag(Object tag) {
            this.tag = tag;
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    /** A multipart/form-data POST. */
    @SuppressWarnings("unchecked")
    public static class MultiPartBuilder<T extends MultiPartBuilder> extends Builder {

        public MultiPartBuilder(String url) {
            super(MULTIPART, url);
        }

        public T addHeaders(String key, String value) {
            header(key, value);
            return (T) this;
        }

        public T addMultipartParameter(Map<String, String> parameters) {
            if (parameters != null) {
                for (Map.Entry<String, String> e : parameters.entrySet()) {
                    put(multipartParameters, e.getKey(), e.getValue());
                }
            }
            return (T) this;
        }

        /** The file goes in a part named key, with its own name as the part's filename. */
        public T addMultipartFile(String key, File file) {
            if (key != null && file != null) {
                multipartFiles.put(key, file);
            }
            return (T) this;
        }

        public T addMultipartFile(Map<String, File> files) {
            if (files != null) {
                for (Map.Entry<String, File> e : files.entrySet()) {
                    addMultipartFile(e.getKey(), e.getValue());
                }
            }
            return (T) this;
        }

        public T setOkHttpClient(OkHttpClient okHttpClient) {
            client = okHttpClient;
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    /** A GET whose body is saved to dirPath/fileName. */
    @SuppressWarnings("unchecked")
    public static class DownloadBuilder<T extends DownloadBuilder> extends Builder {

        public DownloadBuilder(String url, String dirPath, String fileName) {
            super(DOWNLOAD, url);
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /** Sends Cache-Control: no-store, so no cache keeps the answer. */
        public T doNotCacheResponse() {
            cacheControl = new CacheControl.Builder().noStore().build();
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
