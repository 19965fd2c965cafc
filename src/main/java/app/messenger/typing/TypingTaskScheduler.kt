/*
 * Runs each queued TypingTask once interval seconds have passed since its time. schedule() pushes
 * tasks into a processor that enqueues them with one task per id, and a new thread then drains the
 * time-ordered queue.
 */
package app.messenger.typing

import io.reactivex.disposables.Disposable
import classifieds.yalla.features.messenger.shared.RefreshInterval
import io.reactivex.processors.BehaviorProcessor
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit

class TypingTaskScheduler(
    private val constantsProvider: RefreshInterval
) {
    private val queue = PriorityBlockingQueue<TypingTask>()

    private var processor: BehaviorProcessor<TypingTask> = BehaviorProcessor.create()

    /**
     * doOnNext runs on the thread calling schedule(), before observeOn, so the queue already holds
     * the task when dispatch starts.
     */
    private val disposable: Disposable = processor.onBackpressureLatest()
        .doOnNext { typing -> enqueueTask(typing) }
        .observeOn(io.reactivex.schedulers.Schedulers.newThread())
        .subscribe { typing -> dispatchTask(typing) }

    private fun enqueueTask(typing: TypingTask) {
        // Removing first lets a new task replace a queued one with the same id.
        queue.remove(typing)
        queue.add(typing)
    }

    private fun dispatchTask(typing: TypingTask) {
        while (!queue.isEmpty()) {
            val task: TypingTask? = queue.peek()
            if (task != null) {
                // A time of 1000 ms with an interval of 3 gives a dueTime of 4000 ms, and the loop
                // keeps rechecking the head until then.
                val dueTime = task.time + TimeUnit.SECONDS.toMillis(constantsProvider.interval)
                if (System.currentTimeMillis() >= dueTime) {
                    task.task.invoke()
                    queue.remove(task)
                }
            }
        }
    }

    fun schedule(typingTask: TypingTask): Disposable {
        processor.onNext(typingTask)

        return disposable
    }
}
