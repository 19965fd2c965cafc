/*
 * Dagger factory for the FeedElementApiService. get() takes a Retrofit from the provider and hands
 * it to FeedElementApiProvider, which builds the service from it.
 */
package feedelement;

import classifieds.yalla.promo_elements.data.api.FeedElementApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class FeedElementApiServiceFactory implements Factory {
   private final FeedElementApiProvider serviceModule;
   /**
    * Raw provider, so its value is cast to Retrofit on each get() call.
    */
   private final Provider retrofitProvider;

   public FeedElementApiServiceFactory(FeedElementApiProvider serviceModule, Provider retrofitProvider) {
      this.serviceModule = serviceModule;
      this.retrofitProvider = retrofitProvider;
   }

   public static FeedElementApiServiceFactory create(FeedElementApiProvider serviceModule, Provider retrofitProvider) {
      return new FeedElementApiServiceFactory(serviceModule, retrofitProvider);
   }

   /**
    * get() goes through this static method too. checkNotNullFromProvides throws if the module
    * returns null rather than passing null on.
    */
   public static FeedElementApiService provideService(FeedElementApiProvider serviceModule, Retrofit retrofit) {
      return Preconditions.checkNotNullFromProvides(serviceModule.createFeedElementApiService(retrofit));
   }

   @Override
   public FeedElementApiService get() {
      return provideService(serviceModule, (Retrofit)retrofitProvider.get());
   }
}
