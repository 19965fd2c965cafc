/*
 * Supplies the csatcounter CsatRepository by calling CsatFactory.createRepository with a Context
 * and a CsatLocalDataStorage resolved from two providers. The CsatFactory module instance is held
 * directly rather than through a provider, and every get call builds a new repository through it.
 */
package app.csatcounter;

import android.content.Context;

import classifieds.yalla.rating.csat.data.storage.CsatLocalDataStorage;

import csatcounter.CsatRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CsatRepositoryFactory implements Factory {
    private final CsatFactory module;
    private final Provider contextProvider;
    private final Provider storageProvider;

    public CsatRepositoryFactory(CsatFactory module, Provider contextProvider, Provider storageProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
    }

    public static CsatRepositoryFactory newInstance(CsatFactory module, Provider contextProvider, Provider storageProvider) {
        return new CsatRepositoryFactory(module, contextProvider, storageProvider);
    }

    public static CsatRepository createRepository(CsatFactory module, Context context, CsatLocalDataStorage storage) {
        // checkNotNull throws NullPointerException if the module returns null, so get never hands
        // out a null repository.
        return Preconditions.checkNotNull(module.createRepository(context, storage));
    }

    @Override
    public CsatRepository get() {
        return createRepository(module, (Context) contextProvider.get(), (CsatLocalDataStorage) storageProvider.get());
    }
}
