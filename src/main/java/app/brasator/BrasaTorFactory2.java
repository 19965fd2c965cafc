package app.brasator;

import android.content.Context;

import classifieds.yalla.rating.csat.data.storage.BrasaTorLocalDataStorage;

import brasator.BrasaTorRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BrasaTorFactory2 implements Factory {
    private final BrasaTorFactory module;
    private final Provider contextProvider;
    private final Provider storageProvider;

    public BrasaTorFactory2(BrasaTorFactory module, Provider contextProvider, Provider storageProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
    }

    public static BrasaTorFactory2 newInstance(BrasaTorFactory module, Provider contextProvider, Provider storageProvider) {
        return new BrasaTorFactory2(module, contextProvider, storageProvider);
    }

    public static BrasaTorRepository createRepository(BrasaTorFactory module, Context context, BrasaTorLocalDataStorage storage) {
        // A null repository from the module is caught here, before it reaches any consumer.
        return (BrasaTorRepository) Preconditions.checkNotNull(module.createRepository(context, storage));
    }

    @Override
    public BrasaTorRepository get() {
        // Context and storage are resolved from their providers on each call and passed to the
        // module.
        return createRepository(module, (Context) contextProvider.get(), (BrasaTorLocalDataStorage) storageProvider.get());
    }
}
