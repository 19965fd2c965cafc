package classifieds.yalla.features.ad.page.business.ui.mapper;

import android.content.Context;

import classifieds.yalla.features.location.DateTimeProcessor;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import qb.c_2;
import qb.f_2;
import qb.g_2;

public final class ExtendedContactsVMMapper_Factory implements c_2 {
    private final f_2 dateTimeProcessorProvider;
    private final f_2 stringResStorageProvider;
    private final f_2 contextProvider;


    /**
     * Arguments arrive as strings, context, date-time, which differs from the field order above.
     * create and get rely on this positional order, and a swap shows up only as a
     * ClassCastException in get.
     */
    public ExtendedContactsVMMapper_Factory(f_2 provider2, f_2 provider22, f_2 provider23) {
        this.stringResStorageProvider = provider2;
        this.contextProvider = provider22;
        this.dateTimeProcessorProvider = provider23;
    }

    public static ExtendedContactsVMMapper_Factory create(Provider<LocalizedResources> provider, Provider<Context> provider2, Provider<DateTimeProcessor> provider3) {
        return new ExtendedContactsVMMapper_Factory(g_2.a(provider), g_2.a(provider2), g_2.a(provider3));
    }

    public static ExtendedContactsVMMapper newInstance(LocalizedResources localizedResources, Context context, DateTimeProcessor dateTimeProcessor) {
        return new ExtendedContactsVMMapper(localizedResources, context, dateTimeProcessor);
    }

    public static ExtendedContactsVMMapper_Factory create(f_2 provider2, f_2 provider22, f_2 provider23) {
        return new ExtendedContactsVMMapper_Factory(provider2, provider22, provider23);
    }

    @Override
    public ExtendedContactsVMMapper get() {
        // Every call resolves all three providers and builds a new mapper; nothing is cached.
        return newInstance((LocalizedResources) this.stringResStorageProvider.get(), (Context) this.contextProvider.get(), (DateTimeProcessor) this.dateTimeProcessorProvider.get());
    }
}
