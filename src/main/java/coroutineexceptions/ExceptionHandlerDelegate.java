/*
 * Forwards every coroutine context operation and exception to the GlobalExceptionHandler
 * singleton, so this class can sit in a coroutine context while the shared handler does the work.
 */
package coroutineexceptions;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandlerDelegate implements CoroutineExceptionHandler {
    private final GlobalExceptionHandler delegate = GlobalExceptionHandler.INSTANCE;

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        delegate.handleException(context, exception);
    }

    @Override
    public boolean equals(Object other) {
        // Equality also matches the singleton, and hashCode below returns the singleton's hash, so
        // the two stay consistent when compared or hashed together.
        return other instanceof ExceptionHandlerDelegate || (other instanceof GlobalExceptionHandler);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return delegate.fold(initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return delegate.get(key);
    }

    @Override
    public CoroutineContext.Key getKey() {
        // Reports the delegate's key, so a lookup of the exception-handler key finds this element.
        return delegate.getKey();
    }

    @Override
    public int hashCode() {
        return GlobalExceptionHandler.INSTANCE.hashCode();
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return delegate.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext arg) {
        return delegate.plus(arg);
    }
}
