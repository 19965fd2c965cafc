package app.work;

/**
 * Shared bodies of WorkTaskExecutor's methods that implementations hand over to.
 */
public final class WorkTaskExecutorDefaults {

    private WorkTaskExecutorDefaults() {
    }

    /**
     * Posts the runnable through the executor's main-thread executor.
     */
    public static void executeOnMainThread(WorkTaskExecutor executor, Runnable runnable) {
        executor.getMainThreadExecutor().execute(runnable);
    }
}
