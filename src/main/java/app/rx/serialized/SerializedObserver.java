package app.rx.serialized;

import Db.p_2;

import Gb.b_2;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.NotificationLite;

/**
 * Serializes access to the onNext, onError and onComplete methods of another Observer.
 * <p>
 * Events arriving while another event is being delivered are queued and then
 * delivered by the thread that is currently emitting.
 */
public final class SerializedObserver implements p_2, b_2 {

    final p_2 downstream;
    final boolean delayError;

    b_2 upstream;

    boolean emitting;

    io.reactivex.internal.util.a_2 queue;

    volatile boolean done;

    /**
     * Construct a SerializedObserver by wrapping the given actual Observer.
     * @param actual the actual Observer, not null (not verified)
     */
    public SerializedObserver(p_2 actual) {
        this(actual, false);
    }

    /**
     * Construct a SerializedObserver by wrapping the given actual Observer and optionally
     * delaying the errors till all regular values have been emitted
     * from the internal buffer.
     * @param actual the actual Observer, not null (not verified)
     * @param delayError if true, errors are emitted after regular values have been emitted
     */
    public SerializedObserver(p_2 actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    @Override
    public void a(b_2 d) {
        // Only the first disposable is accepted, so a second call leaves upstream unchanged and
        // does not notify downstream again.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.a(this);
        }
    }

    @Override
    public void b(Object t) {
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
                io.reactivex.internal.util.a_2 q = queue;
                if (q == null) {
                    q = new io.reactivex.internal.util.a_2(4);
                    queue = q;
                }
                q.b(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }
        // Delivery happens outside the lock, so a reentrant call only queues; drainLoop then
        // delivers whatever arrived in the meantime.
        downstream.b(t);
        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // A second error is never delivered downstream.
            Ob.a_2.s(t);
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
                        io.reactivex.internal.util.a_2 q = queue;
                        if (q == null) {
                            q = new io.reactivex.internal.util.a_2(4);
                            queue = q;
                        }
                        Object o = NotificationLite.error(t);
                        // delayError decides whether the error goes behind the items already
                        // queued or is added by the other queue method.
                        if (delayError) {
                            q.b(o);
                        } else {
                            q.d(o);
                        }
                        return;
                    }
                    emitting = true;
                }
            }
            if (reportError) {
                Ob.a_2.s(t);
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
                io.reactivex.internal.util.a_2 q = queue;
                if (q == null) {
                    q = new io.reactivex.internal.util.a_2(4);
                    queue = q;
                }
                q.b(NotificationLite.complete());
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
        io.reactivex.internal.util.a_2 q;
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
            if (q.a(downstream)) {
                return;
            }
        }
    }
}
