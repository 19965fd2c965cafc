package taltevel;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.d_2;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Forwards every call to the single GlobalExceptionHandler instance.
 */
public final class ExceptionHandlerDelegate implements CoroutineExceptionHandler {
    private final GlobalExceptionHandler delegate = GlobalExceptionHandler.INSTANCE;

    @Override
    public void N(d_2 context, Throwable exception) {
        delegate.N(context, exception);
    }

    @Override
    public boolean equals(Object other) {
        // Equal to the global handler as well, so either one can stand in for the other.
        return other instanceof ExceptionHandlerDelegate || (other instanceof GlobalExceptionHandler);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return delegate.fold(initial, operation);
    }

    @Override
    public d_2.b_2 get(d_2.c_2 key) {
        return delegate.get(key);
    }

    @Override
    public d_2.c_2 getKey() {
        return delegate.getKey();
    }

    @Override
    public int hashCode() {
        // Uses the singleton's hash so that equal objects of either class hash the same.
        return GlobalExceptionHandler.INSTANCE.hashCode();
    }

    @Override
    public d_2 minusKey(d_2.c_2 key) {
        return delegate.minusKey(key);
    }

    @Override
    public d_2 plus(d_2 arg) {
        return delegate.plus(arg);
    }
}
