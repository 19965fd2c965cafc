package app.scheduler;

import Db.q_2;
import Eb.a_2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public abstract class MainThreadSchedulers {

	private static final q_2 mainThreadScheduler = a_2.d(new Callable<q_2>() {
		@Override
		public q_2 call() throws Exception {
			return HandlerSchedulerHolder.handlerScheduler;
		}
	});

	/**
	 * The holder class defers creating the main-looper Handler until first use, relying on lazy
	 * class initialization.
	 */
	private abstract static class HandlerSchedulerHolder {
		static final q_2 handlerScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
	}

	public static q_2 getMainThreadScheduler() {
		return a_2.e(mainThreadScheduler);
	}
}
