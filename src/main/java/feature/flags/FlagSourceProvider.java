package feature.flags;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;

import inject.Factory;
import inject.Provider2;

/**
 * Builds a SupplierFlowBonusFlagResolver from a provided CompositeFlagStateResolver.
 */
public final class FlagSourceProvider implements Factory<SupplierFlowBonusFlagResolver> {
    private final Provider2 resolverProvider;

    public FlagSourceProvider(Provider2 resolverProvider) {
        this.resolverProvider = resolverProvider;
    }

    public static FlagSourceProvider create(Provider2 resolverProvider) {
        return new FlagSourceProvider(resolverProvider);
    }

    /**
     * Builds without a provider, so the resolver can be passed in directly.
     */
    public static SupplierFlowBonusFlagResolver newInstance(CompositeFlagStateResolver compositeFlagStateResolver) {
        return new SupplierFlowBonusFlagResolver(compositeFlagStateResolver);
    }

    @Override
    public SupplierFlowBonusFlagResolver get() {
        // Resolves the dependency on every call; any other type throws ClassCastException.
        return newInstance((CompositeFlagStateResolver) this.resolverProvider.get());
    }
}
