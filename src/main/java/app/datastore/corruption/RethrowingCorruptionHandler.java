package app.datastore.corruption;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

import kotlin.coroutines.Continuation;

/**
 * Does not handle corruption on DataStore.
 * Always rethrows the CorruptionException.
 */
public final class RethrowingCorruptionHandler implements CorruptionHandler {

    @Override
    public Object handleCorruption(CorruptionException corruptionException, Continuation continuation) {
        // The original CorruptionException reaches the DataStore caller unchanged; this handler
        // never returns replacement data.
        throw sneakyThrow(corruptionException);
    }

    // Rethrows the checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the checked exception
        // passes undeclared.
        throw (T) thrown;
    }

}
