/*
 * Holds process-wide executors that are created once when the class initializes. A caller reaches
 * them through the INSTANCE singleton.
 */
package app.executors;

import resources.ExecutorProvider;

public final class ExecutorHolder {

	public static final ExecutorHolder INSTANCE = new ExecutorHolder();

	private static final ExecutorProvider.Executor primaryExecutor = ExecutorProvider.Factory.create();
	private static final ExecutorProvider.Executor secondaryExecutor = ExecutorProvider.Factory.create();

	/**
	 * Built from secondaryExecutor, so that executor must be initialized first, and it is, because
	 * it is declared above.
	 */
	private static final ExecutorProvider.Executor combinedExecutor = ExecutorProvider.Factory.create(secondaryExecutor);

	private ExecutorHolder() {
	}

	/**
	 * This is the only accessor; it returns the same primary executor on every call.
	 */
	public ExecutorProvider.Executor getPrimaryExecutor() {
		return primaryExecutor;
	}
}
