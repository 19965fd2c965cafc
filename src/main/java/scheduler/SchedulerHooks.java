/*
 * Lets optional global handlers intercept how Rx schedulers are created and decorated.
 * createScheduler runs the supplied Callable directly when no init handler is set; otherwise it
 * passes the Callable itself to the handler, which must return the Scheduler. decorateScheduler
 * returns the scheduler unchanged, or whatever the schedule handler returns. Each handler is a
 * volatile static read once per call, and any throwable from a handler or a Callable is rethrown
 * through ErrorWrapper.wrap.
 */
package scheduler;

import rx.Scheduler;

import util.errors.ErrorWrapper;
import util.functional.Function;

import java.util.concurrent.Callable;

public abstract class SchedulerHooks {
    private static volatile Function initHandler;
    private static volatile Function scheduleHandler;

    static Object applyUnchecked(Function hook, Object param) {
        try {
            return hook.apply(param);
        } catch (Throwable ex) {
            throw ErrorWrapper.wrap(ex);
        }
    }

    static Scheduler applyCallable(Function hook, Callable initScheduler) {
        // The handler receives the Callable, not its result, so the handler decides whether and
        // how to call it; a null result is rejected below.
        Scheduler result = (Scheduler) SchedulerHooks.applyUnchecked(hook, initScheduler);
        if (result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return result;
    }

    static Scheduler callUnchecked(Callable initScheduler) {
        try {
            Scheduler result = (Scheduler) initScheduler.call();
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return result;
        } catch (Throwable ex) {
            // This catch also wraps the NullPointerException thrown just above, so callers receive
            // it through ErrorWrapper.wrap.
            throw ErrorWrapper.wrap(ex);
        }
    }

    public static Scheduler createScheduler(Callable createScheduler) {
        if (createScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Reading the volatile field once keeps the null check and the call on the same handler
        // even if the field changes concurrently.
        Function f = initHandler;
        if (f == null) {
            return SchedulerHooks.callUnchecked(createScheduler);
        }
        return SchedulerHooks.applyCallable(f, createScheduler);
    }

    public static Scheduler decorateScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function f = scheduleHandler;
        if (f == null) {
            return scheduler;
        }
        // Unlike applyCallable, this path has no null check, so a null from the handler is
        // returned as is.
        return (Scheduler) SchedulerHooks.applyUnchecked(f, scheduler);
    }
}
