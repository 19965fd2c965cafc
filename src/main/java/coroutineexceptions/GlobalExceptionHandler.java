/*
 * Acts as a process-wide coroutine exception handler. tryHandle passes an exception to every
 * registered handler function under a shared lock, and handleException signals success by throwing
 * ExceptionSuccessfullyProcessed when any handler ran. The static handlers map, pending list and
 * processed flag are shared by all callers. While processed is false nothing is handled; once it
 * is true, an exception with no registered handlers is kept in pendingExceptions.
 */
package coroutineexceptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

public final class GlobalExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    private static boolean processed;
    public static final GlobalExceptionHandler INSTANCE = new GlobalExceptionHandler();
    private static final Object lock = new Object();
    private static final List pendingExceptions = new ArrayList();
    private static final Map handlers = new LinkedHashMap();

    private GlobalExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    private boolean invokeHandlers(Throwable exception) {
        boolean handled = false;
        for (Function1 handler : (Collection<Function1>) handlers.values()) {
            handler.invoke(exception);
            // handled becomes true as soon as one handler runs, and handlers are called in the
            // LinkedHashMap's insertion order.
            handled = true;
        }
        return handled;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        if (tryHandle(exception)) {
            throw ExceptionSuccessfullyProcessed.INSTANCE;
        }
    }

    public final boolean tryHandle(Throwable exception) {
        synchronized (lock) {
            // Before processing is enabled, false is returned and the exception is neither passed
            // on nor stored.
            if (!processed) {
                return false;
            }
            if (INSTANCE.invokeHandlers(exception)) {
                return true;
            }
            pendingExceptions.add(exception);
            return false;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GlobalExceptionHandler || (other instanceof ExceptionHandlerDelegate);
    }
}
