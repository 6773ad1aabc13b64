// Stand-in for RxHttp's rxhttp.wrapper.param.ObservableProgress: passes a request's progress to a consumer on a scheduler.
package rxhttp.wrapper.param;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.entity.Progress;

public final class ObservableProgress<T> extends Observable<T> {
    private final Observable<T> source;
    private final int capacity;
    private final Scheduler scheduler;
    private final Consumer<Progress> consumer;

    public ObservableProgress(Observable<T> source, int capacity, Scheduler scheduler, Consumer<Progress> consumer) {
        this.source = source;
        this.capacity = capacity;
        this.scheduler = scheduler;
        this.consumer = consumer;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new ProgressObserver<>(observer, this));
    }

    private static final class ProgressObserver<T> implements Observer<T>, ProgressCallback {
        private final Observer<? super T> downstream;
        private final ObservableProgress<T> parent;
        // progress events not yet handed to the consumer; beyond capacity, intermediate ones are dropped
        private final AtomicInteger pending = new AtomicInteger();

        ProgressObserver(Observer<? super T> downstream, ObservableProgress<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public void onProgress(int progress, long currentSize, long totalSize) {
            if (progress < 100 && pending.get() >= parent.capacity) return;
            pending.incrementAndGet();
            Progress p = new Progress(progress, currentSize, totalSize);
            parent.scheduler.scheduleDirect(() -> {
                pending.decrementAndGet();
                try {
                    parent.consumer.accept(p);
                } catch (Throwable t) {
                    RxJavaPlugins.onError(t);
                }
            });
        }

        @Override public void onSubscribe(Disposable d) { downstream.onSubscribe(d); }

        @Override public void onNext(T t) { downstream.onNext(t); }

        @Override public void onError(Throwable e) { downstream.onError(e); }

        @Override public void onComplete() { downstream.onComplete(); }
    }
}
