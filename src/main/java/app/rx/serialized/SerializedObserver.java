package app.rx.serialized;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.NotificationLite;

/**
 * Serializes access to the onNext, onError and onComplete methods of another Observer.
 * <p>
 * Events arriving while another event is being delivered are queued and then
 * delivered by the thread that is currently emitting.
 */
public final class SerializedObserver implements Observer, Disposable {

    final Observer downstream;
    final boolean delayError;

    Disposable upstream;

    boolean emitting;

    io.reactivex.internal.util.AppendOnlyLinkedArrayList queue;

    volatile boolean done;

    /**
     * Construct a SerializedObserver by wrapping the given actual Observer.
     * @param actual the actual Observer, not null (not verified)
     */
    public SerializedObserver(Observer actual) {
        this(actual, false);
    }

    /**
     * Construct a SerializedObserver by wrapping the given actual Observer and optionally
     * delaying the errors till all regular values have been emitted
     * from the internal buffer.
     * @param actual the actual Observer, not null (not verified)
     * @param delayError if true, errors are emitted after regular values have been emitted
     */
    public SerializedObserver(Observer actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only the first disposable is accepted, so a second call leaves upstream unchanged and
        // does not notify downstream again.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object t) {
        // This is a cheap check without the lock; done is volatile and is checked again under the
        // lock.
        if (done) {
            return;
        }
        // A null item becomes an error: upstream is disposed and a NullPointerException is sent
        // through onError.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread is emitting, so the item is queued for that thread to drain; the
            // queue is created on first use.
            if (emitting) {
                io.reactivex.internal.util.AppendOnlyLinkedArrayList q = queue;
                if (q == null) {
                    q = new io.reactivex.internal.util.AppendOnlyLinkedArrayList(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }
        // Delivery happens outside the lock, so a reentrant call only queues; drainLoop then
        // delivers whatever arrived in the meantime.
        downstream.onNext(t);
        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // A second error is never delivered downstream.
            io.reactivex.plugins.RxJavaPlugins.onError(t);
        } else {
            boolean reportError = false;
            synchronized (this) {
                if (done) {
                    reportError = true;
                } else {
                    // done is set before the error is queued or delivered, so later items and
                    // completions are ignored.
                    done = true;
                    if (emitting) {
                        io.reactivex.internal.util.AppendOnlyLinkedArrayList q = queue;
                        if (q == null) {
                            q = new io.reactivex.internal.util.AppendOnlyLinkedArrayList(4);
                            queue = q;
                        }
                        Object o = NotificationLite.error(t);
                        // delayError decides whether the error goes behind the items already
                        // queued or is added by the other queue method.
                        if (delayError) {
                            q.add(o);
                        } else {
                            q.setFirst(o);
                        }
                        return;
                    }
                    emitting = true;
                }
            }
            if (reportError) {
                io.reactivex.plugins.RxJavaPlugins.onError(t);
                return;
            }

            downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                io.reactivex.internal.util.AppendOnlyLinkedArrayList q = queue;
                if (q == null) {
                    q = new io.reactivex.internal.util.AppendOnlyLinkedArrayList(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            // done and emitting are set together under the lock, so concurrent calls see a
            // finished observer.
            done = true;
            emitting = true;
        }
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    /** Delivers queued events until the queue is empty or a terminal event was delivered. */
    void drainLoop() {
        io.reactivex.internal.util.AppendOnlyLinkedArrayList q;
        for (;;) {
            // The whole queue is taken and cleared under the lock; emitting is reset only when no
            // queue remains, so no event is stranded between the check and the reset.
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // A true result means a terminal event went out; the loop stops and emitting stays
            // set, so nothing else is delivered.
            if (q.accept(downstream)) {
                return;
            }
        }
    }
}
