package app.brasator;

import android.content.Context;

import classifieds.yalla.rating.csat.data.storage.BrasaTorLocalDataStorage;

import brasator.BrasaTorRepository;

import di.Factory;
import di.Preconditions;
import di.Provider2;

public final class BrasaTorFactory2 implements Factory {
    private final BrasaTorFactory module;
    private final Provider2 contextProvider;
    private final Provider2 storageProvider;

    public BrasaTorFactory2(BrasaTorFactory module, Provider2 contextProvider, Provider2 storageProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
    }

    public static BrasaTorFactory2 newInstance(BrasaTorFactory module, Provider2 contextProvider, Provider2 storageProvider) {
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
