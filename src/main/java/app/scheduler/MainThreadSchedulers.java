/*
 * Supplies the RxJava scheduler for the Android main thread. It is built on a non-async
 * HandlerScheduler over the main Looper and passes through RxAndroid plugin hooks both at creation
 * and on each lookup.
 */
package app.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public abstract class MainThreadSchedulers {

	private static final Scheduler mainThreadScheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
		@Override
		public Scheduler call() throws Exception {
			return HandlerSchedulerHolder.handlerScheduler;
		}
	});

	/**
	 * The holder class delays creating the scheduler until the callable first reads this field.
	 */
	private abstract static class HandlerSchedulerHolder {
		static final Scheduler handlerScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
	}

	public static Scheduler getMainThreadScheduler() {
		return RxAndroidPlugins.onMainThreadScheduler(mainThreadScheduler);
	}
}
