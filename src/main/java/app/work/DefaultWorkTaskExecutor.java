package app.work;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.E_2;

import java.util.concurrent.Executor;

import kotlinx.coroutines.J_2;
import kotlinx.coroutines.p0_2;

public class DefaultWorkTaskExecutor implements WorkTaskExecutor {

    /**
     * Bound to the main looper, so everything posted runs on the main thread in post order.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final E_2 serialExecutor;
    private final J_2 coroutineDispatcher;

    /**
     * Always posts, even when called from the main thread, so the command never runs inline.
     */
    private final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    /**
     * Wraps the given background executor in a serial executor and a coroutine dispatcher.
     */
    public DefaultWorkTaskExecutor(Executor backgroundThreadExecutor) {
        serialExecutor = new E_2(backgroundThreadExecutor);
        // Built from serialExecutor, which must already be assigned, not from the raw background
        // executor.
        coroutineDispatcher = p0_2.b(serialExecutor);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public J_2 getCoroutineDispatcher() {
        return coroutineDispatcher;
    }

    @Override
    public void executeOnMainThread(Runnable runnable) {
        WorkTaskExecutorDefaults.executeOnMainThread(this, runnable);
    }

    /**
     * Narrows the declared SerialTaskExecutor return type to E_2.
     */
    @Override
    public E_2 getSerialExecutor() {
        return serialExecutor;
    }
}
