/*
 * Runs RxJava work on the thread of an Android Handler by wrapping each task in a
 * ScheduledRunnable and posting it as a delayed Message. Direct scheduling posts straight to the
 * handler. Each worker tags its messages with itself, so a single dispose call can drop all of
 * them. When async is true, every posted message is marked asynchronous.
 */
package app.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

/**
 * Scheduler of {@link android.os.Handler}.
 */
final class HandlerScheduler extends Scheduler {

	private final Handler handler;
	private final boolean async;

	HandlerScheduler(final Handler handler, final boolean async) {
		this.handler = handler;
		this.async = async;
	}

	@Override
	public Scheduler.Worker createWorker() {
		return new HandlerWorker(handler, async);
	}

	@Override
	public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
		if (run == null) throw new NullPointerException("run == null");
		if (unit == null) throw new NullPointerException("unit == null");

		// Lets any installed RxJava hook wrap the task before it is queued.
		run = RxJavaPlugins.onSchedule(run);

		final ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

		// The wrapper is set as the message callback, so the handler runs it; no token is set, so
		// no worker's dispose removes it.
		final Message message = Message.obtain(handler, scheduled);
		if (async) {
			message.setAsynchronous(true);
		}

		// The delay is cut down to whole milliseconds, so a delay of 1500 microseconds becomes 1
		// ms.
		handler.sendMessageDelayed(message, unit.toMillis(delay));

		return scheduled;
	}

	private static final class HandlerWorker extends Scheduler.Worker {

		private final Handler handler;
		private final boolean async;

		private volatile boolean disposed;

		HandlerWorker(final Handler handler, final boolean async) {
			this.handler = handler;
			this.async = async;
		}

		@Override
		public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
			if (run == null) throw new NullPointerException("run == null");
			if (unit == null) throw new NullPointerException("unit == null");

			// A disposed worker takes no new work and returns a result that is already disposed.
			if (disposed) {
				return Disposables.disposed();
			}

			run = RxJavaPlugins.onSchedule(run);

			final ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

			final Message message = Message.obtain(handler, scheduled);
			// The worker itself is the token, and dispose() uses it to remove every pending
			// message from this worker at once.
			message.obj = this;
			if (async) {
				message.setAsynchronous(true);
			}

			handler.sendMessageDelayed(message, unit.toMillis(delay));

			// Re-check disposed state for removing in case we were racing a call to dispose().
			if (disposed) {
				handler.removeCallbacks(scheduled);
				return Disposables.disposed();
			}

			return scheduled;
		}

		@Override
		public void dispose() {
			// The flag is set before the removal, so a schedule() call running at the same time
			// sees it in its re-check and removes its own message.
			disposed = true;
			handler.removeCallbacksAndMessages(this /* token */);
		}

		@Override
		public boolean isDisposed() {
			return disposed;
		}
	}

	private static final class ScheduledRunnable implements Runnable, Disposable {

		private final Handler handler;
		private final Runnable runnable;

		private volatile boolean disposed; // Tracked solely for isDisposed().

		ScheduledRunnable(final Handler handler, final Runnable runnable) {
			this.handler = handler;
			this.runnable = runnable;
		}

		@Override
		public void dispose() {
			// This only removes a post that is still pending; a task that is already running is
			// not stopped.
			handler.removeCallbacks(this);

			disposed = true;
		}

		@Override
		public boolean isDisposed() {
			return disposed;
		}

		@Override
		public void run() {
			// Errors go to the global RxJava error handler instead of escaping from the handler's
			// dispatch.
			try {
				runnable.run();
			} catch (final Throwable t) {
				RxJavaPlugins.onError(t);
			}
		}
	}
}
