/*
 * Dagger factory that creates a new SupplierFlowBonusFlagResolver on each get call. It fetches the
 * CompositeFlagStateResolver from the provider every time and caches nothing.
 */
package feature.flags;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FlagSourceProvider implements Factory<SupplierFlowBonusFlagResolver> {
    private final Provider resolverProvider;

    public FlagSourceProvider(Provider resolverProvider) {
        this.resolverProvider = resolverProvider;
    }

    public static FlagSourceProvider create(Provider resolverProvider) {
        return new FlagSourceProvider(resolverProvider);
    }

    public static SupplierFlowBonusFlagResolver newInstance(CompositeFlagStateResolver compositeFlagStateResolver) {
        return new SupplierFlowBonusFlagResolver(compositeFlagStateResolver);
    }

    @Override
    public SupplierFlowBonusFlagResolver get() {
        // The provider must yield a CompositeFlagStateResolver, or the cast throws
        // ClassCastException.
        return newInstance((CompositeFlagStateResolver) this.resolverProvider.get());
    }
}
