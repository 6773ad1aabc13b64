package app.observe;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import rxhttp.wrapper.param.ObservableProgress;
import rxhttp.wrapper.parse.StreamParser;

/**
 * Observable that runs one OkHttp call per subscription, blocking on the subscribing thread when
 * isSync is set and enqueued otherwise, then emits the single parsed result and completes.
 */
public final class CallObservable<T> extends reactive.ObservableBase<T> {

    public final calls.CallFactory callFactory;
    public final parsers.ResponseParser<T> parser;
    public boolean isSync = false;
    public boolean progressEnabled = false;

    public CallObservable(calls.CallFactory callFactory, parsers.ResponseParser<T> parser) {
        this.callFactory = callFactory;
        this.parser = parser;
    }

    @Override
    public void subscribeActual(reactive.ValueObserver<? super T> observer) {
        SyncCallEmitter<T> emitter;
        if (isSync) {
            emitter = new SyncCallEmitter<>(observer, callFactory, parser);
        } else {
            emitter = new AsyncCallEmitter<>(observer, callFactory, parser);
        }
        // onSubscribe comes first so the observer can dispose before any call exists; the disposed
        // check then skips the request entirely.
        observer.onSubscribe(emitter);
        if (emitter.isDisposed()) return;
        // The listener must be attached before run(), because run() creates the call. A
        // StreamParser receives it in preference to the call factory's param.
        if (progressEnabled && observer instanceof callbacks.ProgressListener) {
            callbacks.ProgressListener progressListener = (callbacks.ProgressListener) observer;
            if (parser instanceof StreamParser) {
                ((StreamParser) parser).OooO00o(progressListener);
            } else if (callFactory instanceof calls.ParamCallFactory) {
                ((calls.ParamCallFactory) callFactory).getParam().setProgressCallback(progressListener);
            }
        }
        emitter.run();
    }


    //***************************************** 进度监听(使用默认线程切换 -> schedulers.CallbackSchedulers.defaultScheduler()) ***********************
    public reactive.ObservableBase<T> observeProgress(int capacity, functions.ValueConsumer<entity.ProgressInfo> onProgress) {
        return observeProgressOn(capacity, schedulers.CallbackSchedulers.defaultScheduler(), onProgress);
    }

    //***************************************** 进度监听(指定线程切换) **********************************************************
    public reactive.ObservableBase<T> observeProgressOn(int capacity, reactive.TaskScheduler scheduler,
        functions.ValueConsumer<entity.ProgressInfo> onProgress) {
        if (capacity < 2 || capacity > 100) {
            throw new IllegalArgumentException("capacity must be in [2..100], but it was " + capacity);
        }
        Objects.requireNonNull(scheduler, "scheduler is null");
        // At least one of the two routes used in subscribeActual must exist, or progress could
        // never be reported.
        if (!(parser instanceof StreamParser)
            && !(callFactory instanceof calls.ParamCallFactory)) {
            throw new UnsupportedOperationException("parser is " + parser.getClass().getSimpleName()
                + ", callFactory is " + callFactory.getClass().getSimpleName());
        }
        // The flag is set on this instance, so every later subscription attaches progress when its
        // observer is a ProgressListener, not only subscriptions through the returned wrapper.
        progressEnabled = true;
        return new ObservableProgress<>(this, capacity, scheduler, onProgress);
    }


    //***************************************** 进度监听(使用默认线程切换 -> schedulers.CallbackSchedulers.defaultScheduler(), 默认步长2) **********************
    public reactive.ObservableBase<T> observeProgressDefault(functions.ValueConsumer<entity.ProgressInfo> onProgress) {
        // Capacity 2 is the smallest value observeProgressOn accepts.
        return observeProgress(2, onProgress);
    }


    public static class SyncCallEmitter<T> implements disposables.DisposableHandle {

        public final calls.CallFactory callFactory;
        public final parsers.ResponseParser<T> parser;
        public final reactive.ValueObserver<? super T> observer;
        public volatile boolean disposed;
        public Call call;

        public AtomicReference<disposables.DisposableHandle> upstream;

        public SyncCallEmitter(reactive.ValueObserver<? super T> observer, calls.CallFactory callFactory,
            parsers.ResponseParser<T> parser) {
            this.observer = observer;
            this.callFactory = callFactory;
            this.parser = parser;
            this.upstream=new AtomicReference<>();
        }

        public void run() {
            // Created outside the try, so a newCall failure reaches the caller rather than
            // onError. handleError also relies on call being non-null.
            call = callFactory.newCall();
            try {
                Response response = call.execute();
                T t = parser.onParse(response);
                // Inside the try, so a null parse result reaches onError like any other failure.
                Objects.requireNonNull(t, "The onParse function returned a null value.");
                // Disposal is checked again before each signal; disposing after onNext suppresses
                // onComplete.
                if (!disposed) observer.onNext(t);
                if (!disposed) observer.onComplete();
            } catch (Throwable throwable) {
                handleError(call, throwable);
            }

        }

        /**
         * The error is logged even after disposal. Once the observer is gone, the error goes to
         * the undeliverable hook instead of being dropped.
         */
        public void handleError(Call call, Throwable throwable) {
            logging.RequestLogger.logError(call.request().url().toString(), throwable);
            errors.FatalErrors.throwIfFatal(throwable);
            if (!disposed) {
                observer.onError(throwable);
            } else {
                hooks.ErrorHooks.onUndeliverable(throwable);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.OooO00o(upstream);
            // disposed is set before cancel(), so the IOException caused by cancelling goes to the
            // undeliverable hook, not onError. call is still null if disposal happens before
            // run(), and then there is nothing to cancel.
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

    public static class AsyncCallEmitter<T> extends SyncCallEmitter<T> implements Callback {

        public AsyncCallEmitter(reactive.ValueObserver<? super T> observer, calls.CallFactory callFactory,
            parsers.ResponseParser<T> parser) {
            super(observer, callFactory, parser);
        }

        @Override
        public void run() {
            // enqueue returns at once. onResponse or onFailure run later on OkHttp's dispatcher
            // thread, and parsing happens there too.
            call = callFactory.newCall();
            call.enqueue(this);
        }

        @Override
        public void onFailure(Call call, IOException throwable) {
            handleError(call, throwable);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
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
