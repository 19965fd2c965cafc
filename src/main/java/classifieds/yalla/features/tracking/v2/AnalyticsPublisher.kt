package classifieds.yalla.features.tracking.v2

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class AnalyticsPublisher {

    private val subject: PublishSubject<V7.a_2> = PublishSubject.create()

    /**
     * Subscribed during construction, so actions published afterwards reach the subscriber and run
     * in the order received.
     */
    private val subscription: Disposable =
        subject.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .subscribe { action -> action.run() }

    fun publish(action: V7.a_2) {
        subject.onNext(action)
    }

}
