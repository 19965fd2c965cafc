package loyalty;

import classifieds.yalla.loyalty.data.api.LoyaltyApiService;
import classifieds.yalla.loyalty.data.repository.LoyaltyRepository;

import inject.Factory;
import inject.Preconditions;
import inject.Provider2;

public final class LoyaltyRepositoryFactory implements Factory {
    private final LoyaltyModule module;
    private final Provider2 serviceProvider;


    public LoyaltyRepositoryFactory(LoyaltyModule loyaltyModule, Provider2 serviceProvider) {
        this.module = loyaltyModule;
        this.serviceProvider = serviceProvider;
    }

    public static LoyaltyRepositoryFactory create(LoyaltyModule loyaltyModule, Provider2 serviceProvider) {
        return new LoyaltyRepositoryFactory(loyaltyModule, serviceProvider);
    }

    public static LoyaltyRepository provideLoyaltyRepository(LoyaltyModule loyaltyModule, LoyaltyApiService loyaltyApiService) {
        // The module's result goes through Preconditions.checkNotNull before being returned.
        return (LoyaltyRepository) Preconditions.checkNotNull(loyaltyModule.createRepository(loyaltyApiService));
    }

    @Override
    public LoyaltyRepository get() {
        // The service is fetched from the provider on each call, with no caching here.
        return provideLoyaltyRepository(this.module, (LoyaltyApiService) serviceProvider.get());
    }
}
