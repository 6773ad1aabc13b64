/*
 * Wraps a single OkHttp call as an RxJava Observable that emits one parsed value and then
 * completes, or emits an error. On subscribe it picks a blocking or an enqueued emitter from
 * isSync and hands it to the observer as its Disposable. If progress is enabled, it wires a
 * progress callback into either the stream parser or the body param, then starts the call.
 * observeProgressOn sets progressEnabled before wrapping this source in ObservableProgress, so the
 * flag must be set before subscription for progress to be attached. Disposing the emitter cancels
 * the call and stops later onNext/onComplete signals.
 */
package app.observe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import rxhttp.wrapper.BodyParamFactory;
import rxhttp.wrapper.CallFactory;
import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.param.ObservableProgress;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.StreamParser;
import rxhttp.wrapper.utils.LogUtil;

public final class CallObservable<T> extends Observable<T> {

    public final CallFactory callFactory;
    public final Parser<T> parser;
    /**
     * Chooses between a blocking execute on the subscribing thread and an OkHttp enqueue; it is
     * read once per subscription in subscribeActual.
     */
    public boolean isSync = false;
    /**
     * Set only by observeProgressOn; subscribeActual attaches a progress callback only when this
     * is true and the observer is a ProgressCallback.
     */
    public boolean progressEnabled = false;

    public CallObservable(CallFactory callFactory, Parser<T> parser) {
        this.callFactory = callFactory;
        this.parser = parser;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        SyncCallEmitter<T> emitter;
        if (isSync) {
            emitter = new SyncCallEmitter<>(observer, callFactory, parser);
        } else {
            emitter = new AsyncCallEmitter<>(observer, callFactory, parser);
        }
        // onSubscribe comes before the call starts so the observer can dispose early; the check
        // below then skips creating any request.
        observer.onSubscribe(emitter);
        if (emitter.isDisposed()) return;
        // A StreamParser takes priority and reports progress through the parser; otherwise the
        // body param of a BodyParamFactory gets the callback; if neither matches, nothing is
        // attached.
        if (progressEnabled && observer instanceof ProgressCallback) {
            ProgressCallback progressListener = (ProgressCallback) observer;
            if (parser instanceof StreamParser) {
                ((StreamParser) parser).setProgressCallback(progressListener);
            } else if (callFactory instanceof BodyParamFactory) {
                ((BodyParamFactory) callFactory).getParam().setProgressCallback(progressListener);
            }
        }
        // For the sync emitter this blocks the subscribing thread until the response is parsed.
        emitter.run();
    }


    //***************************************** 进度监听(使用默认线程切换 -> AndroidSchedulers.mainThread()) ***********************
    public Observable<T> observeProgress(int capacity, Consumer<Progress> onProgress) {
        return observeProgressOn(capacity, AndroidSchedulers.mainThread(), onProgress);
    }

    //***************************************** 进度监听(指定线程切换) **********************************************************
    public Observable<T> observeProgressOn(int capacity, Scheduler scheduler,
        Consumer<Progress> onProgress) {
        // Capacity must lie in 2..100 inclusive; for example, 1 or 101 throws before any state
        // changes.
        if (capacity < 2 || capacity > 100) {
            throw new IllegalArgumentException("capacity must be in [2..100], but it was " + capacity);
        }
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Progress needs either a StreamParser or a BodyParamFactory to attach the callback to, so
        // without one this fails fast rather than silently reporting nothing.
        if (!(parser instanceof StreamParser)
            && !(callFactory instanceof BodyParamFactory)) {
            throw new UnsupportedOperationException("parser is " + parser.getClass().getSimpleName()
                + ", callFactory is " + callFactory.getClass().getSimpleName());
        }
        // Mutates this instance, so every later subscription to it also wires progress.
        progressEnabled = true;
        return new ObservableProgress<>(this, capacity, scheduler, onProgress);
    }


    //***************************************** 进度监听(使用默认线程切换 -> AndroidSchedulers.mainThread(), 默认步长2) **********************
    public Observable<T> observeProgressDefault(Consumer<Progress> onProgress) {
        // A step of 2 is the smallest capacity observeProgressOn accepts.
        return observeProgress(2, onProgress);
    }


    /**
     * Disposable that runs the call with a blocking execute and delivers the parsed result; the
     * async subclass reuses its fields, error handling and dispose.
     */
    public static class SyncCallEmitter<T> implements Disposable {

        public final CallFactory callFactory;
        public final Parser<T> parser;
        public final Observer<? super T> observer;
        /**
         * Volatile because dispose may run on another thread while the call executes or its
         * callback fires.
         */
        public volatile boolean disposed;
        /**
         * Assigned when run starts and null before then, which dispose checks for.
         */
        public Call call;

        public AtomicReference<Disposable> upstream;

        public SyncCallEmitter(Observer<? super T> observer, CallFactory callFactory,
            Parser<T> parser) {
            this.observer = observer;
            this.callFactory = callFactory;
            this.parser = parser;
            this.upstream=new AtomicReference<>();
        }

        public void run() {
            call = callFactory.newCall();
            try {
                Response response = call.execute();
                T t = parser.onParse(response);
                // A null parse result is turned into an error, since RxJava observers do not
                // accept null items.
                Objects.requireNonNull(t, "The onParse function returned a null value.");
                // disposed is checked before each signal, so disposing between them also
                // suppresses onComplete.
                if (!disposed) observer.onNext(t);
                if (!disposed) observer.onComplete();
            } catch (Throwable throwable) {
                // Network IOExceptions, parser exceptions and the null check all end up here.
                handleError(call, throwable);
            }

        }

        public void handleError(Call call, Throwable throwable) {
            // Logs with the request URL before routing the error, so errors that arrive after
            // disposal are logged too.
            LogUtil.log(call.request().url().toString(), throwable);
            // Fatal errors are rethrown here instead of being delivered to the observer.
            Exceptions.throwIfFatal(throwable);
            // A disposed observer must not receive signals, so the error goes to the global RxJava
            // error handler instead.
            if (!disposed) {
                observer.onError(throwable);
            } else {
                RxJavaPlugins.onError(throwable);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(upstream);
            // The flag is set before cancel, so the failure that cancellation triggers reaches
            // RxJavaPlugins through handleError rather than the observer.
            disposed = true;
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /**
     * Enqueues the call on OkHttp's dispatcher and receives the outcome through the Callback
     * methods instead of blocking the subscriber.
     */
    public static class AsyncCallEmitter<T> extends SyncCallEmitter<T> implements Callback {

        public AsyncCallEmitter(Observer<? super T> observer, CallFactory callFactory,
            Parser<T> parser) {
            super(observer, callFactory, parser);
        }

        @Override
        public void run() {
            call = callFactory.newCall();
            // Returns immediately; the result arrives later through onFailure or onResponse on
            // this object.
            call.enqueue(this);
        }

        @Override
        public void onFailure(Call call, IOException throwable) {
            handleError(call, throwable);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                // Parsing runs on the OkHttp callback thread, so observer signals are delivered
                // there unless a scheduler moves them.
                T t = parser.onParse(response);
                Objects.requireNonNull(t, "The onParse function returned a null value.");
                if (!disposed) observer.onNext(t);
                if (!disposed) observer.onComplete();
            } catch (Throwable throwable) {
                handleError(call, throwable);
            }

        }
    }
}
