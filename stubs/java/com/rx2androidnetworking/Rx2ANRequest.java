// Stand-in for the unserved Rx2 Android Networking library (com.rx2androidnetworking): a request whose answer comes as an RxJava 2 Observable.
package com.rx2androidnetworking;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The Observables do the network work on the thread that subscribes (callers add subscribeOn),
 * once per subscription. Disposing cancels the running call. Failures arrive as ANError.
 */
public class Rx2ANRequest extends ANRequest<Rx2ANRequest> {

    public Rx2ANRequest(PostRequestBuilder builder) {
        super(builder);
    }

    public Rx2ANRequest(MultiPartBuilder builder) {
        super(builder);
    }

    public Rx2ANRequest(DownloadBuilder builder) {
        super(builder);
    }

    /** Emits the answer parsed with Gson into objectClass, then completes. */
    public <T> Observable<T> getObjectObservable(final Class<T> objectClass) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    Response response = execute(start(emitter));
                    T result = parse(response, objectClass);
                    emitter.onNext(result);
                    emitter.onComplete();
                } catch (ANError e) {
                    emitter.tryOnError(e);
                } finally {
                    finish();
                }
            }
        });
    }

    /** Downloads to the builder's dirPath/fileName, then emits "success" and completes. */
    public Observable<String> getDownloadObservable() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    Response response = execute(start(emitter));
                    saveDownload(response);
                    emitter.onNext("success");
                    emitter.onComplete();
                } catch (ANError e) {
                    emitter.tryOnError(e);
                } finally {
                    finish();
                }
            }
        });
    }

    private Call start(ObservableEmitter<?> emitter) throws ANError {
        final Call call = newCall();
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                call.cancel();
            }
        });
        return call;
    }

    public static class PostRequestBuilder extends ANRequest.PostRequestBuilder<PostRequestBuilder> {

        public PostRequestBuilder(String url) {
            super(url);
        }

        @Override
        public Rx2ANRequest build() {
            return new Rx2ANRequest(this);
        }
    }

    public static class MultiPartBuilder extends ANRequest.MultiPartBuilder<MultiPartBuilder> {

        public MultiPartBuilder(String url) {
            super(url);
        }

        @Override
        public Rx2ANRequest build() {
            return new Rx2ANRequest(this);
        }
    }

    public static class DownloadBuilder extends ANRequest.DownloadBuilder<DownloadBuilder> {

        public DownloadBuilder(String url, String dirPath, String fileName) {
            super(url, dirPath, fileName);
        }

        @Override
        public Rx2ANRequest build() {
            return new Rx2ANRequest(this);
        }
    }
}
