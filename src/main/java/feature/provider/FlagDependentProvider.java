package feature.provider;

import android.content.Context;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;

import inject.Factory;
import inject.Provider2;

/**
 * Builds a LoonaStorage from a Context and a CompositeFlagStateResolver.
 */
public final class FlagDependentProvider implements Factory<LoonaStorage> {
    private final Provider2 contextProvider;
    private final Provider2 resolverProvider;

    /**
     * Both providers share one type; context comes first and the resolver second.
     */
    public FlagDependentProvider(Provider2 contextProvider, Provider2 resolverProvider) {
        this.contextProvider = contextProvider;
        this.resolverProvider = resolverProvider;
    }

    public static FlagDependentProvider create(Provider2 contextProvider, Provider2 resolverProvider) {
        return new FlagDependentProvider(contextProvider, resolverProvider);
    }

    public static LoonaStorage newInstance(Context context, CompositeFlagStateResolver compositeFlagStateResolver) {
        return new LoonaStorage(context, compositeFlagStateResolver);
    }

    @Override
    public LoonaStorage get() {
        // Both dependencies are resolved on every call; the wrong types throw ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (CompositeFlagStateResolver) this.resolverProvider.get());
    }
}
