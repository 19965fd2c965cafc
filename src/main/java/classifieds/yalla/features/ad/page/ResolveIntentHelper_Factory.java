package classifieds.yalla.features.ad.page;

import android.content.Context;

import javax.inject.Provider;

import qb.c_2;
import qb.f_2;
import qb.g_2;

public final class ResolveIntentHelper_Factory implements c_2 {
    private final f_2 appContextProvider;

    public ResolveIntentHelper_Factory(f_2 provider2) {
        this.appContextProvider = provider2;
    }

    public static ResolveIntentHelper_Factory create(Provider<Context> provider) {
        return new ResolveIntentHelper_Factory(g_2.a(provider));
    }

    public static ResolveIntentHelper newInstance(Context context) {
        return new ResolveIntentHelper(context);
    }

    public static ResolveIntentHelper_Factory create(f_2 provider2) {
        return new ResolveIntentHelper_Factory(provider2);
    }

    @Override
    public ResolveIntentHelper get() {
        // Each call builds a fresh ResolveIntentHelper. The cast fails here if the provider yields
        // something that is not a Context.
        return newInstance((Context) this.appContextProvider.get());
    }
}
