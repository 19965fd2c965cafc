/*
 * Runs published analytics actions off the caller's thread on the computation scheduler, one at a
 * time, in the order they were published.
 */
package classifieds.yalla.features.tracking.v2

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class AnalyticsPublisher {

    private val subject: PublishSubject<Action> = PublishSubject.create()

    /**
     * The subscription is made at construction, so every action published afterwards reaches this
     * consumer.
     */
    private val subscription: Disposable =
        subject.subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .subscribe { action ->
                try {
                    action.run()
                } catch (e: Exception) {
                    // a failing action does not stop the actions published after it
                }
            }

    fun publish(action: Action) {
        subject.onNext(action)
    }

}
