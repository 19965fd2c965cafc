/*
 * Dagger factory for LoonaStorage, which needs an Android Context and a
 * CompositeFlagStateResolver. On every call, get pulls both from their providers and hands them to
 * newInstance. Callers can also use newInstance directly to build one without providers.
 */
package feature.provider;

import android.content.Context;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FlagDependentProvider implements Factory<LoonaStorage> {
    private final Provider contextProvider;
    private final Provider resolverProvider;

    public FlagDependentProvider(Provider contextProvider, Provider resolverProvider) {
        this.contextProvider = contextProvider;
        this.resolverProvider = resolverProvider;
    }

    public static FlagDependentProvider create(Provider contextProvider, Provider resolverProvider) {
        return new FlagDependentProvider(contextProvider, resolverProvider);
    }

    public static LoonaStorage newInstance(Context context, CompositeFlagStateResolver compositeFlagStateResolver) {
        return new LoonaStorage(context, compositeFlagStateResolver);
    }

    @Override
    public LoonaStorage get() {
        // The Context comes first and the resolver second, matching the constructor's order. A
        // provider of the wrong type fails the cast.
        return newInstance((Context) this.contextProvider.get(), (CompositeFlagStateResolver) this.resolverProvider.get());
    }
}
