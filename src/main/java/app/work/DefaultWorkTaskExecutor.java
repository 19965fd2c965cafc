/*
 * Provides WorkTaskExecutor's execution paths. A main-thread executor posts to a Handler on the
 * main looper. A serial executor wraps the given background executor. A coroutine dispatcher is
 * built on that same serial executor, so coroutine work is ordered together with the serial tasks.
 */
package app.work;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class DefaultWorkTaskExecutor implements WorkTaskExecutor {

    /**
     * Binds explicitly to the main looper rather than the caller's, so the executor can be
     * constructed on any thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final SerialExecutorImpl serialExecutor;
    private final CoroutineDispatcher coroutineDispatcher;

    private final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // post only queues the command, so it runs later even when execute is called from the
            // main thread.
            mainHandler.post(command);
        }
    };

    /**
     * Wraps the given background executor in a serial executor and a coroutine dispatcher.
     */
    public DefaultWorkTaskExecutor(Executor backgroundThreadExecutor) {
        serialExecutor = new SerialExecutorImpl(backgroundThreadExecutor);
        // The dispatcher must be built after serialExecutor is assigned, because it wraps that
        // very instance.
        coroutineDispatcher = ExecutorsKt.from(serialExecutor);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public CoroutineDispatcher getCoroutineDispatcher() {
        return coroutineDispatcher;
    }

    @Override
    public void executeOnMainThread(Runnable runnable) {
        WorkTaskExecutorDefaults.executeOnMainThread(this, runnable);
    }

    /**
     * Narrows the declared SerialExecutor return type to SerialExecutorImpl.
     */
    @Override
    public SerialExecutorImpl getSerialExecutor() {
        return serialExecutor;
    }
}
