/*
 * Wraps an RxJava Subject so that it can be used as an event bus channel. Every Observer and
 * Subject method forwards to the inner subject. The private constructor means the only way to get
 * an instance is through the companion factories, so the inner subject is always a PublishSubject
 * or a BehaviorSubject.
 */
package classifieds.yalla.shared.eventbus

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class EventSubject<T> private constructor(
         private val subject: Subject<T>
) : Subject<T>() {

    // Errors are passed on wrapped in EventSubjectThrowable
    override fun onError(t: Throwable) {
        subject.onError(EventSubjectThrowable(t))
    }

    override fun onSubscribe(d: Disposable) {
        subject.onSubscribe(d)
    }

    override fun onNext(o: T) {
        subject.onNext(o)
    }

    /**
     * Observers subscribe straight to the inner subject, so a behavior-backed instance still
     * replays its latest value to each new subscriber.
     */
    override fun subscribeActual(observer: Observer<in T>) {
        subject.subscribe(observer)
    }

    override fun onComplete() {
        subject.onComplete()
    }

    override fun hasObservers(): Boolean {
        return subject.hasObservers()
    }

    override fun hasThrowable(): Boolean {
        return subject.hasThrowable()
    }

    override fun hasComplete(): Boolean {
        return subject.hasComplete()
    }

    /**
     * After onError this returns the wrapper exception, not the original error passed in, because
     * the inner subject only ever receives the wrapper.
     */
    override fun getThrowable(): Throwable? {
        return subject.throwable
    }

    companion object {

        fun <T> createPublishSubject(): EventSubject<T> {
            return EventSubject(PublishSubject.create<T>())
        }

        /**
         * New subscribers get nothing until the first onNext, then the latest value.
         */
        fun <T> createBehaviorSubject(): EventSubject<T> {
            return EventSubject(BehaviorSubject.create<T>())
        }

        /**
         * Subscribers immediately receive the default until a newer value is pushed.
         */
        fun <T> createWithDefault(default: T): EventSubject<T> {
            return EventSubject(BehaviorSubject.createDefault(default))
        }
    }

    /**
     * The original error is kept as the cause.
     */
    class EventSubjectThrowable(cause: Throwable): Throwable(cause)
}
