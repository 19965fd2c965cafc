/*
 * Dagger factory that builds the loyalty API service. Each get() call pulls a Retrofit instance
 * from the provider and passes it to the module's createApiService. The static provideLoyaltyApi
 * does the same work for callers that already hold a Retrofit, and it rejects a null result.
 */
package loyalty;

import classifieds.yalla.loyalty.data.api.LoyaltyApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class LoyaltyApiFactory implements Factory {
    private final LoyaltyModule module;
    private final Provider retrofitProvider;


    public LoyaltyApiFactory(LoyaltyModule loyaltyModule, Provider retrofitProvider) {
        this.module = loyaltyModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static LoyaltyApiFactory create(LoyaltyModule loyaltyModule, Provider retrofitProvider) {
        return new LoyaltyApiFactory(loyaltyModule, retrofitProvider);
    }

    public static LoyaltyApiService provideLoyaltyApi(LoyaltyModule loyaltyModule, Retrofit retrofit) {
        return Preconditions.checkNotNull(loyaltyModule.createApiService(retrofit));
    }

    @Override
    public LoyaltyApiService get() {
        // The raw provider's result is cast to Retrofit, so a provider of another type fails here
        // with ClassCastException.
        return provideLoyaltyApi(this.module, (Retrofit) retrofitProvider.get());
    }
}
