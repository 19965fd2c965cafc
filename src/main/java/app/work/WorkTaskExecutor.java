package app.work;

import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * An interface to abstract task execution.
 */
public interface WorkTaskExecutor {

    /**
     * @return An executor that is used to execute tasks on the main thread
     */
    Executor getMainThreadExecutor();

    /**
     * @return The coroutine dispatcher that runs on the serial executor.
     */
    CoroutineDispatcher getCoroutineDispatcher();

    /**
     * @return The Executor that can be used to schedule tasks on a background thread.
     */
    SerialExecutor getSerialExecutor();

    /**
     * Runs the runnable on the main thread; the default executor hands this to
     * WorkTaskExecutorDefaults.
     */
    void executeOnMainThread(Runnable runnable);
}
