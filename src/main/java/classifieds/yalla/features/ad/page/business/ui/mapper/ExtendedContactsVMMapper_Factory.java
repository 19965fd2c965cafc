/*
 * Provides ExtendedContactsVMMapper instances for Dagger from three stored providers: localized
 * resources, an Android Context and a DateTimeProcessor. The create overloads store the providers,
 * wrapping javax ones first. Each get call resolves all three and passes them to newInstance,
 * which calls the mapper's constructor.
 */
package classifieds.yalla.features.ad.page.business.ui.mapper;

import android.content.Context;

import classifieds.yalla.features.location.DateTimeProcessor;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class ExtendedContactsVMMapper_Factory implements Factory {
    private final dagger.internal.Provider dateTimeProcessorProvider;
    private final dagger.internal.Provider stringResStorageProvider;
    private final dagger.internal.Provider contextProvider;


    /**
     * Arguments are positional: first the localized resources, then the Context, then the
     * DateTimeProcessor. This differs from the field declaration order. All three share one raw
     * type, so a swapped argument still compiles and fails only as a ClassCastException in get.
     */
    public ExtendedContactsVMMapper_Factory(dagger.internal.Provider provider2, dagger.internal.Provider provider22, dagger.internal.Provider provider23) {
        this.stringResStorageProvider = provider2;
        this.contextProvider = provider22;
        this.dateTimeProcessorProvider = provider23;
    }

    public static ExtendedContactsVMMapper_Factory create(Provider<LocalizedResources> provider, Provider<Context> provider2, Provider<DateTimeProcessor> provider3) {
        return new ExtendedContactsVMMapper_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3));
    }

    public static ExtendedContactsVMMapper newInstance(LocalizedResources localizedResources, Context context, DateTimeProcessor dateTimeProcessor) {
        return new ExtendedContactsVMMapper(localizedResources, context, dateTimeProcessor);
    }

    public static ExtendedContactsVMMapper_Factory create(dagger.internal.Provider provider2, dagger.internal.Provider provider22, dagger.internal.Provider provider23) {
        return new ExtendedContactsVMMapper_Factory(provider2, provider22, provider23);
    }

    @Override
    public ExtendedContactsVMMapper get() {
        // The casts and the argument order follow newInstance's signature, so a new dependency
        // must be added in the constructor, both create overloads, newInstance and here.
        return newInstance((LocalizedResources) this.stringResStorageProvider.get(), (Context) this.contextProvider.get(), (DateTimeProcessor) this.dateTimeProcessorProvider.get());
    }
}
