/*
 * Runs each queued typing task's action once its timestamp plus the configured typing timeout has
 * passed. Each published task goes through a BehaviorProcessor, whose doOnNext puts it in a
 * priority queue in place of any equal task. A subscriber on a new thread then checks the queue
 * head until the queue is empty. Every publish call hands back the one shared subscription.
 */
package classifieds.yalla.features.messenger.typing

import io.reactivex.disposables.Disposable
import classifieds.yalla.features.messenger.shared.ConstantsProvider
import io.reactivex.processors.BehaviorProcessor
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit

class TypingTaskScheduler(
    private val constantsProvider: ConstantsProvider
) {
    private val typingQueue = PriorityBlockingQueue<TypingTask>()
    private var processor = BehaviorProcessor.t<TypingTask>()
    private val typingDisposable: Disposable = processor
        .onBackpressureLatest()
        .doOnNext {
            // Replaces an equal task that is already queued.
            typingQueue.remove(it)
            typingQueue.add(it)
        }
        .observeOn(io.reactivex.schedulers.Schedulers.newThread())
        .subscribe {
            // Spins until every queued task has expired and been run.
            while (typingQueue.isNotEmpty()) {
                // Only the head is checked, so TypingTask's ordering decides which task can fire
                // first.
                val task = typingQueue.peek()
                task?.let {
                    // With a 5 second timeout and a timestamp of 1000 ms, the action runs once the
                    // clock reads 6000 ms or more.
                    if (System.currentTimeMillis() >= it.timestamp + TimeUnit.SECONDS.toMillis(constantsProvider.typingTimeoutSeconds())) {
                        it.action.invoke()
                        typingQueue.remove(it)
                    }
                }
            }
        }

    fun publishTyping(typing: TypingTask): Disposable {
        processor.onNext(typing)
        // Disposing the returned value ends processing for every task, not just this one.
        return typingDisposable
    }
}
