/*
 * Thread factory that gives each new thread a numbered name: the first is "ot#1", the next "ot#2",
 * and so on.
 */
package app.install;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "ot#" + threadCounter.getAndIncrement());
    }
}
