/*
 * Builds DataStorageImpl objects for dependency injection, either straight from a Context through
 * newInstance or through get, which reads the Context from the stored provider on each call.
 */
package classifieds.yalla.shared.data.storage;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataStorageImplFactory implements Factory {
    /**
     * The provider is untyped, so get casts its value to Context, and a provider yielding another
     * type fails there with ClassCastException.
     */
    private final Provider contextProvider;

    public DataStorageImplFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DataStorageImplFactory create(Provider contextProvider) {
        return new DataStorageImplFactory(contextProvider);
    }

    public static DataStorageImpl newInstance(Context context) {
        return new DataStorageImpl(context);
    }

    @Override
    public DataStorageImpl get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
