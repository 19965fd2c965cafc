/*
 * Supplies ResolveIntentHelper to Dagger from a stored Context provider, resolving the Context and
 * building a new helper on every get call.
 */
package classifieds.yalla.features.ad.page;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class ResolveIntentHelper_Factory implements Factory {
    private final dagger.internal.Provider appContextProvider;

    public ResolveIntentHelper_Factory(dagger.internal.Provider provider2) {
        this.appContextProvider = provider2;
    }

    /**
     * Wraps the javax Provider so that both create overloads store the same
     * dagger.internal.Provider type.
     */
    public static ResolveIntentHelper_Factory create(Provider<Context> provider) {
        return new ResolveIntentHelper_Factory(Providers.asDaggerProvider(provider));
    }

    public static ResolveIntentHelper newInstance(Context context) {
        return new ResolveIntentHelper(context);
    }

    public static ResolveIntentHelper_Factory create(dagger.internal.Provider provider2) {
        return new ResolveIntentHelper_Factory(provider2);
    }

    @Override
    public ResolveIntentHelper get() {
        // The field is a raw type, so the returned Context is cast here; a provider of another
        // type fails with a ClassCastException at this point.
        return newInstance((Context) this.appContextProvider.get());
    }
}
