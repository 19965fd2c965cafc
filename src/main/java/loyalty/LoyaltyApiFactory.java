package loyalty;

import classifieds.yalla.loyalty.data.api.LoyaltyApiService;

import inject.Factory;
import inject.Preconditions;
import inject.Provider2;

import retrofit2.I_2;

public final class LoyaltyApiFactory implements Factory {
    private final LoyaltyModule module;
    private final Provider2 retrofitProvider;


    public LoyaltyApiFactory(LoyaltyModule loyaltyModule, Provider2 retrofitProvider) {
        this.module = loyaltyModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static LoyaltyApiFactory create(LoyaltyModule loyaltyModule, Provider2 retrofitProvider) {
        return new LoyaltyApiFactory(loyaltyModule, retrofitProvider);
    }

    public static LoyaltyApiService provideLoyaltyApi(LoyaltyModule loyaltyModule, I_2 retrofit) {
        // The module's result goes through Preconditions.checkNotNull before being returned.
        return (LoyaltyApiService) Preconditions.checkNotNull(loyaltyModule.createApiService(retrofit));
    }

    @Override
    public LoyaltyApiService get() {
        // Retrofit is fetched from the provider on each get; nothing is cached here.
        return provideLoyaltyApi(this.module, (I_2) retrofitProvider.get());
    }
}
