package brisalin;

import classifieds.yalla.promo_elements.data.api.BrisaLinApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BrisaLinApiServiceFactory implements Factory {
   private final BrisaLinApiProvider serviceModule;
   private final Provider retrofitProvider;

   public BrisaLinApiServiceFactory(BrisaLinApiProvider serviceModule, Provider retrofitProvider) {
      this.serviceModule = serviceModule;
      this.retrofitProvider = retrofitProvider;
   }

   /**
    * Static creation path, equivalent to calling the constructor directly.
    */
   public static BrisaLinApiServiceFactory create(BrisaLinApiProvider serviceModule, Provider retrofitProvider) {
      return new BrisaLinApiServiceFactory(serviceModule, retrofitProvider);
   }

   /**
    * Static so the service can be built from a Retrofit instance without constructing this
    * factory.
    */
   public static BrisaLinApiService provideService(BrisaLinApiProvider serviceModule, Retrofit retrofit) {
      return (BrisaLinApiService)Preconditions.checkNotNullFromProvides(serviceModule.createBrisaLinApiService(retrofit));
   }

   @Override
   public BrisaLinApiService get() {
      // Retrofit is fetched from the provider on each call, then passed to provideService.
      return provideService(serviceModule, (Retrofit)retrofitProvider.get());
   }
}
