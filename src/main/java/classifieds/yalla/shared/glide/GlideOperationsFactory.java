/*
 * Supplies GlideOperations objects for dependency injection from three dependencies: a Context, a
 * PreferencesDataSource and CoroutineDispatchers. Each call to get reads all three from their
 * providers and builds a new GlideOperations.
 */
package classifieds.yalla.shared.glide;

import android.content.Context;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GlideOperationsFactory implements Factory {
    private final Provider contextProvider;
    private final Provider dependencyProvider;
    private final Provider storageProvider;

    /**
     * Parameters arrive as context, storage, dispatchers, though the fields are declared in
     * another order; get relies on this mapping, so swapping two providers here would only fail at
     * get time with ClassCastException.
     */
    public GlideOperationsFactory(Provider contextProvider, Provider storageProvider, Provider dependencyProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static GlideOperationsFactory create(Provider contextProvider, Provider storageProvider, Provider dependencyProvider) {
        return new GlideOperationsFactory(contextProvider, storageProvider, dependencyProvider);
    }

    public static GlideOperations newInstance(Context context, PreferencesDataSource preferencesDataSource, CoroutineDispatchers coroutineDispatchers) {
        return new GlideOperations(context, preferencesDataSource, coroutineDispatchers);
    }

    @Override
    public GlideOperations get() {
        // Arguments must follow newInstance's order of Context, PreferencesDataSource,
        // CoroutineDispatchers.
        return newInstance((Context) this.contextProvider.get(), (PreferencesDataSource) this.storageProvider.get(), (CoroutineDispatchers) this.dependencyProvider.get());
    }
}
