/*
 * Dagger factory that builds the loyalty repository. Each get() call fetches the API service from
 * its provider and hands it to the module's createRepository. The static provideLoyaltyRepository
 * lets callers supply the service directly.
 */
package loyalty;

import classifieds.yalla.loyalty.data.api.LoyaltyApiService;
import classifieds.yalla.loyalty.data.repository.LoyaltyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoyaltyRepositoryFactory implements Factory {
    private final LoyaltyModule module;
    private final Provider serviceProvider;


    public LoyaltyRepositoryFactory(LoyaltyModule loyaltyModule, Provider serviceProvider) {
        this.module = loyaltyModule;
        this.serviceProvider = serviceProvider;
    }

    public static LoyaltyRepositoryFactory create(LoyaltyModule loyaltyModule, Provider serviceProvider) {
        return new LoyaltyRepositoryFactory(loyaltyModule, serviceProvider);
    }

    public static LoyaltyRepository provideLoyaltyRepository(LoyaltyModule loyaltyModule, LoyaltyApiService loyaltyApiService) {
        // checkNotNull throws NullPointerException if the module returns null, so neither this
        // method nor get() ever yields null.
        return Preconditions.checkNotNull(loyaltyModule.createRepository(loyaltyApiService));
    }

    @Override
    public LoyaltyRepository get() {
        // The service is requested again on every get() call, so whether callers share an instance
        // depends on the injected provider.
        return provideLoyaltyRepository(this.module, (LoyaltyApiService) serviceProvider.get());
    }
}
