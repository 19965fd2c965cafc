package classifieds.yalla.shared.glide;

import android.content.Context;

import dispatch.CoroutineDispatchers;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import inject.Factory;
import inject.Provider2;

public final class GlideOperationsFactory implements Factory {
    private final Provider2 contextProvider;
    private final Provider2 dependencyProvider;
    private final Provider2 storageProvider;

    /**
     * Arguments come in the order context, storage, dispatchers. The fields are declared in a
     * different order, so match callers to this signature, not to the field list.
     */
    public GlideOperationsFactory(Provider2 contextProvider, Provider2 storageProvider, Provider2 dependencyProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static GlideOperationsFactory create(Provider2 contextProvider, Provider2 storageProvider, Provider2 dependencyProvider) {
        return new GlideOperationsFactory(contextProvider, storageProvider, dependencyProvider);
    }

    public static GlideOperations newInstance(Context context, PreferencesDataSource preferencesDataSource, CoroutineDispatchers coroutineDispatchers) {
        return new GlideOperations(context, preferencesDataSource, coroutineDispatchers);
    }

    @Override
    public GlideOperations get() {
        // Every get() pulls all three dependencies again and builds a separate GlideOperations.
        // Any provider bound to the wrong type fails at its cast.
        return newInstance((Context) this.contextProvider.get(), (PreferencesDataSource) this.storageProvider.get(), (CoroutineDispatchers) this.dependencyProvider.get());
    }
}
