/*
 * Thread helpers for font loading. createBackgroundExecutor builds a pool of at most one thread
 * that runs at a chosen Android thread priority and stops when idle. executeWithCallback runs a
 * Callable on any executor and posts its result to a Consumer on the main Handler, and
 * runWithTimeout blocks the caller for a bounded wait. FontLoader uses these three, while
 * FontRequestApi uses createHandlerExecutor to turn a Handler into an Executor.
 */
package fonts.provider;

import android.os.Handler;
import android.os.Process;

import app.pool2.Consumer;
import util.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

abstract class FontExecutors {

    static ThreadPoolExecutor createBackgroundExecutor(String threadName, int prio, int keepAliveTime) {
        ThreadFactory threadFactory = new PriorityThreadFactory(threadName, prio);
        // With core size 0, maximum 1 and an unbounded queue, tasks never get more than one
        // thread, so they run one after another in submission order and the queue never rejects
        // for lack of room. keepAliveTime is in milliseconds: FontLoader passes 10000, so its
        // thread ends after 10 s idle and a new one is made for the next task.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1,
                keepAliveTime, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(),
                threadFactory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    static Executor createHandlerExecutor(final Handler handler) {
        return new HandlerExecutor(handler);
    }

    static void executeWithCallback(Executor executor, Callable fontLoadingCallable, Consumer reply) {
        // The Callable runs on the executor's thread, and CallbackRunnable then posts the result
        // to the handler from ReflectLoader.getMainHandler(), so reply runs there rather than on
        // the worker.
        executor.execute(new CallbackRunnable(ReflectLoader.getMainHandler(), fontLoadingCallable, reply));
    }

    /**
     * Blocks the caller for up to timeoutInMillis. A task failure is rethrown as a
     * RuntimeException wrapping the ExecutionException, and a timeout becomes
     * InterruptedException("timeout"), so callers treat timeout and interruption alike. On timeout
     * the task is not cancelled and keeps running on the executor.
     */
    static <T> T runWithTimeout(ExecutorService executor, Callable<T> callable, int timeoutInMillis)
            throws InterruptedException {
        final Future<T> task = executor.submit(callable);
        try {
            long millis = timeoutInMillis;
            return task.get(millis, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        }
    }

    private static class HandlerExecutor implements Executor {
        private final Handler handler;

        HandlerExecutor(Handler handler) {
            this.handler = (Handler) Preconditions.checkNotNull(handler);
        }

        @Override
        public void execute(Runnable command) {
            // Handler.post returns false when the handler's Looper is exiting, and that case is
            // surfaced as RejectedExecutionException, as the Executor contract expects, instead of
            // the command being dropped silently.
            if (!handler
                    .post((Runnable) Preconditions.checkNotNull(command))) {
                throw new RejectedExecutionException(handler + " is shutting down");
            }
        }
    }

    private static class CallbackRunnable implements Runnable {
        private Callable callable;
        private Consumer callback;
        private Handler handler;

        CallbackRunnable(Handler callbackHandler, Callable callable, Consumer callback) {
            this.callable = callable;
            this.callback = callback;
            this.handler = callbackHandler;
        }

        public void run() {
            Object result = null;
            try {
                result = callable.call();
            } catch (Exception exception) {
                // A failed call is reported as null.
            }
            // Because any exception yields null, the Consumer must accept null; FontLoader maps it
            // to result code -3.
            final Object obj = result;

            final Consumer callback = this.callback;
            // The Consumer runs on the handler's thread, not on the thread that ran the Callable,
            // and the locals are final so the anonymous Runnable can capture them.
            this.handler.post(new Runnable() {
                public void run() {
                    callback.accept(obj);
                }
            });
        }
    }

    private static class PriorityThreadFactory implements ThreadFactory {
        private String threadName;
        private int priority;

        PriorityThreadFactory(String threadName, int priority) {
            this.threadName = threadName;
            this.priority = priority;
        }

        public Thread newThread(Runnable runnable) {
            return new PriorityThread(runnable, threadName, priority);
        }

        private static class PriorityThread extends Thread {
            private final int priority;

            PriorityThread(Runnable runnable, String name, int priority) {
                super(runnable, name);
                this.priority = priority;
            }

            public void run() {
                // The priority is set inside run because Process.setThreadPriority(int) applies to
                // the calling thread; setting it in the constructor would change the creating
                // thread instead.
                Process.setThreadPriority(priority);
                super.run();
            }
        }
    }
}
